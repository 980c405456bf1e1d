package com.test.rommatch.util;

import android.content.Context;

import com.blankj.utilcode.util.RomUtils;

public class VersionUtils {

    /** Major version of the ROM (the first number in its version name), 0 when it has none. */
    public static int getRomVersion(Context context) {
        String version = RomUtils.getRomInfo().getVersion();
        if (version == null) {
            return 0;
        }
        int value = 0;
        boolean found = false;
        for (int i = 0; i < version.length(); i++) {
            char c = version.charAt(i);
            if (Character.isDigit(c)) {
                value = value * 10 + (c - '0');
                found = true;
            } else if (found) {
                break;
            }
        }
        return value;
    }
}
