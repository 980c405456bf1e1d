// Stand-in for the vivo push SDK (com.vivo.push), a vendor push service not served on Maven Central.
// Push is never supported: turning it on reports failure through the listener.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public final class PushClient {
    /** State passed to the listener: push is not supported. */
    private static final int STATE_NOT_SUPPORTED = 101;

    private static final PushClient INSTANCE = new PushClient();
    private volatile boolean initialized;

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() throws VivoPushException {
        initialized = true;
    }

    /** Register id of this device; none, push is never turned on. */
    public String getRegId() {
        return null;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }
}
