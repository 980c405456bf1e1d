/*
 * Stores the enabled flag as 1 or 0 in AppConfig.retryLimit and passes it to insertRecord with the
 * number 20, writing only when the value changes; any throwable is reported, not thrown.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

public class FlagUpdateTask implements Runnable {
    public final boolean enabled;

    public FlagUpdateTask(SdkManager sdkManager, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        try {
            SqliteKeyStore sqliteKeyStore = ((AppContext2.AppStateHolder) null).storage.keyStore;
            int value = this.enabled ? 1 : 0;
            if (value != AppConfig.retryLimit) {
                AppConfig.retryLimit = value;
                sqliteKeyStore.insertRecord(20, "" + AppConfig.retryLimit, false);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, StringBuilderUtils.createBuilder(StringDecoder.decode("")));
        }
    }
}
