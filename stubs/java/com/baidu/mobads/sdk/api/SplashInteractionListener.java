// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill (they report "no ad" on the main looper).
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();
    void onAdFailed(String message);
    void onAdPresent();
    void onAdDismissed();
    void onAdClick();
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onLpClosed();
}
