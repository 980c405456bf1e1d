/*
 * Closes a feed ad when its close view is clicked by detaching the render's ad container from the
 * view tree, and sometimes its parent as well. It then fires the ad listener's close callback and
 * reports the click to Sensors auto-tracking.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * Removes the feed ad from its container when clicked and notifies the ad listener.
 */
public final class AdCloseClickListener implements android.view.View.OnClickListener {

    public final NativeAd nativeAd;

    public final BaseFeedRender feedRender;

    public AdCloseClickListener(BaseFeedRender feedRender, NativeAd nativeAd) {
        this.feedRender = feedRender;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onClick(View view) {
        BaseFeedRender feedRender = this.feedRender;
        NativeAd nativeAd = this.nativeAd;
        // The parent is null when the container is not attached, and then only the container
        // removal below is tried.
        ViewGroup parent = (ViewGroup) feedRender.mAdContainer.getParent();
        if (parent != null) {
            try {
                String parentName = parent.getClass().getName();
                // The parent is detached only when its runtime class name equals one of these
                // decoded names, so the wrapper around the ad leaves the screen too; any exception
                // is swallowed so the close still proceeds.
                if (StringDecoder.decode("").equals(parentName) ||
                        StringDecoder.decode("").equals(parentName) ||
                        StringDecoder.decode("").equals(parentName) ||
                        StringDecoder.decode("").equals(parentName)) {
                    ViewUtils.removeParent(parent);
                }
            } catch (Exception e) {
            }
        }
        try {
            // The container is removed whether or not the parent check matched, and a failure here
            // still lets the listener be notified.
            ViewUtils.removeParent(feedRender.mAdContainer);
        } catch (Exception e) {
        }

        IAdListener adListener = nativeAd.getAdListener();
        // With no listener set, the ad disappears without any close callback.
        if (adListener != null) {
            adListener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
