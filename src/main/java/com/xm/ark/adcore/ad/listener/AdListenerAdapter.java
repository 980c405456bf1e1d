/*
 * Fans each ad callback out to one primary listener and then to a list of extra listeners,
 * skipping null entries. Every override funnels through the private each helper with a Call
 * lambda. Callbacks that only IAdListener2 declares reach plain IAdListener targets either through
 * a fallback (show failure) or not at all (extra reward, stimulate fail). The constructor stores
 * the given list itself, so onDestroy trims the caller's list.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.AdCoreBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * Passes every callback on to the wrapped listener and to the extra listeners (either may be null).
 */
public class AdListenerAdapter implements IAdListener2 {
    private final IAdListener listener;
    private final List<IAdListener> extraListeners;

    public AdListenerAdapter(IAdListener listener, List<IAdListener> extraListeners) {
        this.listener = listener;
        this.extraListeners = extraListeners;
    }

    /**
     * One-method callback so each override can pass a lambda or method reference instead of
     * repeating the null checks and the loop.
     */
    private interface Call {
        void on(IAdListener l);
    }

    /**
     * The primary listener is called first, then the extras in list order; if one listener throws,
     * the ones after it are not called.
     */
    private void each(Call call) {
        if (listener != null) {
            call.on(listener);
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                if (l != null) {
                    call.on(l);
                }
            }
        }
    }

    @Override
    public void onAdLoaded() {
        each(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        each(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        each(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        each(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        each(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // Plain IAdListener targets lose the ErrorInfo and get the no-argument variant.
        each(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClosed() {
        each(IAdListener::onAdClosed);
    }

    @Override
    public void onRewardFinish() {
        each(IAdListener::onRewardFinish);
    }

    @Override
    public void onVideoFinish() {
        each(IAdListener::onVideoFinish);
    }

    @Override
    public void onSkippedVideo() {
        each(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        each(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onAdExtraReward(AdCoreBean extraReward) {
        // Targets that are only IAdListener are skipped.
        each(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(extraReward);
            }
        });
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        each(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onStimulateFail(errorInfo);
            }
        });
    }

    /** The worker is released: stops passing callbacks to the given extra listener, or to all of them when null. */
    public void onDestroy(IAdListener extraListener) {
        // Only the extra list changes here; the primary listener stays. Because the list is the
        // caller's own, clear and remove change it for the caller too, and they throw if that list
        // is unmodifiable.
        if (extraListeners == null) {
            return;
        }
        if (extraListener == null) {
            extraListeners.clear();
        } else {
            extraListeners.remove(extraListener);
        }
    }
}
