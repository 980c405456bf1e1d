package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceUtil;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Asks the framework whether one of the module's permissions is granted.
 * Permission ids: 1 float window, 2 notification access, 3 auto start, 31 modify system settings,
 * 32 show on lock screen, 100 start in background.
 * Status: {@link #STATE_GRANTED} granted, {@link #STATE_DENIED} not granted, {@link #STATE_UNKNOWN} no way to tell.
 */
public class AccessibilityPermissionChecker {
    public static final int STATE_UNKNOWN = 1;
    public static final int STATE_DENIED = 2;
    public static final int STATE_GRANTED = 3;

    /**
     * @param source the caller's page (list, check, repair, window); the answer does not depend on it
     */
    public static int getPermissionStatus(Context context, int permissionId, int source) {
        if (context == null) {
            return STATE_UNKNOWN;
        }
        switch (permissionId) {
            case 1:
                return toState(AccessibilityServiceUtil.canDrawOverlays(context));
            case 2:
                return toState(NotificationManagerCompat.getEnabledListenerPackages(context)
                        .contains(context.getPackageName()));
            case 31:
                return toState(hasSystemSettingPermission(context));
            default:
                // auto start, lock screen and background start are vendor switches with no public query
                return STATE_UNKNOWN;
        }
    }

    public static int checkPermission(Context context, int permissionId, int source) {
        return getPermissionStatus(context, permissionId, source);
    }

    public static int checkPermissionStatus(Context context, int permissionId, int source) {
        return getPermissionStatus(context, permissionId, source);
    }

    public static int checkPermissionState(Context context, int permissionId, int source) {
        return getPermissionStatus(context, permissionId, source);
    }

    /** Modify-system-settings permission (needed to set the ringtone); granted at install time before M. */
    public static boolean hasSystemSettingPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.System.canWrite(context);
    }

    public static boolean isPermissionGranted(Context context) {
        return hasSystemSettingPermission(context);
    }

    public static boolean isGranted(Context context) {
        return hasSystemSettingPermission(context);
    }

    public static boolean hasPermission(Context context) {
        return hasSystemSettingPermission(context);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return hasSystemSettingPermission(context);
    }

    /** Removes the permissions that are already granted; the same list is returned. */
    public static ArrayList<AutoPermission> filterPermissions(ArrayList<AutoPermission> permissions) {
        if (permissions == null) {
            return null;
        }
        Context context = com.blankj.utilcode.util.Utils.getApp();
        Iterator<AutoPermission> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            if (getPermissionStatus(context, iterator.next().getType(), 2) == STATE_GRANTED) {
                iterator.remove();
            }
        }
        return permissions;
    }

    private static int toState(boolean granted) {
        return granted ? STATE_GRANTED : STATE_DENIED;
    }

}
