/*
 * Wraps a worker so that statistics beans can be reported as session info through AdStatReporter;
 * the static create factory is the only way to build one.
 */
package com.xm.ark.adcore.ad.loader.manager;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

import unnamed.AdStatReporter;

/**
 * 广告转交展示时，上报本次展示所在的请求会话
 */
public final class AdTrackingDispatcher {
    private final AdLoader loader;
    private final AdWorker worker;
    private final String logTag;

    private AdTrackingDispatcher(AdLoader loader, AdWorker worker, String logTag) {
        this.loader = loader;
        this.worker = worker;
        this.logTag = logTag;
    }

    public static AdTrackingDispatcher create(AdLoader loader, AdWorker worker, String logTag) {
        return new AdTrackingDispatcher(loader, worker, logTag);
    }

    public void dispatch(StatisticsAdBean bean, AdLoader shownLoader) {
        // Skips reporting for a null bean, a missing worker or a worker already destroyed, so a
        // released worker makes no late session report.
        if (bean == null || worker == null || worker.isDestroy()) {
            return;
        }
        AdStatReporter.reportSessionInfo(bean);
    }
}
