package com.rn.io.utils;

import unnamed.EnvironmentCheck;

final class NetworkCheckTask implements Runnable {
    final ResultCallback callback;

    NetworkCheckTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        int defaultValue = DailyStatsReporter.DEFAULT_VALUE;
        if (!EnvironmentCheck.check()) {
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }
}
