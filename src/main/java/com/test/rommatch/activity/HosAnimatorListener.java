/*
 * Animator listener for the auto-start guide whose end callback only defers to the adapter's
 * default behaviour, so it reacts to no animation event.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HosAnimatorListener extends AnimatorListenerAdapter {
    HosAnimatorListener(HosAutoStartGuideActivity activity) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
