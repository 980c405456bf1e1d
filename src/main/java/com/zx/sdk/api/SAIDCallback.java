package com.zx.sdk.api;

/** Failure of a SAID request. */
public interface SAIDCallback {
    void onFailed(int code, String msg);
}
