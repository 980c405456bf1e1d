/*
 * Keeps a launch count in shared preferences, read and written through the context held by the
 * AutoPermissionManager singleton. incrementLaunchCount reads the current value through
 * getLaunchCount and stores it plus one, so both methods use the same file name and key from the
 * static fields.
 */
package com.test.rommatch.util;

import com.quavafen.callshow.StringDecoder;

/**
 * SharedPreferences 相关信息
 */
public class LaunchCounter {
    public static final String PREFS_NAME = StringDecoder.decode("");

    /**
     * Assigned once in the static block below; both accessors use it as the preference key.
     */
    private static final String KEY_LAUNCH_COUNT;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        KEY_LAUNCH_COUNT = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static int getLaunchCount() {
        final String string;
        int launchCount;
        string = KEY_LAUNCH_COUNT;

        // Gives 0 when the key has never been written. Mode 4 is the platform's MODE_MULTI_PROCESS
        // flag.
        launchCount = AutoPermissionManager.getInstance().getContext().getSharedPreferences(PREFS_NAME, 4).getInt(string, 0);
        return launchCount;
    }

    public static void incrementLaunchCount() {
        final String string;
        final int value;
        value = getLaunchCount() + 1;
        string = KEY_LAUNCH_COUNT;

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getLaunchCount already sees the new value; starting from nothing, the
        // first call stores 1.
        AutoPermissionManager.getInstance().getContext().getSharedPreferences(PREFS_NAME, 4).edit().putInt(string, value).apply();
    }
}
