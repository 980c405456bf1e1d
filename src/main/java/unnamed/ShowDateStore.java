/*
 * Remembers in SharedPreferences the time of the last show and answers whether that time falls on
 * today's calendar date. recordShowToday writes the current time and isShownToday reads it back.
 * Both need AdSdk to have an app context: without one, nothing is stored and the answer is false.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.core.AdSdk;

import java.util.Calendar;

public class ShowDateStore {

    private static final String prefsName = com.quavafen.callshow.StringDecoder.decode("");
    private static final String prefsKey = com.quavafen.callshow.StringDecoder.decode("");

    public static void recordShowToday() {
        // Without an app context nothing is written, so a later isShownToday still sees the
        // previous value.
        if (AdSdk.getAppContext() != null) {
            long curMillis = Calendar.getInstance().getTimeInMillis();
            // apply makes the value visible to getLong at once and writes it to disk in the
            // background.
            AdSdk.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(prefsKey, curMillis).apply();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean isShownToday() {
        if (AdSdk.getAppContext() != null) {
            long lastRecordMillis = AdSdk.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(prefsKey, 0);
            // 0 is the getLong default, so a missing record means not shown today.
            if (lastRecordMillis == 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            } else {
                Calendar lastRecordDate = Calendar.getInstance();
                lastRecordDate.setTimeInMillis(lastRecordMillis);

                Calendar today = Calendar.getInstance();
                // Compares year and day of year in the device's default time zone. A record at
                // 23:59 checked at 00:01 the next day gives different days, so the result is
                // false.
                boolean sameDay = today.get(Calendar.YEAR) == lastRecordDate.get(Calendar.YEAR)
                        && today.get(Calendar.DAY_OF_YEAR) == lastRecordDate.get(Calendar.DAY_OF_YEAR);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return sameDay;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // With no app context the answer is always false.
        return false;
    }
}
