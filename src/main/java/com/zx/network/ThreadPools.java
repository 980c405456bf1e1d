/*
 * Holds the SDK's shared executors, reached through InstanceHolder.INSTANCE. A scheduled pool with
 * two core threads serves timed work. Three single-thread executors with unbounded queues run
 * serial, network and database tasks, each in the order they were submitted. Every thread gets a
 * name and an uncaught-exception handler that logs the error with that thread's name through
 * Logger2.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    /**
     * Shared by all scheduler threads, so each one gets a distinct number in its name, starting at
     * 1; the single-thread pools do not use it.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * As a field initializer, this runs before the constructor body that builds the other three
     * executors.
     */
    public ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName(StringBuilderUtils.createBuilder(StringDecoder.decode(""))
                    .append(ThreadPools.threadCounter.getAndIncrement())
                    .toString());
            // The handler only logs, with the thread name in the message, so an error can be
            // traced to a scheduler thread.
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    Logger2.logException(
                            StringBuilderUtils.createBuilder(StringDecoder.decode(""))
                            .append(thread.getName())
                            .toString(),
                            e);
                }
            });
            return thread;
        }
    });
    public ThreadPoolExecutor dbExecutor;
    public ThreadPoolExecutor networkExecutor;
    public ThreadPoolExecutor serialExecutor;

     /**
      * A core and maximum size of 1, a keep-alive of 0 and an unbounded LinkedBlockingQueue mean
      * that tasks in one executor never run in parallel and are never turned away for lack of
      * room; extra tasks wait in the queue.
      */
     public ThreadPools() {
        final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        this.serialExecutor = new ThreadPoolExecutor(1, 1, 0L, milliseconds, new LinkedBlockingQueue(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                // Each pool has one thread at a time, so a fixed name is enough; a thread that
                // replaces one lost to an uncaught exception reuses it.
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable e) {
                        Logger2.logException(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), e);
                    }
                });
                return thread;
            }
        });
        this.networkExecutor = new ThreadPoolExecutor(1, 1, 0L, milliseconds, new LinkedBlockingQueue(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable e) {
                        Logger2.logException(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), e);
                    }
                });
                return thread;
            }
        });
        this.dbExecutor = new ThreadPoolExecutor(1, 1, 0L, milliseconds, new LinkedBlockingQueue(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable e) {
                        Logger2.logException(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), e);
                    }
                });
                return thread;
            }
        });
    }

    public static class InstanceHolder {
        /**
         * Holder idiom: the JVM creates the instance once, thread-safely, the first time INSTANCE
         * is read.
         */
        public static final ThreadPools INSTANCE = new ThreadPools();
    }
}
