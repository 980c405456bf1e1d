/*
 * Runnable that writes details of an AdLoaderStratifyGroup's current loader to the worker's debug
 * messages: source type, priority, weight, the worker's cache mode and position id. It then tells
 * the group's listener that an ad has loaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class DebugLogNotifyTask implements Runnable {

    public final AbstractAdStratifyGroup owner;

    public DebugLogNotifyTask(final AbstractAdStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final AbstractAdStratifyGroup abstractAdStratifyGroup = this.owner;
        // Both casts require the owner to be an AdLoaderStratifyGroup, and getLoader may return
        // null.
        final AdLoader loader = ((AdLoaderStratifyGroup)abstractAdStratifyGroup).getLoader();
        final AdWorker adWorker = abstractAdStratifyGroup.adWorker;
        // Debug output needs both a worker and a loader; each value is appended as a separate
        // message in this order.
        if (adWorker != null && loader != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(loader.getSource().getSourceType());
            adWorker.appendDebugMessage(sb.toString());
            final AdWorker adWorker2 = abstractAdStratifyGroup.adWorker;
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecoder.decode(""));
            sb2.append(loader.getPriorityS());
            adWorker2.appendDebugMessage(sb2.toString());
            final AdWorker adWorker3 = abstractAdStratifyGroup.adWorker;
            final StringBuilder sb3 = new StringBuilder();
            sb3.append(StringDecoder.decode(""));
            sb3.append(loader.getWeightL());
            adWorker3.appendDebugMessage(sb3.toString());
            final AdWorker adWorker4 = abstractAdStratifyGroup.adWorker;
            final StringBuilder sb4 = new StringBuilder();
            sb4.append(StringDecoder.decode(""));
            sb4.append(abstractAdStratifyGroup.adWorker.isCacheMode());
            adWorker4.appendDebugMessage(sb4.toString());
            final AdWorker adWorker5 = abstractAdStratifyGroup.adWorker;
            final StringBuilder sb5 = new StringBuilder();
            sb5.append(StringDecoder.decode(""));
            sb5.append(loader.getPositionId());
            adWorker5.appendDebugMessage(sb5.toString());
        }
        if (loader != null) {
            loader.getPositionId();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The listener is notified even when there is no worker or loader.
        final IAdListener listener = ((AdLoaderStratifyGroup)abstractAdStratifyGroup).listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
