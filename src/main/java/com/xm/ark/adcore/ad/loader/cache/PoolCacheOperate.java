/*
 * Interface fields are implicitly static final, so initialize() runs once, when this interface is
 * initialized, and initialized is always true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

public interface PoolCacheOperate extends ICacheOperate {
    boolean initialized = initialize();

    public static boolean initialize() {
        StringDecoder.decode("");
        return true;
    }
}
