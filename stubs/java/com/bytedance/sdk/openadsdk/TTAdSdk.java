// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** SDK entry: init records the call and reports success; every load reports "no ad" on the main looper. */
public final class TTAdSdk {
    /** Error code reported for every load: no ad filled. */
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "stand-in SDK: no ad";

    private static volatile boolean initialized;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();
        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return NATIVE;
        }

        @Override
        public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
            return "";
        }
    };

    private static final TTAdNative NATIVE = new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            MAIN.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MSG)));
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }
    };
}
