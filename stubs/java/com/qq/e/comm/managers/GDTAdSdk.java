// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill (they report onNoAD on the main looper).
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

/** SDK entry: init records the call. */
public final class GDTAdSdk {
    private static volatile boolean initialized;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        initialized = true;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public interface GDTAdManager {
        /** Buyer id for a server-side bid; the stand-in has none (empty string). */
        String getBuyerId(Map<String, Object> params);
    }

    private static final GDTAdManager MANAGER = params -> "";
}
