package com.test.rommatch.util;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;

/**
 * Which ROM the device runs, and which permission steps that ROM needs.
 * The brand checks read the system properties (through RomUtils); a ROM named in a config or in a
 * rule below is compared by name with the detected ROM.
 */
public class RomChecker {
    /** ROM whose toast explains the steps in its own words. */
    public static final String TARGET_ROM = StringDecoder.decode("");

    /** Name of the ROM the device runs. */
    public static String getRomBrand() {
        return RomUtils.getRomInfo().getName();
    }

    /** True when {@code romName} names the ROM the device runs. */
    public static boolean check(String romName) {
        return !TextUtils.isEmpty(romName) && romName.equalsIgnoreCase(getRomBrand());
    }

    public static boolean isRom(String romName) {
        return check(romName);
    }

    public static boolean isHuawei() {
        return RomUtils.isHuawei();
    }

    public static boolean isOppo() {
        return RomUtils.isOppo();
    }

    public static boolean isVivo() {
        return RomUtils.isVivo();
    }

    public static boolean isXiaomi() {
        return RomUtils.isXiaomi();
    }

    /** MIUI has its own "show on lock screen" switch. */
    public static boolean isLockScreenRom() {
        return isXiaomi();
    }

    /** vivo has its own "start in background" and lock screen switches. */
    public static boolean isBackgroundStartRom() {
        return isVivo();
    }

    /** Guide overlay shown over the system settings (vivo guide page). */
    public static boolean isBackgroundRom() {
        return isVivo();
    }

    /** Android 6 and older: the guide page still opens over the settings. */
    public static boolean isOldVersion() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
    }

    /** Since Android 10 a page started from the background has to bring its task to the front. */
    public static boolean shouldMoveTaskToFront() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Some model of this ROM needs no auto-start step. */
    public static boolean isLaunchModelRom() {
        return check(StringDecoder.decode(""));
    }

    /** ROM that manages auto start (and shows app notifications off by default). */
    public static boolean isLaunchRom() {
        return check(StringDecoder.decode(""));
    }

    /** ROM that repairs only the selected permissions. */
    public static boolean isLegacyRom() {
        return check(StringDecoder.decode(""));
    }

    /** ROM whose accessibility page is guided by a toast. */
    public static boolean isAccessibilityRom() {
        return check(StringDecoder.decode(""));
    }

    /** ROM whose float-window message differs. */
    public static boolean isSpecialRom() {
        return check(StringDecoder.decode(""));
    }

    /** ROM whose guide page opens after a short delay. */
    public static boolean isDelayedRom() {
        return check(StringDecoder.decode(""));
    }

    /** ROM on which the automatic repair is not run. */
    public static boolean isLimitedRom() {
        return check(StringDecoder.decode(""));
    }

    /** ROM on which a listed model skips the repair. */
    public static boolean isDeviceMatched() {
        return check(StringDecoder.decode(""));
    }

    /** ROM on which the permission list counts as done only above Android 6. */
    public static boolean needsAboveM() {
        return check(StringDecoder.decode(""));
    }

    /** Whether accessibility is switched on in the system settings. */
    public static boolean isAccessibilityEnabled() {
        try {
            return Settings.Secure.getInt(Utils.getApp().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }
}
