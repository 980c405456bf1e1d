/*
 * Abstract base for ad chains that keeps the request state it was built with, plus a position
 * config and a cache flag.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public abstract class CacheAdLoader2 extends AbstractAdChain {

    public CacheAdLoader2(AdRequestState aLoaderConfig) {
        super(aLoaderConfig);
        this.loaderConfig = aLoaderConfig;
    }

    protected PositionConfigBean positionConfig;
    protected AdRequestState loaderConfig;
    protected boolean cacheEnabled;
}
