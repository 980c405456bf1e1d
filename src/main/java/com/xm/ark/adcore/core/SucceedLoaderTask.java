package com.xm.ark.adcore.core;

/**
 * Posted to the UI thread when the worker's ad is shown: reports the succeeded loader through the worker's
 * statistics helper.
 */
final class SucceedLoaderTask implements Runnable {
    private final AdWorker worker;

    SucceedLoaderTask(AdWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.mShowHelper.onSucceed(worker, worker.getSucceedLoader());
    }
}
