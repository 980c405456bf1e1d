/*
 * Attaches a stored listener to a stored ObjectAnimator and starts it when run, so the pairing can
 * be handed to a Handler or a view post as a plain Runnable.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class AnimatorStarter implements Runnable {
    public final ObjectAnimator animator;

    public final Animator.AnimatorListener listener;

    @Override
    public final void run() {
        ObjectAnimator animator = this.animator;
        Animator.AnimatorListener listener = this.listener;
        int i = PermissionOppoA10AutoStartGuideActivity.INITIAL_STEP;
        // The listener is added before start() so it also receives the start callback of this run.
        animator.addListener(listener);
        animator.start();
    }

    public AnimatorStarter(ObjectAnimator objectAnimator, Animator.AnimatorListener animatorListener) {
        this.animator = objectAnimator;
        this.listener = animatorListener;
    }
}
