// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill (they report "no ad" on the main looper).
package com.baidu.mobads.sdk.api;

/** Privacy switches; the stand-in only records them. */
public final class MobadsPermissionSettings {
    private static volatile boolean readDeviceId;
    private static volatile boolean location;
    private static volatile boolean storage;
    private static volatile boolean appList;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allow) { readDeviceId = allow; }
    public static void setPermissionLocation(boolean allow) { location = allow; }
    public static void setPermissionStorage(boolean allow) { storage = allow; }
    public static void setPermissionAppList(boolean allow) { appList = allow; }
}
