/*
 * Runnable that reports the group's headLoader as succeeded, reading headLoader when the task
 * runs, not when it is created.
 */
package com.xm.ark.adcore.ad.loader;

public final class DelayedRefreshTask implements Runnable {

    public final StratifyLoaderGroup owner;

    public DelayedRefreshTask(final StratifyLoaderGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final StratifyLoaderGroup owner = this.owner;
        owner.onLoaderSucceed(owner.headLoader);
    }
}
