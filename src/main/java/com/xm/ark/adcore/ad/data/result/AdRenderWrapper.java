/*
 * Decorator over INativeAdRender. Each interface method is forwarded unchanged to the wrapped
 * render, so a subclass overrides only the calls it wants to change and inherits the rest.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRender;

/** A render that passes every call on to another render (subclasses change some of them). */
public class AdRenderWrapper implements INativeAdRender {
    /**
     * Must be non-null. It is stored without a check, and every forwarded call uses it directly.
     */
    private final INativeAdRender delegate;

    public AdRenderWrapper(INativeAdRender delegate) {
        this.delegate = delegate;
    }

    @Override
    public ViewGroup getAdContainer() {
        return delegate.getAdContainer();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return delegate.getBannerContainer();
    }

    /**
     * Forwards the native ad data as given. Any change to how ad data is bound belongs in a
     * subclass override.
     */
    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        delegate.setNativeDate(nativeAd);
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        delegate.setDisplayMarquee(displayMarquee);
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        delegate.setEnableDownloadGuide(enableDownloadGuide);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        delegate.setWrapHeight(wrapHeight);
    }
}
