// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill.
package com.kwad.sdk.api;

import java.util.Map;

/** A loaded self-rendered ad (never handed out by this stand-in). */
public interface KsNativeAd {
    Map<String, Object> getMediaExtraInfo();
}
