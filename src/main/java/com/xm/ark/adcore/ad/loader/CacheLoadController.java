/*
 * Ad chain that fills the worker's cache. It builds a log prefix from the worker's cache mode,
 * accepts only loaders that support caching, never reports itself ready and does nothing on show.
 * When a loader becomes ready, it is put into the worker's cache under cacheKey before the base
 * class handles it.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;

import unnamed.AdStringUtils;

/**
 * 描    述：缓存控制类
 */
public class CacheLoadController extends AbstractAdChain {

    public CacheLoadController(AdRequestState requestState) {

        super(requestState);
        String prefix = StringDecoder.decode("");
        String containMode;
        // Modes are checked in this order and the first true one wins; only the high-eCPM pool
        // mode also replaces the prefix.
        if (adWorker.isPushCacheMode()) {
            containMode = StringDecoder.decode("");
        }else if (adWorker.isFillHighEcpmMode()) {
            containMode = StringDecoder.decode("");
        }else if (adWorker.isFillVAdPosIdCacheMode()) {
            containMode = StringDecoder.decode("");
        }else if (adWorker.isFillHighEcpmPoolMode()) {
            containMode = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        }else {
            containMode = "";
        }
        logPrefix = AdStringUtils.newBuilder(prefix)
                .append(StringDecoder.decode(""))
                .append(adCode)
                .append(StringDecoder.decode(""))
                .append(requestState.getPlacement())
                .append(StringDecoder.decode(""))
                .append(adPositionId)
                .append(StringDecoder.decode(""))
                .append(containMode)
                .append(StringDecoder.decode(""))
                .toString();
    }


    @Override
    public void show(Activity activity, int type) {
    }

    @Override
    public void appendLoader(AdLoader loader) {
        // A loader that cannot be cached is dropped here and never reaches the base list.
        if (!loader.isSupportCache()) {

            String s = logPrefix + loader + StringDecoder.decode("");
            return;
        }
        super.appendLoader(loader);
    }

    @Override
    public boolean isReady() {
        // Always false, in line with show, which does nothing.
        return false;
    }

    @Override
    protected boolean tryUseShareCacheLoader(AdLoader loader) {
        // Never takes a shared cache loader; the result is always false.
        boolean pushShareLoaderHit = false;

        return pushShareLoaderHit;
    }


    @Override
    protected void onCacheReady(AdLoader loader) {

        StringDecoder.decode("");
        // With no listeners the loader goes straight to the cache; otherwise it is removed from
        // the chain, cached and added back, with a debug note recorded.
        if (listeners == null) {
            adWorker.autoPutCache(cacheKey, loader);
        }else {
            debugLog.append(StringDecoder.decode(""));
            removeLoader(loader, false);
            adWorker.autoPutCache(cacheKey, loader);
            addLoader(loader);

        }
        // Base handling runs after the loader is cached, in both branches.
        super.onCacheReady(loader);
    }
}
