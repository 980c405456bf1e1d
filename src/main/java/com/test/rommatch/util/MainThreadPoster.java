/*
 * Runs given Runnables on the main thread through one shared Handler bound to the main Looper,
 * either as soon as possible or after a delay in milliseconds.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.postDelayed(runnable, 0L);
    }
}
