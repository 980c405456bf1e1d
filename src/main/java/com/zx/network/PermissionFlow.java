package com.zx.network;

import android.os.Handler;
import android.os.Looper;

/** The user's answer to the ZXID permission request (none yet, authorized, refused). */
public class PermissionFlow {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private volatile Boolean authorized;

    /** True while the user has not answered. */
    public boolean needsRequest() {
        return authorized == null;
    }

    public boolean isAuthorized() {
        return Boolean.TRUE.equals(authorized);
    }

    void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    /** The one instance. */
    public static final class InstanceHolder {
        public static final PermissionFlow INSTANCE = new PermissionFlow();
    }
}
