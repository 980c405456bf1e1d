package com.test.rommatch.activity;

/** Brings the OPPO auto-start guide's task to the front. */
final class OppoA10MoreTaskMover extends AdLoadTracker {

    OppoA10MoreTaskMover(PermissionOppoA10MoreAutoStartGuideActivity activity, int taskId) {
        super(activity, taskId);
    }
}
