// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill.
package com.kwad.sdk.api;

import java.util.Map;

/** Ad request parameters (the stand-in keeps none of them). */
public class KsScene {
    public static class Builder {
        public Builder(long posId) {
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) { return this; }
        public Builder setBidResponse(String bidResponse) { return this; }
        public KsScene build() { return new KsScene(); }
    }
}
