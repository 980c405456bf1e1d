/*
 * Adapts a CSJ TTFeedAd to the SDK's NativeAd. The getters read texts and images from the wrapped
 * ad object, while the source type comes from the loader's source. doRegister hooks the ad's
 * interaction callbacks to notifyAdClick and notifyAdShow. DrawFeedNativeAd reuses all of this
 * unchanged for draw feed ads.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/** A CSJ (Pangle) feed ad as the SDK's native ad data: its texts and images, clicks and shows reported. */
public class FeedNativeAd<T extends TTFeedAd> extends NativeAd<T> {
    /**
     * The loader is used only by getSourceType.
     */
    private final AdLoader loader;
    private List<String> imageUrls;

    public FeedNativeAd(T feedAd, IAdListener listener, AdLoader loader) {
        super(feedAd, listener);
        this.loader = loader;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public View getAdvancedView() {
        // Returns the ad's own view from the CSJ object, so callers can show it without laying out
        // the texts and images themselves.
        return mNativeAdObj.getAdView();
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        TTImage icon = mNativeAdObj.getIcon();
        // A missing icon gives null rather than an empty string.
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built on the first call and cached. Later calls return the same list object,
        // so the ad's image list is read only once. A null image list gives an empty result, and
        // null entries are skipped.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<TTImage> images = mNativeAdObj.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    if (image != null) {
                        imageUrls.add(image.getImageUrl());
                    }
                }
            }
        }
        return imageUrls;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getSourceType() {
        // Unlike the other getters, this reads from the loader's source, not from the ad object.
        return loader.getSource().getSourceType();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // Only interaction type 4 counts as an app ad. Every other value returns false.
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public void unRegisterView() {
        // Destroys the wrapped CSJ ad rather than just detaching views, so this object should not
        // be registered or read from again afterwards.
        mNativeAdObj.destroy();
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {
        // The single-view form wraps the view in a one-item list and delegates to the list form,
        // so both forms register the same way.
        List<View> views = new ArrayList<>();
        views.add(view);
        doRegister(container, views);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> rootViewList) {
        // The same list is passed as both the click views and the creative-click views. Both click
        // callbacks lead to notifyAdClick, so the two kinds of click are not told apart.
        mNativeAdObj.registerViewForInteraction(container, rootViewList, rootViewList, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTFeedAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTFeedAd ad) {
                notifyAdShow();
            }
        });
    }
}
