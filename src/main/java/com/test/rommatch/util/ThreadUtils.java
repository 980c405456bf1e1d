package com.test.rommatch.util;

public class ThreadUtils {

    /** Runs {@code runnable} on the main thread. */
    public static void post(Runnable runnable) {
        MainThreadPoster.postToMain(runnable);
    }
}
