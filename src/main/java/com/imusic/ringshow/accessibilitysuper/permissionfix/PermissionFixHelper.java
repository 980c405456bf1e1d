package com.imusic.ringshow.accessibilitysuper.permissionfix;

import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

/** Keeps only the permissions that still need fixing. */
public class PermissionFixHelper {

    public static ArrayList<AutoPermission> filterPermissions(ArrayList<AutoPermission> permissions) {
        return AccessibilityPermissionChecker.filterPermissions(permissions);
    }
}
