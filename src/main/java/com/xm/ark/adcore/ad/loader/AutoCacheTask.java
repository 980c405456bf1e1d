/*
 * Runnable that, when run, hands the DelayedResultCallback it was built with to removeCallback on
 * the shared AutoStrategyManager instance.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AutoStrategyManager;

import unnamed.DelayedResultCallback;

/**
 * 自动策略填充缓存 回调任务 用于取消回调
 */
public final class AutoCacheTask implements Runnable {

    public final DelayedResultCallback task;

    @Override
    public final void run() {
        AutoStrategyManager.getInstance().removeCallback(this.task);
    }

    public AutoCacheTask(DelayedResultCallback task) {
        this.task = task;
    }
}
