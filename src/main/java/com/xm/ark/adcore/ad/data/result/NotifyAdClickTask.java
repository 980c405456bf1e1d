package com.xm.ark.adcore.ad.data.result;

/** Tells the ad's listener, on the main thread, that the ad was clicked. */
public final class NotifyAdClickTask implements Runnable {
    public final NativeAd adObj;

    public NotifyAdClickTask(NativeAd adObj) {
        this.adObj = adObj;
    }

    @Override
    public final void run() {
        if (adObj.mAdListener != null) {
            adObj.mAdListener.onAdClicked();
        }
    }
}
