package com.xm.ark.adcore.core;

public final class SucceedNotifyRunnable implements Runnable {
    public final AdWorker$AdLoadListener listener;

    public SucceedNotifyRunnable(AdWorker$AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdWorker.access$500(this.listener.worker).onSucceed(this.listener.worker, this.listener.worker.getSucceedLoader());
    }
}
