package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Dispatcher {
    
    /** Ready async calls in the order they'll be run. */
    public final Deque<RealCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();
    
    /** Running synchronous calls. */
    public final Deque<RealCall> runningSyncCalls = new ArrayDeque<>();
    /** Running asynchronous calls. */
    public final Deque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();
    
    public final void promoteCalls() {
        
        if (runningAsyncCalls.size() >= 64) return; // Max capacity.
        if (readyAsyncCalls.isEmpty()) return; // No ready calls to promote.
        
        for (Iterator<RealCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            RealCall.AsyncCall call = i.next();
            
            Iterator<RealCall.AsyncCall> iterator = runningAsyncCalls.iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                throw null;
            }
            
            i.remove();
            runningAsyncCalls.add(call);
            ExecutorService executor;
            synchronized (this) {
                if (executorService == null) {
                    executorService = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                            new SynchronousQueue<>(), new NamedThreadFactory(this));
                }
                executor = executorService;
            }
            executor.execute(call);
            
            if (runningAsyncCalls.size() >= 64) return; // Reached max capacity.
        }
    }
    
    
    public final <T> void finished(Deque<T> calls, T call, boolean promoteCalls) {
        
        synchronized (this) {
            if (!calls.remove(call)) throw new AssertionError(StringDecoder.StringResolver(""));
            if (promoteCalls) promoteCalls();
        }
    }
    
    
    public ExecutorService executorService;
}
