/*
 * Runnable that tells the listener of an AdLoaderStratifyGroup that an ad has loaded, so the
 * notification can be handed to an executor or handler as a task.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedNotifyTask implements Runnable {

    public final StratifyLoaderGroup owner;

    public AdLoadedNotifyTask(final StratifyLoaderGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The owner is cast down, so it must really be an AdLoaderStratifyGroup or a
        // ClassCastException is thrown.
        final AdLoaderStratifyGroup adLoaderStratifyGroup = (AdLoaderStratifyGroup) this.owner;
        Objects.requireNonNull(adLoaderStratifyGroup);
        StringDecoder.decode("");
        final IAdListener listener = adLoaderStratifyGroup.listener;
        // A group without a listener is skipped silently.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
