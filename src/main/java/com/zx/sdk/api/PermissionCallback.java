package com.zx.sdk.api;

/** Answer of the user to the ZXID permission request. */
public interface PermissionCallback {
    void onAuthorized();

    void onUnauthorized();
}
