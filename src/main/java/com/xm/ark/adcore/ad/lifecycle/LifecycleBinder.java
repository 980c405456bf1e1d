/*
 * Attaches an observer to an activity's lifecycle when the activity is a LifecycleOwner, and hands
 * back a Binding that remembers that lifecycle so the same observer can be removed later; for any
 * other activity both steps do nothing.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 把观察者绑定到页面的生命周期上
 */
public final class LifecycleBinder {

    private LifecycleBinder() {
    }

    /**
     * 页面有生命周期（LifecycleOwner）时注册观察者；返回的绑定用于解除注册
     */
    public static Binding bind(Activity activity, LifecycleObserver observer) {
        // A plain Activity yields null here, which Binding keeps and treats as nothing to remove.
        Lifecycle lifecycle = activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
        if (lifecycle != null) {
            lifecycle.addObserver(observer);
        }
        return new Binding(lifecycle);
    }

    /**
     * 一次绑定
     */
    public static final class Binding {
        private final Lifecycle lifecycle;

        Binding(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        public void unbind(LifecycleObserver observer) {
            if (lifecycle != null) {
                lifecycle.removeObserver(observer);
            }
        }
    }
}
