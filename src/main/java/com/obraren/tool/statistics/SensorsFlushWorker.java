/*
 * Holds one shared Runnable that flushes cached Sensors Analytics events; SensorsTracker posts it
 * 300 ms after one of two chosen events is first tracked on a new day.
 */
package com.obraren.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * 上报神策数据
 *
 */
public final class SensorsFlushWorker implements Runnable {

    /**
     * 单例实例
     */
    public final static SensorsFlushWorker instance = new SensorsFlushWorker();

    /**
     * The private constructor leaves the static instance as the single object that callers
     * schedule.
     */
    private SensorsFlushWorker() {
    }

    /**
     * 执行flush方法
     */
    public final void run() {
        // 上报所有缓存事件
        SensorsDataAPI.sharedInstance().flush();
        for (int i = 0; i < 10; i++) {}
    }
}
