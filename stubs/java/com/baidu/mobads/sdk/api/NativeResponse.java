// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill (they report "no ad" on the main looper).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;
import java.util.Map;

/** A loaded self-rendered ad (never handed out by this stand-in). */
public interface NativeResponse {
    String getTitle();
    String getDesc();
    String getIconUrl();
    String getImageUrl();
    List<String> getMultiPicUrls();
    String getBrandName();
    String getBaiduLogoUrl();
    String getVideoUrl();
    int getDuration();
    int getAdActionType();
    int getStyleType();
    String getECPMLevel();
    void biddingSuccess(String price);
    void biddingFail(String reason, Map<String, Object> info);
    void recordImpression(View view);
    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    interface AdInteractionListener {
        void onADExposed();
        void onADExposureFailed(int reason);
        void onADStatusChanged();
        void onAdClick();
        void onAdUnionClick();
    }
}
