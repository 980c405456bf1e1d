/*
 * Runnable that gives one fixed boolean result to a ResultCallback. Both are captured at
 * construction, so the value is fixed when the runnable is built, not when it runs.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.core.ResultCallback;

/**
 * 在主线程下发自动策略的请求结果
 */
final class ResultCallbackRunnable implements Runnable {
    private final ResultCallback<Boolean> callback;
    private final boolean success;

    ResultCallbackRunnable(ResultCallback<Boolean> callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        callback.onResult(success);
    }
}
