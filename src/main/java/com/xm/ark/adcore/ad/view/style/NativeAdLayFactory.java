package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/** The SDK's own render of a native ad, used when the app gives none. */
public final class NativeAdLayFactory {
    private NativeAdLayFactory() {
    }

    /** Every ad style is shown with {@link VideoDrawStyle}, the built-in style of this SDK. */
    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd) {
        return new VideoDrawStyle(context, container);
    }
}
