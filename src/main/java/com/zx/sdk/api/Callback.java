package com.zx.sdk.api;

/** Failure of a ZXID SDK request. */
public interface Callback {
    void onFailed(int code, String msg);
}
