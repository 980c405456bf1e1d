package com.zx.network;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.Callback;
import com.zx.sdk.api.SAIDCallback;

/**
 * Service client of the ZXID server. The server protocol lives in the module's native code, which is not
 * part of this build: requests fail through the caller's callback.
 */
public class SaidProvider {
    /** Code of a request that the service cannot serve. */
    private static final int CODE_UNAVAILABLE = 10000;

    private boolean initialized;

    public void initialize() {
        initialized = true;
    }

    public void requestSaid(String appId, String appSecret, String sessionToken, String accountId, String phone,
                            String channel, SAIDCallback callback) {
        if (callback != null) {
            callback.onFailed(CODE_UNAVAILABLE, StringDecoder.decode(""));
        }
    }

    public void fetch(String url, Callback callback) {
        if (callback != null) {
            callback.onFailed(CODE_UNAVAILABLE, StringDecoder.decode(""));
        }
    }

    public void retry(String url, Callback callback) {
        if (callback != null) {
            callback.onFailed(CODE_UNAVAILABLE, StringDecoder.decode(""));
        }
    }

    /** The one instance. */
    public static final class InstanceHolder {
        public static final SaidProvider INSTANCE = new SaidProvider();
    }
}
