package com.test.rommatch.util;

import android.content.Context;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.StringDecoder;

/**
 * ROM facts for the permission repair flow: the brand, and which kinds of special permission
 * (auto-start, lock screen, background start) and which guide behaviour the ROM needs.
 * Brand checks use {@link RomUtils}; the per-feature groups follow the vendors' permission
 * managers (MIUI, EMUI, ColorOS, Funtouch/OriginOS).
 */
public final class RomChecker {

    /** The ROM whose settings get the dedicated guide text. */
    public static final String TARGET_ROM = StringDecoder.decode("");

    private RomChecker() {
    }

    public static boolean isHuawei() {
        return RomUtils.isHuawei();
    }

    public static boolean isXiaomi() {
        return RomUtils.isXiaomi();
    }

    public static boolean isOppo() {
        return RomUtils.isOppo();
    }

    public static boolean isVivo() {
        return RomUtils.isVivo();
    }

    /** The ROM's name as {@link RomUtils} reports it. */
    public static String getRomBrand() {
        return RomUtils.getRomInfo().getName();
    }

    /** Whether the ROM is the one named [romName] (case ignored). */
    public static boolean check(String romName) {
        return romName != null && romName.equalsIgnoreCase(getRomBrand());
    }

    public static boolean isRom(String romName) {
        return check(romName);
    }

    /** Android before runtime permissions: only the selected list can be shown. */
    public static boolean isLegacyRom() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /** MIUI, whose permission dialog text differs. */
    public static boolean isSpecialRom() {
        return isXiaomi();
    }

    /** ROMs whose permission switches the accessibility helper can turn on. */
    public static boolean isAccessibilityRom() {
        return isHuawei() || isXiaomi();
    }

    /** Whether accessibility is turned on on the device. */
    public static boolean isAccessibilityEnabled() {
        Context context = AutoPermissionManager.getInstance().getContext();
        if (context == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }

    /** ROMs with a "show on lock screen" permission. */
    public static boolean isLockScreenRom() {
        return isXiaomi() || isVivo();
    }

    /** ROMs with a "start activities from the background" permission. */
    public static boolean isBackgroundStartRom() {
        return isXiaomi() || isVivo() || isOppo();
    }

    /** ROMs whose auto-start permission depends on the model. */
    public static boolean isLaunchModelRom() {
        return isVivo();
    }

    /** ROMs with an auto-start manager. */
    public static boolean isLaunchRom() {
        return isHuawei() || isXiaomi() || isOppo() || isVivo();
    }

    /** ROMs where automatic repair is not possible, so the list goes straight to manual steps. */
    public static boolean isLimitedRom() {
        return isVivo();
    }

    /** Whether the permission config matched this device. */
    public static boolean isDeviceMatched() {
        return AutoPermissionManager.getInstance().isSupported();
    }

    /** ROMs whose settings page needs a delay before the guide shows. */
    public static boolean isDelayedRom() {
        return isOppo();
    }

    /** ROMs whose notification settings open in a separate page (EMUI). */
    public static boolean isBackgroundRom() {
        return isHuawei();
    }

    public static boolean isOldVersion() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /** MIUI grants the special permissions only above Android M. */
    public static boolean needsAboveM() {
        return isXiaomi();
    }

    /** Android 10+ limits background activity starts, so the guide brings the task back itself. */
    public static boolean shouldMoveTaskToFront() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
