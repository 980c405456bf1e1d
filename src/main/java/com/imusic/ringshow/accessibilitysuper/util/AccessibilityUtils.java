package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;

/** Float-window state as the fake permission lists show it. */
public class AccessibilityUtils {

    public static boolean isServiceEnabled(Context context) {
        return AccessibilityServiceUtil.canDrawOverlays(context);
    }
}
