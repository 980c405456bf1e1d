// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill (they report "no ad" on the main looper).
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** SDK configuration; {@link #init()} records that the SDK was started. */
public class BDAdConfig {
    private static volatile boolean initialized;

    public void init() {
        initialized = true;
    }

    public static class Builder {
        public Builder setAppName(String appName) { return this; }
        public Builder setAppsid(String appsid) { return this; }
        public BDAdConfig build(Context context) { return new BDAdConfig(); }
    }
}
