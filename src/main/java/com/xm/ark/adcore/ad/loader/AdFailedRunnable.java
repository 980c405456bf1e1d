/*
 * Posted to the UI thread by finishChain when a top chain ends with no loader. It adds a debug
 * message to the chain's adWorker and calls onAdFailed on the chain's listener, skipping either
 * one when it is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告加载失败Runnable
 */
public final class AdFailedRunnable implements Runnable {
    public final AbstractAdChain chain;

    public AdFailedRunnable(AbstractAdChain adChain) {
        this.chain = adChain;
    }

    @Override
    public final void run() {

        AdLoaderStratifyGroup loaderGroup = chain;
        AdWorker adWorker = loaderGroup.adWorker;
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener listener = loaderGroup.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }


}
