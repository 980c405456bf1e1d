// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import java.util.Map;

/** A loaded feed ad (never handed out by this stand-in). */
public interface TTFeedAd {
    Map<String, Object> getMediaExtraInfo();
    void destroy();
    String getTitle();
    String getDescription();
    String getButtonText();
    String getSource();
    TTImage getIcon();
    List<TTImage> getImageList();
    /** 4: the ad downloads an app. */
    int getInteractionType();
    View getAdView();
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);
        void onAdCreativeClick(View view, TTFeedAd ad);
        void onAdShow(TTFeedAd ad);
    }
}
