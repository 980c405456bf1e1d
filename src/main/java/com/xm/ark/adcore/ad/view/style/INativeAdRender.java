package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/** Shows a native (self-rendered) ad in a view of its own. */
public interface INativeAdRender {
    /** The ad's root view. */
    ViewGroup getAdContainer();

    /** The view the ad's picture or video goes into. */
    ViewGroup getBannerContainer();

    void setNativeDate(NativeAd<?> nativeAd);

    void setDisplayMarquee(boolean displayMarquee);

    void setEnableDownloadGuide(boolean enableDownloadGuide);

    void setWrapHeight(boolean wrapHeight);
}
