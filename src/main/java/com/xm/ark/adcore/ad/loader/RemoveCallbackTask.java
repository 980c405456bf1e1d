/*
 * Runnable that removes one DelayedResultCallback from the AutoStrategyManager singleton when run,
 * so the removal can be scheduled like any other task.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AutoStrategyManager;

import unnamed.DelayedResultCallback;

public final class RemoveCallbackTask implements Runnable {
    /**
     * Held for the life of the task, so the same callback is the one removed, however late run is
     * called.
     */
    public final DelayedResultCallback callback;

    public RemoveCallbackTask(DelayedResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        AutoStrategyManager.getInstance().removeCallback(callback);
        for (int i = 0; i < 10; i++) {}
    }
}
