/*
 * Creates Volley request queues and a serial executor that delivers their responses.
 * getRequestQueue and getRequeQueueRespondInAsyn each build one static queue under the class lock
 * and then reuse it, while getAsynRequeQueueRespond makes and starts a new queue on every call.
 * Asynchronous queues hand responses to SERIAL_EXECUTOR, which passes them one at a time to
 * THREAD_POOL_EXECUTOR, so listeners run in order on pool threads instead of the main thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.quavafen.callshow.StringDecoder;
import unnamed.AdStringUtils;

public class NetWorker {
    /**
     * Every queue from getAsynRequeQueueRespond shares this instance, so responses from all of
     * them go through one first-in, first-out line.
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE = 1;
    private static RequestQueue sRequestQueue;
    private static RequestQueue sAsynRequestQueue;
    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            StringBuilder nameBuilder = new StringBuilder().append(StringDecoder.decode(""));
            Thread thread = new Thread(r, AdStringUtils.buildName(mCount, nameBuilder));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return thread;
        }
    };
    /**
     * Bounded at 128 entries. ThreadPoolExecutor adds threads beyond the core size only once this
     * queue is full, and rejects work when both the queue and the maximum pool size are reached.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(128);
    private static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);

    private NetWorker() {}

    /**
     * The caller owns the returned queue. It is already started and is not cached, so each call
     * adds threadPoolSize network dispatcher threads plus Volley's cache thread.
     */
    public static RequestQueue getAsynRequeQueueRespond(Context context, int threadPoolSize) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        HurlStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork((HttpStack) stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize,
                new ExecutorDelivery(SERIAL_EXECUTOR));
        queue.start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return queue;
    }

    /**
     * Synchronized so that concurrent first calls create only one queue. Later calls return the
     * cached queue and ignore their context.
     */
    public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context context) {
        if (null == sAsynRequestQueue) {
            sAsynRequestQueue = getAsynRequeQueueRespond(context, ASYN_QUEUE_THREAD_POOL_SIZE);
        }
        RequestQueue queue = sAsynRequestQueue;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return queue;
    }

    /**
     * 获取Volley网络框架队列
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (null == sRequestQueue) {
            sRequestQueue = newRequestQueue(context);
        }
        RequestQueue queue = sRequestQueue;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return queue;
    }

    private static RequestQueue newRequestQueue(Context context) {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(),
                StringDecoder.decode(""))), network, Math.min(6, Math.max(MAXIMUM_POOL_SIZE, 4)));
        queue.start();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return queue;
    }

    /**
     * Runs submitted tasks strictly in submission order and never two at once. mActive holds the
     * task now on the pool and is null when the executor is idle.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        @Override
        public synchronized void execute(final Runnable r) {
            // The wrapper calls scheduleNext in finally, so the chain moves on even if r throws.
            // The exception still propagates to the pool thread.
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            if (null == mActive) {
                scheduleNext();
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * fetch next task and run it on the thread pool
         */
        protected synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
