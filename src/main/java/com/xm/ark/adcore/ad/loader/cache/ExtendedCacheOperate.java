/*
 * Extends ICacheOperate with an interface constant, initialized once when the interface is
 * initialized, to init's result, which is always true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

/**
 * Description：扩展广告位对外操作接口
 */
public interface ExtendedCacheOperate extends ICacheOperate {

    static boolean init() {
        StringDecoder.decode("");
        return true;
    }

    /**
     * 初始化
     */
    boolean initialized = init();
}
