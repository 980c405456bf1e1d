/*
 * Static pass-throughs for int and boolean settings: each call hands its key, value or default
 * unchanged to MmkvStore, so what is read back is whatever that store holds.
 */
package com.obraren.tool.utils;

/** Small persistent settings (counters, flags), kept in the app's key-value store. */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static int getInt(String key, int defaultValue) {
        return MmkvStore.getInt(key, defaultValue);
    }

    public static void putInteger(String key, int value) {
        MmkvStore.putInteger(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MmkvStore.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        MmkvStore.putBoolean(key, value);
    }
}
