/*
 * Implements IAdListener2 with no-op bodies. The one link between callbacks is that the ErrorInfo
 * variant of onAdShowFailed falls back to the no-argument one, so a subclass that overrides only
 * onAdShowFailed() still hears failures that carry an error.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.AdCoreBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/** Ad listener with empty callbacks: subclasses override the ones they need. */
public abstract class AdListener implements IAdListener2 {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // The ErrorInfo is dropped here; override this variant to read it.
        onAdShowFailed();
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onAdExtraReward(AdCoreBean extraReward) {
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
    }
}
