/*
 * Holds a group and one of its loaders; when run, it calls onAdLoaded on the group's listener if
 * one is set. The loader must not be null, because run reads its position id first.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告加载完成Runnable
 */
public final class AdLoadedRunnable implements Runnable {
    public final AdLoader loader;
    public final AbstractAdStratifyGroup chain;

    public AdLoadedRunnable(AbstractAdStratifyGroup adChain, AdLoader loader) {
        this.chain = adChain;
        this.loader = loader;
    }

    @Override
    public final void run() {

        AdLoaderStratifyGroup loaderGroup = chain;
        AdLoader adLoader = loader;
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        IAdListener listener = loaderGroup.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }


}
