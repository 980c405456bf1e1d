package com.zx.network;

import android.content.Context;

/** Creates the module in the background: starts the SDK on the host's context. */
public class InitWorker implements Runnable {
    private final SdkInitializer initializer;
    private final Context context;

    public InitWorker(SdkInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        SdkManager.init(context);
        initializer.ready.set(SdkManager.initialized.get());
    }
}
