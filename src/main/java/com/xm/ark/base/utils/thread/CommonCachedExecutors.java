/*
 * A process-wide cached thread pool behind one eagerly built instance; runInThread and execute
 * hand work to it, reusing idle threads and starting new ones when none are free, with no bound on
 * their count.
 */
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One shared cached thread pool. */
public final class CommonCachedExecutors {
    private static final CommonCachedExecutors INSTANCE = new CommonCachedExecutors();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private CommonCachedExecutors() {
    }

    public static CommonCachedExecutors getInstance() {
        return INSTANCE;
    }

    public static void runInThread(Runnable runnable) {
        INSTANCE.execute(runnable);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
