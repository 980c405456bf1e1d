/*
 * Hands one loader's result to its AdLoaderStratifyGroup through onLoaderSucceed, at most once per
 * loader. When the group is already abandoned, it also records the loader with BidRecordManager.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.Objects;

public final class LoadFailedTask implements Runnable {

    public final AdLoaderStratifyGroup manager;
    public final AdLoader loader;

    public LoadFailedTask(AdLoaderStratifyGroup adLoaderStratifyGroup, AdLoader adLoader) {
        this.manager = adLoaderStratifyGroup;
        this.loader = adLoader;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup adLoaderStratifyGroup = this.manager;
        AdLoader adLoader = this.loader;
        Objects.requireNonNull(adLoaderStratifyGroup);
        // The flag is checked and then set before onLoaderSucceed, so a second run of a task for
        // the same loader skips the group callback entirely.
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            adLoader.hasCallBackADLoadORADFailed = true;
            adLoaderStratifyGroup.onLoaderSucceed(adLoader);
            // Even for an abandoned group, the loader has already gone through onLoaderSucceed; it
            // is then passed to notifyLoaded with both boolean arguments false and the current
            // time.
            if (adLoaderStratifyGroup.isAbandoned) {
                BidRecordManager.getInstance()
                        .notifyLoaded(false, adLoader.getStatisticsAdBean().getSessionId(),
                        adLoader.getSourceSessionId(), adLoader.getStatisticsAdBean().getAdPosId(),
                        adLoader.getPositionId(), adLoader.getPositionType(),
                        adLoader.getStatisticsAdBean().getTrueEcpm(), adLoader.getStatisticsAdBean().getSourceId(),
                        false, System.currentTimeMillis());
            }
        }
    }
}
