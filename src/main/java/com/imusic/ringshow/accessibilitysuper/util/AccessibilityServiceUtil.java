package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Float-window (draw over other apps) permission checks used by the permission pages.
 */
public class AccessibilityServiceUtil {

    /** True when the app may draw over other apps; granted at install time before Android M. */
    public static boolean canDrawOverlays(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean isOverlayGranted(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean isServiceEnabled(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        return canDrawOverlays(context);
    }
}
