package com.obraren.tool.utils;

/** Runs a task on a worker thread after a delay. */
public class ThreadScheduler {

    public static void runDelayed(Runnable task, long delayMillis) {
        ThreadUtils.executeDelayed(task, delayMillis);
    }
}
