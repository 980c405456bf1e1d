// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill (they report onNoAD on the main looper).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();
    void onVideoLoading();
    void onVideoReady(long videoDuration);
    void onVideoStart();
    void onVideoPause();
    void onVideoComplete();
    void onVideoError(AdError error);
    void onVideoPageOpen();
    void onVideoPageClose();
}
