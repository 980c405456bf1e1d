/*
 * Runnable that, when run, removes one Boolean result callback from the AutoStrategyManager
 * singleton, so later strategy results no longer reach it.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AutoStrategyManager;
import com.xm.ark.adcore.core.ResultCallback;

/**
 * 等待自动策略的回调已下发后，不再等待策略请求的结果
 */
final class AfterCallbackTask implements Runnable {
    private final ResultCallback<Boolean> callback;

    AfterCallbackTask(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AutoStrategyManager.getInstance().removeCallback(callback);
    }
}
