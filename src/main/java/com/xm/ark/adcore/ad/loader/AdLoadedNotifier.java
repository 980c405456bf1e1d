/*
 * Runnable that, when run, writes details of the chain's primary loader to the ad worker's debug
 * log and then tells the chain's listener that an ad has loaded. The primary loader is looked up
 * through findStateHolder each time it is needed. Debug lines are written only when both a worker
 * and a primary loader exist.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadedNotifier implements Runnable {
    public final AbstractAdChain loadTask;

    @Override
    public final void run() {
        AdLoaderStratifyGroup chain = this.loadTask;
        if (chain.adWorker != null) {
            AdLoader loader = this.loadTask.findStateHolder().primary;
            if (loader != null) {
                chain.adWorker.appendDebugMessage(StringDecoder.decrypt("") + loader.getSource().getSourceType());
                chain.adWorker.appendDebugMessage(StringDecoder.decrypt("") + chain.logPrefix);
                chain.adWorker.appendDebugMessage(StringDecoder.decrypt("") + loader.getWeightL());
                chain.adWorker.appendDebugMessage(StringDecoder.decrypt("") + chain.adWorker.isCacheMode());
                chain.adWorker.appendDebugMessage(StringDecoder.decrypt("") + loader.getPositionId());
            }
        }
        AdLoader loader2 = this.loadTask.findStateHolder().primary;
        if (loader2 != null) {
            loader2.getPositionId();
        }
        StringDecoder.decrypt("");
        StringDecoder.decrypt("");
        // The listener call depends only on the listener being non-null, so it happens even when
        // no worker or primary loader was found.
        IAdListener listener = chain.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public AdLoadedNotifier(AbstractAdChain loadTask) {
        this.loadTask = loadTask;
    }
}
