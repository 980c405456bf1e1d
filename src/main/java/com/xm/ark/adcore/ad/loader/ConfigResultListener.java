/*
 * Callback that runs when a request's config result arrives. It records on the worker whether the
 * request's scene is auto-configured, builds a price map with 0.0 for each platform in the
 * position config, and passes that map to the request's best-price selection. The request is
 * marked started only after that selection. The Boolean result itself is not read.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdPriceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.ResultCallback;

import java.util.HashMap;

/**
 * 默认回调
 */

public final class ConfigResultListener implements ResultCallback<Boolean> {
    public final AbstractWaterfallLoader request;

    public ConfigResultListener(AbstractWaterfallLoader request) {
        this.request = request;
    }

    @Override
    public final void onResult(Boolean aBoolean) {
        boolean isServiceAutoConfig = AdPriceManager.isAutoConfig(this.request.adScene);

        AdWorker adWorkerAtSDK = this.request.adWorker;
        // When the worker is null, the auto-config update is skipped and price selection still
        // runs.
        if (adWorkerAtSDK != null) {
            adWorkerAtSDK.updateUnitHasAutoConfig(this.request.unitId, isServiceAutoConfig);
        }

        HashMap<String, Double> globalOfferPriceMap = new HashMap<>();
        // With no position config or ad list the map stays empty; duplicate platforms collapse
        // into one key.
        if (this.request.positionConfig != null && this.request.positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem config : this.request.positionConfig.getAdConfig()) {
                globalOfferPriceMap.put(config.getAdPlatform(), 0d);
            }
        }

        this.request.selectBestPrice(globalOfferPriceMap, this.request);
        this.request.isStarted = true;
    }
}
