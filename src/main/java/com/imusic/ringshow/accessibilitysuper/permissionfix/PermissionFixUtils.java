package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;

/** System-setting permission state as the fake permission lists show it. */
public class PermissionFixUtils {

    public static boolean isGranted(Context context) {
        return AccessibilityPermissionChecker.hasSystemSettingPermission(context);
    }
}
