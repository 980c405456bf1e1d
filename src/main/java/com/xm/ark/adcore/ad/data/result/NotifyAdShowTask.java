package com.xm.ark.adcore.ad.data.result;

/** Tells the ad's listener, on the main thread, that the ad was shown. */
public final class NotifyAdShowTask implements Runnable {
    public final NativeAd adObj;

    public NotifyAdShowTask(NativeAd adObj) {
        this.adObj = adObj;
    }

    @Override
    public final void run() {
        if (adObj.mAdListener != null) {
            adObj.mAdListener.onAdShowed();
        }
    }
}
