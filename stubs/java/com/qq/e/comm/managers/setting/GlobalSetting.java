// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill (they report onNoAD on the main looper).
package com.qq.e.comm.managers.setting;

/** Privacy switches; the stand-in only records them. */
public final class GlobalSetting {
    private static volatile boolean agreePrivacyStrategy = true;
    private static volatile boolean collectAppInstallStatus = true;

    private GlobalSetting() {
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }
}
