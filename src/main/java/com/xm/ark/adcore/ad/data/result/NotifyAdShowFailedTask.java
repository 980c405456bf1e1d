package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.bean.ErrorInfo;

/** Tells the ad's listener, on the main thread, that the ad could not be shown. */
public final class NotifyAdShowFailedTask implements Runnable {
    public final NativeAd adObj;
    public final ErrorInfo errorInfo;

    public NotifyAdShowFailedTask(NativeAd adObj, ErrorInfo errorInfo) {
        this.adObj = adObj;
        this.errorInfo = errorInfo;
    }

    @Override
    public final void run() {
        if (adObj.mAdListener != null) {
            adObj.mAdListener.onAdShowFailed();
        }
    }
}
