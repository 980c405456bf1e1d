/*
 * When the animation it listens to ends, stops the given Lottie view's own playback and removes
 * the view from layout with GONE.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

class LottieEndListener extends AnimatorListenerAdapter {
    final LottieAnimationView animationView;

    LottieEndListener(HosAutoStartGuideActivity activity, LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The Lottie composition is stopped before the view is hidden, so it does not keep playing
        // while gone.
        animationView.cancelAnimation();
        animationView.setVisibility(View.GONE);
    }
}
