// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill.
package com.kwad.sdk.api;

import java.util.List;

/** Loads ads; see {@link KsAdSDK}: every load reports "no ad". */
public interface KsLoadManager {
    /** Token for a server-side bid; the stand-in has none (empty string). */
    String getBidRequestToken(KsScene scene);
    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);
    void loadFeedAd(KsScene scene, FeedAdListener listener);
    void loadNativeAd(KsScene scene, NativeAdListener listener);
    void loadDrawAd(KsScene scene, DrawAdListener listener);
    void loadInterstitialAd(KsScene scene, InterstitialAdListener listener);
    void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener);
    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    interface DrawAdListener {
        void onError(int code, String msg);
        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    interface InterstitialAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoResult(List<KsRewardVideoAd> ads);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }
}
