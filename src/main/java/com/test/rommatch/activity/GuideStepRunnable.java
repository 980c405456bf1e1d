/*
 * Deferred callback that asks the object held in the StepListener's outer field to play its guide
 * animation.
 */
package com.test.rommatch.activity;

public final class GuideStepRunnable implements Runnable {
    public final PermissionGuideActivity.StepListener listener;

    @Override
    public final void run() {
        PermissionGuideActivity.StepListener listener = this.listener;
        listener.outer.playGuideAnimation();
    }

    public GuideStepRunnable(PermissionGuideActivity.StepListener listener) {
        this.listener = listener;
    }
}
