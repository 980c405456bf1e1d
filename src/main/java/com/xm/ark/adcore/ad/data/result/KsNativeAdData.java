/*
 * Adapts a Kuaishou KsNativeAd to NativeAd. The getters map the ad's action text, description, app
 * icon, image URLs, source and app name, and doRegister wires its click and show callbacks to
 * notifyAdClick and notifyAdShow. Unlike the CSJ feed adapter, it has no ready-made view and
 * releases nothing when unregistered.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/** A Kuaishou self-rendered ad as the SDK's native ad data: its texts and images, clicks and shows reported. */
public class KsNativeAdData extends NativeAd<KsNativeAd> {

    public KsNativeAdData(KsNativeAd ad, IAdListener listener) {
        super(ad, listener);
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public View getAdvancedView() {
        // Always null, so callers must build the ad's layout from the text and image data.
        return null;
    }

    @Override
    public String getBtnText() {
        // The button text is the ad's action description.
        return mNativeAdObj.getActionDescription();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> urls = mNativeAdObj.getImageUrls();
        // A null list is replaced by a new empty list on each call. A non-null list is returned
        // exactly as the Kuaishou object gives it.
        return urls != null ? urls : new ArrayList<>();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getAdSource();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        // The title is the ad's app name, not a separate headline.
        return mNativeAdObj.getAppName();
    }

    @Override
    public boolean isIsApp() {
        // Only interaction type 1 counts as an app ad. Every other value returns false.
        return mNativeAdObj.getInteractionType() == 1;
    }

    /**
     * Leaves the KsNativeAd untouched. Unlike FeedNativeAd, nothing is destroyed here.
     */
    @Override
    public void unRegisterView() {
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {
        // The single-view form wraps the view in a one-item list and delegates to the list form.
        List<View> views = new ArrayList<>();
        views.add(view);
        doRegister(container, views);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> rootViewList) {
        // The Kuaishou call takes one view list, so the container and that list are all that get
        // registered. Clicks and shows on those views are then reported through the NativeAd
        // notify methods.
        mNativeAdObj.registerViewForInteraction(container, rootViewList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
