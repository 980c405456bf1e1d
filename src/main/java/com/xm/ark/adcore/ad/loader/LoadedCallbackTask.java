/*
 * Once a stratify group has loaded, appends the group's current loader details to the worker's
 * debug log and then notifies the group's listener of the load. Each step is skipped when its
 * target is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class LoadedCallbackTask implements Runnable {

    public final AbstractAdStratifyGroup owner;

    public LoadedCallbackTask(AbstractAdStratifyGroup abstractAdStratifyGroup) {
        this.owner = abstractAdStratifyGroup;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup group = this.owner;
        // Debug lines are written only when both adWorker and getLoader() are non-null. They
        // record source type, priority, weight, the worker's cache mode and position id, and they
        // require a non-null loader source.
        if (group.adWorker != null) {
            AdLoader loader = group.getLoader();
            if (loader != null) {
                group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
                group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
                group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
                group.adWorker.appendDebugMessage(StringDecoder.decode("") + group.adWorker.isCacheMode());
                group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
            }
        }
        // onAdLoaded fires whenever a listener exists, even when getLoader() returned null.
        if (group.listener != null) {
            AdLoader loader2 = group.getLoader();
            if (loader2 != null) {
                loader2.getPositionId();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            group.listener.onAdLoaded();
        }
    }
}
