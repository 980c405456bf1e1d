package com.xm.ark.base.utils;

import java.util.Calendar;

/** The current time corrected by the server time (set after login). */
public final class TimeCompat {
    private static volatile long serverOffset;

    private TimeCompat() {
    }

    /** Takes the server's current time to correct the device clock. */
    public static void updateCurrentTime(long serverTimeMillis) {
        if (serverTimeMillis > 0) {
            serverOffset = serverTimeMillis - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + serverOffset;
    }

    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(timeMillis1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(timeMillis2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
