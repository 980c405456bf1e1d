/*
 * Wraps a caller's permission callback. Each answer is saved in the shared PermissionFlow first,
 * so later checks see it, and is then forwarded if a callback was given.
 */
package com.zx.network;

import com.zx.sdk.api.PermissionCallback;

/** Records the user's permission answer, then tells the caller. */
public class PermissionProxy implements PermissionCallback {
    private final PermissionCallback callback;

    public PermissionProxy(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthorized() {
        PermissionFlow.InstanceHolder.INSTANCE.setAuthorized(true);
        if (callback != null) {
            callback.onAuthorized();
        }
    }

    @Override
    public void onUnauthorized() {
        PermissionFlow.InstanceHolder.INSTANCE.setAuthorized(false);
        if (callback != null) {
            callback.onUnauthorized();
        }
    }
}
