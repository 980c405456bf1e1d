/*
 * When run, tells the worker's show helper that loading succeeded, passing the worker and its
 * succeeded loader.
 */
package com.xm.ark.adcore.core;

public final class SucceedNotifyRunnable implements Runnable {
    public final AdWorker listener;

    public SucceedNotifyRunnable(AdWorker listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.mShowHelper.onSucceed(this.listener, this.listener.getSucceedLoader());
    }
}
