/*
 * Relays start and stop events of the lifecycle it observes to ForegroundNotifier: ON_START passes
 * true and ON_STOP passes false.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavafen.callshow.StringDecoder;

class AppForegroundLifecycleObserver implements LifecycleObserver {
    final ForegroundNotifier notifier;

    AppForegroundLifecycleObserver(ForegroundNotifier foregroundNotifier) {
        this.notifier = foregroundNotifier;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // ON_STOP reports false, meaning no longer in the foreground.
        ForegroundNotifier.notifyForegroundChanged(this.notifier, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // ON_START reports true, meaning in the foreground.
        ForegroundNotifier.notifyForegroundChanged(this.notifier, true);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
