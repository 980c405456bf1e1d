package com.obraren.tool.utils;

import com.blankj.utilcode.util.ThreadUtils;

/** Posts start-up work to the main thread, now or after a delay, and keeps the app's background listener. */
public class TaskScheduler {

    /** Told when the app goes to or comes back from the background. */
    public interface BackgroundListener {
        void onBackgroundChanged(boolean background);
    }

    private static BackgroundListener backgroundListener;

    public static void post(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        ThreadUtils.runOnUiThreadDelayed(task, delayMillis);
    }

    public static void setBackgroundListener(BackgroundListener listener) {
        backgroundListener = listener;
    }
}
