package com.xm.ark.base.services.function.common;

/** Failure result of a module function. */
public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
