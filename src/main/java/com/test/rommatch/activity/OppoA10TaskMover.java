/*
 * Runnable that tries to bring a given task id to the front through the ActivityManager of the
 * held A10 guide activity. It swallows any exception, so a failed move leaves the task order
 * unchanged.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class OppoA10TaskMover implements Runnable {
    public final PermissionOppoA10AutoStartGuideActivity activity;

    public final int taskId;

    @Override
    public final void run() {
        PermissionOppoA10AutoStartGuideActivity activity = this.activity;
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

    public OppoA10TaskMover(PermissionOppoA10AutoStartGuideActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}
