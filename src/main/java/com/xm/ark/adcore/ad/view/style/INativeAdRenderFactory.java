package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/** Makes the caller's own view for a native ad of the given style. */
public interface INativeAdRenderFactory {
    INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd nativeAd);
}
