// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), a vendor push service not served on Maven Central.
// register is recorded; no push id is ever issued.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public final class PushManager {
    private static volatile boolean registered;

    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
        registered = true;
    }
}
