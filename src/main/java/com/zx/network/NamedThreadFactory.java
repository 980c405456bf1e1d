/*
 * Creates threads named with a decoded prefix plus a counter that starts at 0 (prefix0, prefix1,
 * …), and gives each thread an uncaught-exception handler that does nothing.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    /**
     * Atomic, so threads created concurrently still get distinct numbers.
     */
    public AtomicInteger threadCounter = new AtomicInteger(0);

    public NamedThreadFactory(Dispatcher holder) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread t = new Thread(runnable);
        t.setName(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(threadCounter.getAndIncrement()).toString());
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
            }
        });
        return t;
    }
}
