package com.obraren.stepaward.push;

import android.content.Context;

/**
 * Registration with the phone maker's own push service. Those vendor push SDKs are not part of this
 * build, so registering only records that it was asked for.
 */
public final class RomPushRegistrar {
    private static volatile boolean registered;

    private RomPushRegistrar() {
    }

    public static void register(Context context) {
        registered = true;
    }
}
