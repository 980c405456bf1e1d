package com.test.rommatch.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/** Brings the guide's task to the front over the system settings (best effort). */
class AdLoadTracker implements Runnable {
    private final Activity activity;
    private final int taskId;

    AdLoadTracker(Activity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        try {
            ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(taskId, 0);
        } catch (Exception e) {
            // not allowed on this device
        }
    }
}
