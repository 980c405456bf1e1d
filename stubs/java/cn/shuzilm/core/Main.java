// Stand-in for the ShuMeng device-id SDK (cn.shuzilm.core), a vendor device-id service not served on Maven Central.
// It knows no device ids: every query answers with no id (null).
package cn.shuzilm.core;

import android.content.Context;

/** SDK entry: init and config are recorded; id queries answer at once with no id. */
public final class Main {
    private static volatile boolean initialized;

    private Main() {
    }

    /** Receives the device id asked for with {@link #getQueryID} (the SDK spells it this way). */
    public interface QuertyIDCallback {
        void onQueryIDCallback(String id);
    }

    public static void init(Context context, String appKey) {
        initialized = true;
    }

    public static void setConfig(String key, String value) {
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }

    public static void getQueryID(Context context, String channel, String message, int type, QuertyIDCallback callback) {
        if (callback != null) {
            callback.onQueryIDCallback(null);
        }
    }
}
