package com.test.rommatch.activity;

import android.view.View;

import unnamed.PhoneNumberCallback;

/** Hides the toast container while the Lottie guide plays in its place. */
public final class LottieAnimationConfig implements PhoneNumberCallback {
    public static final LottieAnimationConfig INSTANCE = new LottieAnimationConfig();

    private LottieAnimationConfig() {
    }

    @Override
    public void accept(Object view) {
        ((View) view).setVisibility(View.GONE);
    }
}
