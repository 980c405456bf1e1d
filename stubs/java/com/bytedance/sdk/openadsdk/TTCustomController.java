// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill.
package com.bytedance.sdk.openadsdk;

/** Privacy switches the app hands to the SDK; defaults allow nothing and know nothing. */
public abstract class TTCustomController {
    public boolean isCanUsePhoneState() { return false; }
    public String getDevImei() { return null; }
    public String getDevOaid() { return null; }
    public boolean alist() { return false; }
}
