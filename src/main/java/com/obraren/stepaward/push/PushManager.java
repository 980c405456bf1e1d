/*
 * Saves each push channel's token under a key made of a fixed prefix and the channel type number.
 * It does this through a lazily created, stateless singleton whose getInstance ignores its
 * context.
 */
package com.obraren.stepaward.push;

import android.content.Context;

import com.obraren.tool.utils.MmkvStore;
import com.quavafen.callshow.StringDecoder;

/** Keeps the push token each push channel (ROM vendor) registered with, by channel type. */
public class PushManager {
    /**
     * Volatile together with the locked second check in getInstance, so concurrent first calls
     * share one instance.
     */
    private static volatile PushManager instance;

    private PushManager() {
    }

    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    public void saveToken(int pushType, String token) {
        MmkvStore.putString(StringDecoder.decode("") + pushType, token);
    }
}
