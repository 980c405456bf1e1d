/*
 * Resets the auto-start guide screen reached through the listener's middle and outer references.
 * It hides the guide finger and sets both the second and third switches to unchecked.
 */
package com.test.rommatch.activity;

import android.view.View;

public final class OppoResetRunnable implements Runnable {
    public final PermissionOppoAutoStartGuideActivity.GuideAnimation.ResetListener listener;

    @Override
    public final void run() {
        PermissionOppoAutoStartGuideActivity.GuideAnimation.ResetListener listener = this.listener;
        listener.middle.outer.guideFinger.setVisibility(View.GONE);

        listener.middle.outer.secondSwitch.setChecked(false);
        listener.middle.outer.thirdSwitch.setChecked(false);
    }

    public OppoResetRunnable(PermissionOppoAutoStartGuideActivity.GuideAnimation.ResetListener listener) {
        this.listener = listener;
    }
}
