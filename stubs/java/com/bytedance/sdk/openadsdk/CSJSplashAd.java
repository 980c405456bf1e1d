// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/** A loaded splash ad (never handed out by this stand-in). */
public interface CSJSplashAd {
    int getInteractionType();
    Map<String, Object> getMediaExtraInfo();
    View getSplashView();
    void setDownloadListener(TTAppDownloadListener listener);
    void setSplashAdListener(SplashAdListener listener);
    void setSplashClickEyeListener(SplashClickEyeListener listener);
    void showSplashClickEyeView(ViewGroup container);
    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);
        void onSplashClickEyeClick();
        void onSplashClickEyeClose();
    }
}
