/*
 * Adapts the tick Runnable to the PhoneNumberCallback interface: it expects the Handler passed to
 * accept and posts the Runnable on it after 1000 ms. This is how each timer tick schedules the
 * next one.
 */
package com.quavafen.callmodule.ui.activity;

import android.os.Handler;

import java.util.Objects;

import unnamed.PhoneNumberCallback;

public final class HandlerPoster implements PhoneNumberCallback {
    public final Runnable tickRunnable;

    @Override
    public final void accept(Object o) {
        Runnable tickRunnable = this.tickRunnable;
        // Any argument other than a Handler throws ClassCastException here.
        Handler handler = (Handler) o;
        Objects.requireNonNull(tickRunnable);
        handler.postDelayed(tickRunnable, 1000L);
    }

    public HandlerPoster(Runnable tickRunnable) {
        this.tickRunnable = tickRunnable;
    }
}
