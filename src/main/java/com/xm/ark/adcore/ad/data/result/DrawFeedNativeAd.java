package com.xm.ark.adcore.ad.data.result;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

/** A CSJ draw (full-screen vertical video) feed ad: a feed ad whose view is the video. */
public class DrawFeedNativeAd extends FeedNativeAd<TTDrawFeedAd> {
    public DrawFeedNativeAd(TTDrawFeedAd drawFeedAd, IAdListener listener, AdLoader loader) {
        super(drawFeedAd, listener, loader);
    }
}
