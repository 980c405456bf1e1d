// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill.
package com.kwad.sdk.api;

/** Privacy switches the app hands to the SDK; defaults allow nothing and know nothing. */
public abstract class KsCustomController {
    public boolean canUsePhoneState() { return false; }
    public String getImei() { return null; }
    public boolean canUseOaid() { return false; }
    public String getOaid() { return null; }
    public boolean canReadInstalledPackages() { return false; }
    public String getAndroidId() { return null; }
}
