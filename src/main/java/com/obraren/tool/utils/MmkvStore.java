/*
 * Wraps one MMKV instance, opened by ID in multi-process mode, behind static put and get calls
 * keyed by string. Every caller in every process that shares that ID reads and writes the same
 * store. Each getter takes a default that is returned when the key is absent, and the *Default
 * helpers fix that default at an empty string, false or 0.
 */
package com.obraren.tool.utils;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

public class MmkvStore {

    /**
     * Created when the class is first loaded, so MMKV must already be initialized before any
     * method here is called.
     */
    private static MMKV mmkv = MMKV.mmkvWithID(com.quavafen.callshow.StringFog.decrypt(""),
                MMKV.MULTI_PROCESS_MODE);

    public static void putString(String key, String value) {
        mmkv.encode(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    /**
     * The Integer is unboxed to reach encode(String, int), so passing null throws
     * NullPointerException.
     */
    public static void putInteger(String key, Integer value) {
        mmkv.encode(key, value);
    }

    public static void putInt(String key, int value) {
        mmkv.encode(key, value);
    }

    public static void putLong(String key, long value) {
        mmkv.encode(key, value);
    }

    public static void putDouble(String key, double value) {
        mmkv.encode(key, value);
    }

    public static void putFloat(String key, float value) {
        mmkv.encode(key, value);
    }

    public static void putParcelable(String key, Parcelable value) {
        mmkv.encode(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        return mmkv.decodeDouble(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return mmkv.decodeFloat(key, defaultValue);
    }

    /**
     * Takes no default, so a missing key gives null.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> clz) {
        return mmkv.decodeParcelable(key, clz);
    }




    /**
     * The defaults are an empty string, false and 0, so a stored empty string, false or 0 cannot
     * be told apart from a missing key.
     */
    public static String getStringDefault(String key) {
        return getString(key, "");
    }

    public static boolean getBooleanDefault(String key) {
        return getBoolean(key, false);
    }


    public static long getLongDefault(String key) {
        return getLong(key, 0);
    }


}
