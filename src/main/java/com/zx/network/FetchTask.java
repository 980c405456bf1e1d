/*
 * Runnable that hands a URL and a callback to the service client's fetch on whatever thread runs
 * it. Any throwable becomes an onFailed call with code 10000 and is then reported.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.Callback;

public class FetchTask implements Runnable {
    public final String url;
    public final Callback callback;

    public FetchTask(SdkManager sdkManager, String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            SdkManager.getServiceClient().fetch(url, callback);
        } catch (Throwable t) {
            // The callback may be null; the error is still reported.
            if (callback != null) {
                callback.onFailed(10000, t.getMessage());
            }

            ErrorReporter.report(t, StringBuilderUtils.createBuilder(StringDecoder.StringResolver("")));
        }
    }
}
