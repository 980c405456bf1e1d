/*
 * Starts the service client only when module creation marked the initializer ready; otherwise it
 * does nothing.
 */
package com.zx.network;

/** Starts the module's service client. */
public class InitTask implements Runnable {
    private final SdkInitializer initializer;

    public InitTask(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        if (initializer.ready.get()) {
            SdkManager.getServiceClient().initialize();
        }
    }
}
