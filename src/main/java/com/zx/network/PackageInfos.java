package com.zx.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Package information of installed apps. */
public final class PackageInfos {
    private PackageInfos() {
    }

    /** The package's information, or null when it is not installed. */
    public static PackageInfo getPackageInfo(String packageName, int flags) {
        try {
            return DeviceInfo.getPackageManager(AppConfig.appContext).getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
