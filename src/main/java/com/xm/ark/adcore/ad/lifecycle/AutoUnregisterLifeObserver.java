/*
 * Turns the AndroidX lifecycle callbacks into argument-free abstract hooks: each override forwards
 * to its hook, so subclasses never see the LifecycleOwner. On destroy it removes itself from the
 * owner's lifecycle before calling onDestroy2, so one registration ends with the page.
 */
package com.xm.ark.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 页面生命周期观察者：把生命周期事件转成无参回调，页面销毁时自动解除注册
 */
public abstract class AutoUnregisterLifeObserver implements DefaultLifecycleObserver {

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy2();

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        onCreate();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        onStart();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        onStop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Detaching first means the observer is already removed even if onDestroy2 throws.
        owner.getLifecycle().removeObserver(this);
        onDestroy2();
    }
}
