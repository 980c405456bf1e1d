package com.zx.network;

import com.zx.sdk.common.utils.ZXTask;

/** Error callback of the start task: its failure goes to {@code config.listener}. */
public class StartCallback implements ZXTask.ErrorCallback {
    public final SdkInitializer config;

    public StartCallback(SdkInitializer config) {
        this.config = config;
    }
}
