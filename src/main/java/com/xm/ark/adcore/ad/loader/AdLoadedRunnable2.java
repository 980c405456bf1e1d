/*
 * Runnable that first writes the group's current loader's source type, getPriorityS, getWeightL,
 * the worker's cache mode and the loader's position id into the worker's debug messages, and then
 * tells the group's listener that an ad loaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class AdLoadedRunnable2 implements Runnable {

    public final AbstractAdStratifyGroup group;

    public AdLoadedRunnable2(AbstractAdStratifyGroup group) {
        this.group = group;
    }

    @Override
    public final void run() {
        AdLoader loader = group.getLoader();
        // Both checks are needed because each debug line reads from either the worker or the
        // loader, so neither can be null here.
        if (group.adWorker != null && loader != null) {
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + group.adWorker.isCacheMode());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        }
        if (loader != null)
        {
            loader.getPositionId();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The listener is notified even when no loader was found, as long as a listener is set.
        if (group.listener != null) {
            group.listener.onAdLoaded();
        }
    }
}
