/*
 * Runnable that tries to bring a given task id to the front through the ActivityManager of the
 * held auto-start guide activity. It swallows any exception, so a failed move leaves the task
 * order as it was.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class OppoAutoStartTaskMover implements Runnable {
    public final PermissionOppoAutoStartGuideActivity activity;

    public final int taskId;

    @Override
    public final void run() {
        PermissionOppoAutoStartGuideActivity activity = this.activity;
        int taskId = this.taskId;
        // A null activity fails here with a NullPointerException, before the system service
        // lookup.
        Objects.requireNonNull(activity);
        try {
            ((ActivityManager) activity.getSystemService(StringDecoder.decode(""))).moveTaskToFront(taskId, 0);
        } catch (Exception e) {
            // bringing the task to the front is best effort
        }
    }

    public OppoAutoStartTaskMover(PermissionOppoAutoStartGuideActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}
