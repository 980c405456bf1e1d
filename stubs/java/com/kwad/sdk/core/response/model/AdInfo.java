// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill.
package com.kwad.sdk.core.response.model;

/** Ad description model whose public fields the project reads (via reflection on a loaded ad). */
public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String appPackageName;
        public String corporationName;
        public String productName;
        public String adDescription;
    }
}
