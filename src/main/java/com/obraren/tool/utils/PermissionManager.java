package com.obraren.tool.utils;

/** Whether one of the app's screens is visible, as the activity tracker reports it. */
public final class PermissionManager {
    private static volatile boolean appVisible;

    private PermissionManager() {
    }

    public static void setAppVisible(boolean visible) {
        appVisible = visible;
    }

    public static boolean isAppVisible() {
        return appVisible;
    }
}
