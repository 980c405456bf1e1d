/*
 * Shows a native ad as an interstitial. initView gets the render for the ad style from
 * NativeAdLayFactory, lets the subclass wrap it when it is an interstitial render, fills it with
 * the ad's material and adds its container. A tap on the whole view then reports the close, but
 * only after a delayed task has cleared totalCountdownTime, so setTotalCountdownTime has to be
 * called before initView.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;

/**
 * 自渲染插屏广告的内容：用广告样式的渲染展示素材，倒计时结束后可关闭
 */
public abstract class NativeInteractionView2 extends FrameLayout {
    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final AdListener adListener;
    /** 误点率（百分比） */
    private int errorClickRate;
    /** 关闭按钮出现前的倒计时（秒） */
    private int totalCountdownTime;

    public NativeInteractionView2(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd,
                                  AdListener adListener) {
        super(context);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.adListener = adListener;
    }

    /**
     * 包装插屏渲染，由加载器决定
     */
    protected abstract IInteractionAdRender wrapRender(IInteractionAdRender render);

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    /**
     * 创建渲染、填入素材并展示；倒计时结束（或无倒计时）时点击关闭
     */
    public void initView() {
        // Clears earlier content so a repeated initView does not stack renders.
        removeAllViews();
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(adStyle, getContext(), this, nativeAd);
        if (render instanceof IInteractionAdRender) {
            // Only interstitial renders are wrapped and shown the countdown; other renders appear
            // without it, though the tap-to-close delay still applies.
            IInteractionAdRender interactionRender = wrapRender((IInteractionAdRender) render);
            interactionRender.renderCountdownTime(totalCountdownTime);
            render = interactionRender;
        }
        // Without params the render keeps its own marquee setting.
        if (params != null) {
            render.setDisplayMarquee(params.isDisPlayMarquee());
        }
        render.setNativeDate(nativeAd);
        addView(render.getAdContainer());
        // Taps during the countdown do nothing; after it, each tap calls onAdClosed.
        setOnClickListener(v -> {
            if (totalCountdownTime <= 0 && adListener != null) {
                adListener.onAdClosed();
            }
        });
        // The countdown is in seconds, so 5 gives a 5000 ms delay; with zero or less the task runs
        // at once, and the tap check already passes.
        postDelayed(() -> totalCountdownTime = 0, totalCountdownTime * 1000L);
        // Reported once the render is added, before the countdown ends.
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }
}
