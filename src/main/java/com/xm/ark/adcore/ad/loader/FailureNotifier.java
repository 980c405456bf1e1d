/*
 * Runnable that reports a load failure for a stratify group. It first appends a debug message to
 * the group's AdWorker, then passes a failure message to the group's IAdListener. Either step is
 * skipped when that object is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 增加失败日志并发送到外层
 */
public final class FailureNotifier implements Runnable {
    public final AbstractAdStratifyGroup holder;

    @Override
    public final void run() {
        // Both collaborators are read when run executes, so a worker or listener set after
        // construction is still used.
        AdLoaderStratifyGroup adLoaderStratifyGroup = this.holder;

        AdWorker mAdWorker = adLoaderStratifyGroup.adWorker;
        if (mAdWorker != null) {
            mAdWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener iAdListener = adLoaderStratifyGroup.listener;
        if (iAdListener != null) {
            iAdListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    public FailureNotifier(AbstractAdStratifyGroup abstractAdStratifyGroupAbstractAd) {
        this.holder = abstractAdStratifyGroupAbstractAd;
    }
}
