/*
 * Holds one shared Runnable that flushes every Sensors Analytics event still cached on the device;
 * SensorsTracker schedules it on ThreadScheduler 1000 ms after a matching event is stored.
 */
package com.obraren.tool.statistics;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * 此类用来执行神策flush操作
 *
 */
public final class SensorsFlushTask implements Runnable {
    /**
     * 单例实例
     */
    public final static SensorsFlushTask instance = new SensorsFlushTask();

    /**
     * The private constructor leaves the static instance as the only object of this class, so
     * every scheduled flush reuses it.
     */
    private SensorsFlushTask() {
    }

    /**
     * runnable 实现
     */
    public final void run() {
        // 上报所有缓存事件
        SensorsDataAPI.sharedInstance().flush();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
