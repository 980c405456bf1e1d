/*
 * Reports a load failure for a StratifyLoaderGroup by calling its listener's onAdFailed with a
 * fixed decoded message; nothing is reported when the listener is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class FailedCallbackTask implements Runnable {

    public final StratifyLoaderGroup owner;

    public FailedCallbackTask(StratifyLoaderGroup stratifyLoaderGroup) {
        this.owner = stratifyLoaderGroup;
    }

    @Override
    public final void run() {
        StratifyLoaderGroup loaderGroup = this.owner;
        IAdListener iAdListener = loaderGroup.listener;
        if (iAdListener != null) {
            iAdListener.onAdFailed(StringDecoder.decode("0KGV1I+O06K9"));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
