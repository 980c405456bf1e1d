/*
 * Runnable that starts one fetch of the product-to-position mapping. Each run creates a fresh
 * statistics bean stamped with its start time on the uptime clock, then hands that bean and the
 * manager to a ConfigRequestListener, which completes it.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdk;

/**
 * 广告配置请求任务
 */
public final class ConfigRequestTask implements Runnable {
    /**
     * 广告配置
     */
    public final AdConfigManager manager;
    public ConfigRequestTask(AdConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        AdConfigManager manager = this.manager;
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setStartRequestTime(SystemClock.uptimeMillis());
        AdConfigController.getInstance(AdSdk.getAppContext()).fetchProdIdMapping(new ConfigRequestListener(manager, bean));
    }

}
