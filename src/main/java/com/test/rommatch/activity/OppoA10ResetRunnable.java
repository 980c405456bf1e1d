/*
 * Resets the guide screen reached through the listener's middle and outer references. It hides the
 * guide finger and turns both the second and third switches off, so the demo returns to its
 * unswitched look.
 */
package com.test.rommatch.activity;

import android.view.View;

public final class OppoA10ResetRunnable implements Runnable {
    public final PermissionOppoA10AutoStartGuideActivity.GuideAnimation.ResetListener listener;

    @Override
    public final void run() {
        PermissionOppoA10AutoStartGuideActivity.GuideAnimation.ResetListener listener = this.listener;
        listener.middle.outer.guideFinger.setVisibility(View.GONE);

        listener.middle.outer.secondSwitch.setChecked(false);
        listener.middle.outer.thirdSwitch.setChecked(false);
    }

    public OppoA10ResetRunnable(PermissionOppoA10AutoStartGuideActivity.GuideAnimation.ResetListener listener) {
        this.listener = listener;
    }
}
