// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** A loaded feed ad (never handed out by this stand-in). */
public interface TTFeedAd {
    Map<String, Object> getMediaExtraInfo();
    void destroy();
}
