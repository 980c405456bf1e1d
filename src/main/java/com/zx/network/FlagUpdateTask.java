package com.zx.network;

import com.quavafen.callshow.StringDecoder;

public class FlagUpdateTask implements Runnable {
    public final boolean enabled;

    public FlagUpdateTask(SdkManager sdkManager, boolean z) {
        this.enabled = z;
    }

    @Override
    public void run() {
        try {
            SqliteKeyStore sqliteKeyStore = ((AppContext2.AppStateHolder) null).storage.keyStore;
            int i = this.enabled ? 1 : 0;
            if (i != AppConfig.retryLimit) {
                AppConfig.retryLimit = i;
                sqliteKeyStore.insertRecord(20, "" + AppConfig.retryLimit, false);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, StringBuilderUtils.createBuilder(StringDecoder.decode("")));
        }
    }
}
