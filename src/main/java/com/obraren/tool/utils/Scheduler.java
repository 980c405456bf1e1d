package com.obraren.tool.utils;

import com.blankj.utilcode.util.ThreadUtils;

/** Delayed main-thread tasks that can be cancelled again. */
public class Scheduler {

    public static void postDelayed(Runnable task, long delayMillis) {
        ThreadUtils.runOnUiThreadDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        ThreadUtils.getMainHandler().removeCallbacks(task);
    }
}
