/*
 * Process-wide store of the widget guide's preferences, wrapping a single SharePrefenceUtils file.
 * The guide dialog calls setNeverShowAgain when its checkbox is ticked. The other methods save and
 * read boolean flags and day stamps. A day stamp holds Calendar's day of the year, so a check
 * compares only that number and not the year.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

class WidgetSpUtil {
    private SharePrefenceUtils prefs;
    private static WidgetSpUtil instance;

    /**
     * Every read and write goes through this one preferences file, named by the decoded string.
     */
    private WidgetSpUtil(Context context) {
        this.prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    /**
     * Creates the single instance on the first call; later calls return it and ignore their
     * context argument.
     */
    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }

        WidgetSpUtil result = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return result;
    }

    /**
     * Called from WidgetGuideDialog.onDismiss when the checkbox is ticked; it always writes true.
     */
    void setNeverShowAgain() {
        this.prefs.putBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Writes the caller's value as it is, unlike the fixed-value writers below.
     */
    void saveFlag(boolean value) {
        this.prefs.putBoolean(StringDecoder.decode(""), value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    boolean isShownToday() {
        // Calendar.get(6) is DAY_OF_YEAR, from 1 to 366. Example: a stamp saved on day 45 matches
        // today's 45, and it would also match day 45 of the following year.
        int today = Calendar.getInstance().get(6);
        boolean result = this.prefs.getInt(StringDecoder.decode("")) == today;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return result;
    }

    /**
     * Overwrites any earlier stamp under its key with today's day of the year.
     */
    void markShownToday() {
        int today = Calendar.getInstance().get(6);
        this.prefs.putInt(StringDecoder.decode(""), today);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    void saveTodayDate() {
        int today = Calendar.getInstance().get(6);
        this.prefs.putInt(StringDecoder.decode(""), today);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Defaults to true when the key has never been written; the other boolean readers here default
     * to false.
     */
    boolean isEnabled() {
        boolean result = this.prefs.getBoolean(StringDecoder.decode(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return result;
    }

    /**
     * Writes false; enableFlag below writes true.
     */
    void disableFlag() {
        this.prefs.putBoolean(StringDecoder.decode(""), false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    void enableFlag() {
        this.prefs.putBoolean(StringDecoder.decode(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Returns false until a true value has been written under its key.
     */
    boolean isFlagSet() {
        boolean result = this.prefs.getBoolean(StringDecoder.decode(""), false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return result;
    }

    boolean isWidgetAdded() {
        boolean result = this.prefs.getBoolean(StringDecoder.decode(""), false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return result;
    }

    /**
     * Same day-of-year comparison as isShownToday: it is true only when the stored number equals
     * today's.
     */
    boolean isTodayRecorded() {
        int today = Calendar.getInstance().get(6);
        boolean result = this.prefs.getInt(StringDecoder.decode("")) == today;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return result;
    }

    boolean isOptionSet() {
        boolean result = this.prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return result;
    }

    /**
     * Stores the given value directly; isOptionSet reads a boolean that defaults to false.
     */
    void setOption(boolean value) {
        this.prefs.putBoolean(StringDecoder.decode(""), value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
