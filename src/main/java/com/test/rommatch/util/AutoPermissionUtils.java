package com.test.rommatch.util;

import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

public class AutoPermissionUtils {

    /** Every permission matched for this ROM. */
    public static ArrayList<AutoPermission> getAutoPermissionList() {
        return PermissionUtil.getAllPermissions();
    }
}
