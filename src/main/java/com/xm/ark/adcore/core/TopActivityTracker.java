/*
 * Lifecycle callbacks that remember the latest created or resumed activity in a static weak
 * reference. getTopActivity reads it from anywhere, and an activity's destruction clears it only
 * if that activity is the one held.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front, registered by {@link AdSdk} in the main process; the SDK's dialogs and ads
 * are shown over it.
 */
public class TopActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so a finished activity can still be garbage-collected. It is static, so every tracker
     * instance shares it.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    private final SceneAdParams params;

    public TopActivityTracker(SceneAdParams params) {
        this.params = params;
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A newly created activity counts as the top one even before it resumes.
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the reference. If A is on top and a background B is
        // destroyed, A stays.
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }
}
