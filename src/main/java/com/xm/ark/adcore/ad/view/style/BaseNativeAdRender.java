/*
 * Turns a NativeAd into a view built from a layout that a subclass supplies. The constructor
 * inflates that layout and then calls initBannerRender. setNativeDate binds the ad to this render,
 * fills in the texts and images, then registers the click views with the ad. Picture drawing goes
 * to the banner render when one was set, otherwise to getBannerIV.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AbstractBannerRender;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A native ad render built from a layout: subclasses give the layout and its views; the render fills
 * in title, description, icon, button and picture and registers the clickable views with the ad.
 */
public abstract class BaseNativeAdRender implements INativeAdRender {
    /**
     * Inflated root of the ad; getAdContainer returns it, and it is also the fallback click view.
     */
    protected final Context context;
    protected final ViewGroup mAdContainer;
    /**
     * The four fields below are only stored here, for subclasses to read.
     */
    protected int btnTextColor;
    protected int adStyle;
    protected boolean shakeEnable;
    protected Map<String, String> extraInfos;
    private AbstractBannerRender bannerRender;

    public BaseNativeAdRender(Context context, ViewGroup parent) {
        this.context = context;
        // attachToRoot is false, so the view is not added to parent; parent only supplies layout
        // params. It is assigned before initBannerRender runs, so that hook can already find views
        // in it. Subclass fields are not yet set during this constructor.
        this.mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);
        initBannerRender();
    }

    @LayoutRes
    public abstract int getAdContainerLayout();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract ImageView getIconIV();

    public abstract ImageView getAdTagIV();

    public abstract TextView getBtnTV();

    public abstract ImageView getBannerIV();

    /** The view that takes the ad's clicks. */
    public abstract View getClickView();

    /** Sets up the render of the ad's picture or video ({@link #setBannerRender}). */
    protected abstract void initBannerRender();

    public Context getContext() {
        return context;
    }

    protected void setBannerRender(AbstractBannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    public void setExtraInfos(Map<String, String> extraInfos) {
        this.extraInfos = extraInfos;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        if (nativeAd == null) {
            return;
        }
        // Binds the ad to this render before any view is filled in.
        nativeAd.setRender(this);
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        loadImage(getIconIV(), nativeAd.getIconUrl());
        loadImage(getAdTagIV(), nativeAd.getAdTagUrl());
        // A banner render takes over the picture or video. Without one, the first image URL goes
        // to getBannerIV, and a null or empty list hides that view.
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        } else {
            List<String> images = nativeAd.getImageUrlList();
            loadImage(getBannerIV(), images != null && !images.isEmpty() ? images.get(0) : null);
        }
        // One click view is always registered: getClickView, or the whole container when that is
        // null. The button is added too when present.
        List<View> clickViews = new ArrayList<>();
        View clickView = getClickView();
        clickViews.add(clickView != null ? clickView : mAdContainer);
        if (getBtnTV() != null) {
            clickViews.add(getBtnTV());
        }
        nativeAd.registerView(mAdContainer, clickViews);
    }

    /**
     * Null or empty text hides the view with GONE, so the empty row takes no space.
     */
    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * No view means nothing happens; an empty URL hides the view instead of showing a stale or
     * blank image.
     */
    private static void loadImage(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(url, view, ImageOptionUtils.getDefaultOption());
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        // A MARQUEE ellipsis only scrolls on a single-line, selected TextView. Turning it off goes
        // back to END truncation.
        TextView title = getAdTitleTV();
        if (title != null) {
            title.setSingleLine(displayMarquee);
            title.setEllipsize(displayMarquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            title.setSelected(displayMarquee);
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
    }

    /** {@code wrapHeight}: the ad is only as high as its content. */
    @Override
    public void setWrapHeight(boolean wrapHeight) {
        // Params are null when the container was inflated with no parent, and then nothing
        // changes. Passing false never restores an earlier height.
        ViewGroup.LayoutParams params = mAdContainer.getLayoutParams();
        if (params != null && wrapHeight) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mAdContainer.setLayoutParams(params);
        }
    }
}
