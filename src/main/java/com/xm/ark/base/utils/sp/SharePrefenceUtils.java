/*
 * Wraps one private SharedPreferences file, chosen by name at construction, with typed getters and
 * putters. Getters without a default return false, 0 or an empty string for a missing key. Every
 * put and remove opens a fresh Editor and uses commit, which writes synchronously before returning
 * on the calling thread.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: SharedPreferences Tools
 */
public class SharePrefenceUtils {
    private SharedPreferences mSharedPreferences;

    /**
     * context must be non-null. Instances created with the same name read and write the same file.
     */
    public SharePrefenceUtils(Context context, String name) {
        mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Lets callers tell a stored 0, false or empty string apart from a missing key, since the
     * getters return those same values for both.
     */
    public boolean contains(String key) {
        return mSharedPreferences.contains(key);

    }

    public boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public float getFloat(String key) {
        return mSharedPreferences.getFloat(key, 0);
    }

    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return mSharedPreferences.getLong(key, 0);
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit returns whether the write succeeded, but the put methods discard that result.
        editor.commit();
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns the commit result, which is true when the removal was written.
     */
    public boolean remove(String key) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * Same lookup as getBoolean(key), but the caller picks the value returned for a missing key.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }
}
