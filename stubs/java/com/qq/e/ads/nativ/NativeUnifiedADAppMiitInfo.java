// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill (they report onNoAD on the main looper).
package com.qq.e.ads.nativ;

/** Compliance data of the app a native ad advertises. */
public interface NativeUnifiedADAppMiitInfo {
    String getAppName();
    String getAuthorName();
    String getPermissionsUrl();
    String getPrivacyAgreement();
    String getVersionName();
}
