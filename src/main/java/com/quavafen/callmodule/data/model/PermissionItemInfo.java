/*
 * Holds the data for one permission entry: its id, its display name, its icon resource and whether
 * it is granted. The data is read and written only through plain getters and setters. No method
 * validates or derives anything, so a null name or a zero id is stored and returned unchanged.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class PermissionItemInfo {
    /**
     * Identifies which permission the entry stands for. The class assigns no default meaning
     * beyond the int default of 0.
     */
    private int permissionId;

    /**
     * 权限名称
     */
    private String name;

    /**
     * 图标
     */
    private int resId;

    /**
     * Starts as false until setGranted is called, so a fresh entry reads as not granted.
     */
    private boolean granted;

    public String getName() {
        String name = this.name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    public int getPermissionId() {
        int permissionId = this.permissionId;
        if (Build.BRAND.equals("noah")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return permissionId;
    }

    public int getResId() {
        int resId = this.resId;
        if (Build.BRAND.equals("noah")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return resId;
    }

    public boolean isGranted() {
        boolean granted = this.granted;
        if (Build.BRAND.equals("noah")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
        for (int i = 0; i < 10; i++) {}
    }

    public void setName(String name) {
        this.name = name;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setResId(int resId) {
        this.resId = resId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
