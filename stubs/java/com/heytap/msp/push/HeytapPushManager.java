// Stand-in for the OPPO/HeyTap push SDK (com.heytap.msp.push), a vendor push service not served on Maven Central.
// Push is never supported: registration reports failure through the callback.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    /** Code passed to onRegister: the push service is not available. */
    private static final int ERROR_SERVICE_UNAVAILABLE = -2;

    private static volatile boolean initialized;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(ERROR_SERVICE_UNAVAILABLE, null);
        }
    }

    public static void requestNotificationPermission() {
    }
}
