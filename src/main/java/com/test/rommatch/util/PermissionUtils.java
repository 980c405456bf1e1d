package com.test.rommatch.util;

import android.content.Context;

import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/** Permission queries of the repair pages. */
public class PermissionUtils {

    /** The permissions the automatic repair works through. */
    public static List<AutoPermission> getPermissionList() {
        return PermissionUtil.getSelectedPermissions();
    }

    public static boolean hasPermission(String permission, Context context) {
        return PermissionUtil.hasPermission(permission, context);
    }

    /** Whether accessibility (which the automatic repair runs on) is on. */
    public static boolean isServiceEnabled() {
        return RomChecker.isAccessibilityEnabled();
    }
}
