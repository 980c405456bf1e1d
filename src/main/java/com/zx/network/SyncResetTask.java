/*
 * Runnable that resets sync state: it sets AppConfig.syncMode to 0 and stores 0 in UsagePriority's
 * shared store, and reports any failure to ErrorReporter.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

public class SyncResetTask implements Runnable {

    public SyncResetTask(SdkManager manager) {
    }

    @Override
    public void run() {
        try {
            AppConfig.syncMode = 0;
            UsagePriority.InstanceHolder.INSTANCE.store.setValue(0);
        } catch (Throwable t) {
            ErrorReporter.report(t, StringBuilderUtils.createBuilder(StringDecoder.decode("")));
        }
    }
}
