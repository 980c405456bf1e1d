/*
 * Stateless singleton that, given a LottieAnimationView, stops its playback and detaches every
 * animator listener. After the reset, no end or repeat callback registered earlier can fire.
 */
package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.PhoneNumberCallback;

public final class LottieResetConsumer implements PhoneNumberCallback {
    public static final LottieResetConsumer INSTANCE = new LottieResetConsumer();

    @Override
    public final void accept(Object preArg) {
        LottieAnimationView preStage = (LottieAnimationView) preArg;
        int i = PermissionGuideActivity.DEFAULT_FLAG;
        preStage.cancelAnimation();
        preStage.removeAllAnimatorListeners();
    }

    private LottieResetConsumer() {
    }
}
