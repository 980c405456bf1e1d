// Stand-in for the Getui push SDK (com.igexin.sdk), a vendor push service not served on Maven Central.
// initialize is recorded; no client id is ever issued.
package com.igexin.sdk;

import android.content.Context;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private volatile boolean initialized;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
    }
}
