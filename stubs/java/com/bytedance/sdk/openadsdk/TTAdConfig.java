// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill.
package com.bytedance.sdk.openadsdk;

/** SDK configuration (the stand-in keeps nothing of it). */
public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder customController(TTCustomController controller) { return this; }
        public Builder data(String data) { return this; }
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
