package com.test.rommatch.activity;

/** After the repair has been restarted, the list page is shown again. */
final class RefreshListRunnable implements Runnable {
    private final PermissionListActivity activity;

    RefreshListRunnable(PermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.showListPage();
        }
    }
}
