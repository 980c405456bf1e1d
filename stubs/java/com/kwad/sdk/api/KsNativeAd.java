// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/** A loaded self-rendered ad (never handed out by this stand-in). */
public interface KsNativeAd {
    Map<String, Object> getMediaExtraInfo();
    String getAdDescription();
    String getActionDescription();
    String getAppName();
    String getAppIconUrl();
    String getAdSource();
    /** Urls of the ad's pictures. */
    List<String> getImageUrls();
    /** 1: the ad downloads an app. */
    int getInteractionType();
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);
        void onAdShow(KsNativeAd ad);
    }
}
