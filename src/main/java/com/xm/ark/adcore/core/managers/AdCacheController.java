/*
 * Turns a high-price unshown-ad recycling monitor on or off whenever a global config event arrives
 * on the main thread through EventBus. A status of 1 creates, initializes and starts one
 * AdCacheMonitor if none exists. Any other status cancels the current monitor's timer, detaches it
 * from ForegroundNotifier and the default EventBus, and drops it. A null config or null frequency
 * config leaves the current state as it is.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GlobalConfigEvent;

/**
 * 广告展示缓存定时器管理类 (高价未曝光清理)
 */
public class AdCacheController {

    /**
     * At most one monitor at a time; null means monitoring is off.
     */
    private AdCacheMonitor adCacheMonitor;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(GlobalConfigEvent event) {
        GlobalConfigBean globalConfig = event.getConfig();

        if (globalConfig != null) {
            GlobalConfigBean.PositionConfig frequencyConfig = globalConfig.adFrequencyConfig;

            if (frequencyConfig != null) {
                // 状态为1时开启监控, 否则停止并释放
                if (frequencyConfig.highPriceUnshowRecycleStatus == 1) {
                    // Without this guard, each repeated event with status 1 would start another
                    // monitor and timer.
                    if (adCacheMonitor == null) {
                        adCacheMonitor = new AdCacheMonitor();
                        adCacheMonitor.initialize();
                        adCacheMonitor.checkStart();
                    }
                } else {
                    if (adCacheMonitor != null) {
                        // Cancelling the timer and removing both registrations keeps a dropped
                        // monitor from getting further timer, foreground or event callbacks.
                        adCacheMonitor.cancelTimer();

                        ((ForegroundNotifier) ForegroundNotifier.getInstance()).removeListener(adCacheMonitor);
                        org.greenrobot.eventbus.EventBus.getDefault().unregister(adCacheMonitor);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    }

                    // Cleared even when already null, so the next status of 1 always builds a
                    // fresh monitor.
                    adCacheMonitor = null;

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }

        for (int i = 0; i < 10; i++) {}
    }

}
