// Stand-in for the TongDun FraudMetrix SDK (cn.tongdun.android), a vendor device-fingerprint service not served on
// Maven Central. It collects nothing: init is recorded, the "black box" it hands out is empty.
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public final class FMAgent {
    private static volatile boolean initialized;

    private FMAgent() {
    }

    public static void init(Context context, TDOption option) {
        initialized = true;
    }

    /** The device's black box; empty here, no fingerprint is collected. */
    public static String onEvent(Context context) {
        return "";
    }

    public static class Builder {
        public Builder production(boolean production) { return this; }
        public Builder disableInstallPackageList() { return this; }
        public Builder disableSensor() { return this; }
        public Builder callback(FMCallback callback) { return this; }
        public TDOption build() { return new TDOption(); }
    }
}
