/*
 * A runnable that holds an ad listener and an activity. When run, it passes that activity to the
 * controller's showAdRunnable, reached through the listener's outerController, so the ad is shown
 * against that activity.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.os.Build;

public final class StartTransitionRunnable implements Runnable {

    public final TransitionAdListener adListener;
    public final Activity activity;

    @Override
    public final void run() {
        adListener.outerController.showAdRunnable.runWithContext(this.activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public StartTransitionRunnable(TransitionAdListener adListener, Activity activity) {
        this.adListener = adListener;
        this.activity = activity;
    }
}
