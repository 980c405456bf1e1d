/*
 * Writes boolean switches to one private preferences file through a lazily created singleton.
 * getInstance checks the volatile field twice, the second time under a lock, so concurrent first
 * calls still build one store.
 */
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.callshow.StringDecoder;

/** Boolean switches of the permission-fix module, kept in their own preferences file. */
public class SwitchStore {
    private static volatile SwitchStore instance;
    private final SharedPreferences preferences;

    private SwitchStore(Context context) {
        // The application context keeps the singleton from holding whichever activity asked first.
        preferences = context.getApplicationContext()
                .getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
    }

    public static SwitchStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SwitchStore.class) {
                if (instance == null) {
                    instance = new SwitchStore(context);
                }
            }
        }
        return instance;
    }

    public static SwitchStore of(Context context) {
        return getInstance(context);
    }

    public void putBoolean(String key, boolean value) {
        // apply commits to memory at once and writes to disk in the background, so callers do not
        // block.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putBool(String key, boolean value) {
        putBoolean(key, value);
    }
}
