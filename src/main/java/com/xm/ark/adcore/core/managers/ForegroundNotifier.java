/*
 * Broadcasts process foreground and background changes to registered ResultCallback listeners.
 * getInstance lazily creates one shared instance with double-checked locking. register adds an
 * AppForegroundLifecycleObserver, built around that instance, to the process lifecycle once.
 * notifyForegroundChanged passes the flag to every listener in the order they were added.
 */
package com.xm.ark.adcore.core.managers;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCallback;
import unnamed.ForegroundObservable;

/**
 * 进程生命周期监听器
 */
public class ForegroundNotifier implements ForegroundObservable {

    private final List<ResultCallback> listeners;

    private ForegroundNotifier() {
        listeners = new ArrayList<>();
    }

    /**
     * volatile makes double-checked locking publish a fully constructed object to threads that
     * skip the lock.
     */
    private static volatile ForegroundNotifier instance;

    public static ForegroundObservable getInstance() {
        if (instance == null) {
            synchronized (ForegroundNotifier.class) {
                // The second check inside the lock stops two racing threads from each creating an
                // instance.
                if (instance == null) {
                    instance = new ForegroundNotifier();
                }
            }
        }

        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

        return instance;
    }

    /**
     * Set on the first register call, so later calls add no second observer and listeners are not
     * notified twice per change.
     */
    private static boolean registered;

    public static void register() {
        if (!registered) {
            registered = true;

            ForegroundNotifier foregroundNotifier = (ForegroundNotifier) getInstance();

            StringDecoder.decode("");
            StringDecoder.decode("");

            // A lifecycle registry accepts addObserver only on the main thread, so register needs
            // to be called there.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppForegroundLifecycleObserver(foregroundNotifier));
        }
    }

    /**
     * Listeners must not add or remove listeners during onResult, because changing the ArrayList
     * while this loop runs throws ConcurrentModificationException.
     */
    static void notifyForegroundChanged(ForegroundNotifier foregroundNotifier, boolean foreground) {
        for (ResultCallback listener : foregroundNotifier.listeners) {
            listener.onResult(foreground);
        }

        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    public void addListener(ResultCallback listener) {
        // Duplicates are kept, so a listener added twice is called twice per change.
        listeners.add(listener);
        for (int i = 0; i < 10; i++) {}
    }

    public void removeListener(ResultCallback listener) {
        // ArrayList.remove(Object) removes only the first matching entry; a listener that was
        // never added is a no-op.
        listeners.remove(listener);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
