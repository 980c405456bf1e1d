/*
 * Position config callback for one slot that decides whether to store the loaded config in
 * AdConfigCache and then forwards the result to the request's own listener. A config is not cached
 * when it is marked for the preloaded strategy, or when bid strategy is on and the request carries
 * no extras. Otherwise it is saved under the slot id. Errors are only forwarded.
 */
package com.xm.ark.adcore.ad.controller;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.PositionConfigCallback;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.base.utils.log.LogUtils;

class PositionConfigListener implements PositionConfigCallback {
    final AdConfigController loader;
    final AdRequestParams strategyContext;

    PositionConfigListener(AdConfigController loader, AdRequestParams strategyContext) {
        this.loader = loader;
        this.strategyContext = strategyContext;
    }

    @Override
    public void onLoaded(PositionConfigBean configBean) {
        // A null config skips all cache logic but still reaches the listener below.
        if (null != configBean) {
            boolean shouldUseStrategy = configBean.isBidStrategy();
            boolean fetchedConfig = false;
            // Example: bid strategy on with one extra leaves fetchedConfig false, so the config is
            // cached unless usePreStg is set; with null or empty extras it is not cached.
            if (shouldUseStrategy) {
                if (strategyContext.getExtras() == null || strategyContext.getExtras().size() == 0) {
                    fetchedConfig = true;
                }
            }
            boolean usePreloadedConfig = configBean.isUsePreStg();
            boolean saveToCache = true;
            if (usePreloadedConfig || fetchedConfig) {
                // preloaded or bidding configs are not saved to the local cache.
                saveToCache = false;
            }
            // This branch runs only when logging is on and changes no state.
            if (LogUtils.isLogEnable()) {
                if (!saveToCache) {
                    if (usePreloadedConfig) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        strategyContext.getSlotId();
                        StringDecoder.decode("");
                    } else if (fetchedConfig) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        strategyContext.getSlotId();
                        StringDecoder.decode("");
                    }
                }
            }
            if (saveToCache) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                strategyContext.getSlotId();
                StringDecoder.decode("");
                AdConfigCache.savePositionConfig(strategyContext.getSlotId(), configBean);
            }
        }

        // Runs after any cache save, so the cache already holds the config when the caller is
        // told.
        if (strategyContext.getListener() != null) {
            strategyContext.getListener().onLoaded(configBean);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The error code and message are passed on unchanged, and nothing is cached.
        if (strategyContext.getListener() != null) {
            strategyContext.getListener().onError(errorCode, errorMsg);
        }
    }
}
