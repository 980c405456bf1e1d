package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/** A feed ad render whose close button takes the ad out of the page. */
public abstract class BaseFeedRender extends BaseNativeAdRender {

    public BaseFeedRender(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /** The close button, or null. */
    public abstract View getCloseBtn();

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        super.setNativeDate(nativeAd);
        View closeBtn = getCloseBtn();
        if (closeBtn != null && nativeAd != null) {
            closeBtn.setOnClickListener(new AdCloseClickListener(this, nativeAd));
        }
    }
}
