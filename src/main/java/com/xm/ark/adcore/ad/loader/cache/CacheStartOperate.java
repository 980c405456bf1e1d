/*
 * Cache-operation subtype whose constant started is initialized by calling begin, which returns
 * true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

public interface CacheStartOperate extends ICacheOperate {
    boolean started = begin();

    static boolean begin() {
        StringDecoder.decode("");
        return true;
    }
}
