package com.xm.ark.adcore.ad.controller;

import android.view.View;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

/** Runs a callback once when an ad's container leaves the window (the ad view was removed). */
public final class AdViewController {
    private AdViewController() {
    }

    /** {@code callback} runs when {@code container} (which holds {@code adView}) is detached. */
    public static void bindView(View container, View adView, ObservableRemoveView.RemoveCallback callback) {
        removeOnDetach(container, adView, callback);
    }

    /** {@code callback} runs once when {@code view} is detached from the window. */
    public static void removeOnDetach(View view, View child, final ObservableRemoveView.RemoveCallback callback) {
        if (view == null || callback == null) {
            return;
        }
        final SafeRemoveListener listener = new SafeRemoveListener(callback);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onRemove();
            }
        });
    }
}
