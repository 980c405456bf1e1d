// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill.
package com.kwad.sdk.api;

/** SDK configuration (the stand-in keeps nothing of it). */
public class SdkConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder appKey(String appKey) { return this; }
        public Builder appWebKey(String appWebKey) { return this; }
        public Builder showNotification(boolean show) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder customController(KsCustomController controller) { return this; }
        public SdkConfig build() { return new SdkConfig(); }
    }
}
