/*
 * Tells an ad chain's listener that the ad has loaded. The chain is stored as AbstractAdChain but
 * read as an AdLoaderStratifyGroup, which compiles only because the former is a subtype of the
 * latter.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class LoadSuccessTask implements Runnable {

    public final AbstractAdChain owner;
    public final AdLoader loader;

    public LoadSuccessTask(AbstractAdChain abstractAdChain, AdLoader adLoader) {
        this.owner = abstractAdChain;
        this.loader = adLoader;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup adLoaderStratifyGroup = this.owner;
        AdLoader adLoader = this.loader;
        // Fails fast with NullPointerException on a null owner; the loader must also be non-null
        // because getPositionId is called on it.
        Objects.requireNonNull(adLoaderStratifyGroup);
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        IAdListener iAdListener = adLoaderStratifyGroup.listener;
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
    }
}
