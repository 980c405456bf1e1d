/*
 * A splash render over the native-ad base: SplashStyle supplies the layout and its view ids, and
 * an AdvancedBannerRender fills the media container. It has no close button, and destroy detaches
 * the root view from its parent.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;

/** A self-rendered splash: the ad's picture or video over the whole container, its texts and button below. */
public class SplashStyle extends BaseFeedRender {

    public SplashStyle(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.scenesdk_splash_style_layout;
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.ad_title);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_des);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.ad_btn);
    }

    @Override
    public ImageView getBannerIV() {
        // Null is fine here because initBannerRender always sets a banner render, so the base
        // class never asks for this view.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.ad_view_container);
    }

    @Override
    public View getCloseBtn() {
        // With null, BaseFeedRender attaches no close listener.
        return null;
    }

    @Override
    @NonNull
    public View getClickView() {
        // Marked NonNull, so the layout must contain click_view or the base class falls back to
        // the whole container.
        return mAdContainer.findViewById(R.id.click_view);
    }

    @Override
    protected void initBannerRender() {
        // Runs inside the superclass constructor, after mAdContainer is inflated, so the container
        // lookup works.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    /** Takes the splash view out of its container. */
    public void destroy() {
        // A view that was never attached has no parent, and then nothing happens.
        ViewGroup parent = (ViewGroup) mAdContainer.getParent();
        if (parent != null) {
            parent.removeView(mAdContainer);
        }
    }
}
