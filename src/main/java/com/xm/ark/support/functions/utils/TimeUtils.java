/*
 * Helpers that turn millisecond values into display text. distanceTime picks one of four formats
 * depending on how far a timestamp lies in the past. getRemainTimeText splits a countdown into
 * hours, minutes and seconds and pads each part through addZeroSymbol. Every pattern string comes
 * from the decoder at call time.
 */
package com.xm.ark.support.functions.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * @Desc:时间处理工具库
 */
public class TimeUtils {
    /**
     * All three units are long millisecond counts, so the arithmetic below never overflows int.
     */
    public static final long ONE_MIN = 1000 * 60;
    public static final long ONE_HOUR = ONE_MIN * 60;
    public static final long ONE_DAY = ONE_HOUR * 24;

    /**
     * 获取到某个时间距离当前时间过了多久
     *
     * @param timeMillis 时间戳
     * @return 时间描述
     */
    public static String distanceTime(long timeMillis) {
        // A timestamp in the future gives a negative difference, which is below ONE_MIN and takes
        // the first branch.
        long timeDiff = System.currentTimeMillis() - timeMillis;
        if (timeDiff < ONE_MIN) {
            String text = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return text;
        } else if (timeDiff < ONE_HOUR) {
            // Minutes are truncated, so 150000 ms gives 2.
            String text = String.format(StringDecoder.decode(""), (int) (timeDiff / 1000 / 60));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return text;
        } else if (timeDiff < ONE_DAY) {
            // Hours are truncated, so 7500000 ms gives 2.
            String text = String.format(StringDecoder.decode(""), (int) (timeDiff / 1000 / 60 / 60));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return text;
        } else {
            // At a day or more, the absolute time is formatted with the decoded pattern in the
            // default locale, not as an elapsed count.
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
            String text = format.format(timeMillis);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return text;
        }
    }

    public static String addZeroSymbol(int time) {
        String timeStr = "";
        // Only values below 10, negatives included, go through the pattern; all others are plain
        // decimal.
        if (time < 10) {
            timeStr = String.format(StringDecoder.decode(""), time);
        } else {
            timeStr = Integer.toString(time);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timeStr;
    }

    /**
     * 获取倒计时的时间串
     *
     * @param remainTime 倒计时的时间
     * @return 倒计时文本
     */
    public static String getRemainTimeText(long remainTime) {
        // Zero and negative remaining times return one fixed decoded text instead of a clock.
        if (remainTime <= 0) {
            String text = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return text;
        }
        // Example: 3725000 ms gives hours 1, minutes 2 and secs 5. Hours are not capped at 24, so
        // a two-day countdown shows 48 or more.
        int hours = (int) (remainTime / ONE_HOUR);
        int minutes = (int) ((remainTime % ONE_HOUR) / ONE_MIN);
        int secs = (int) ((remainTime % ONE_MIN) / 1000);
        // The locale is fixed so the output does not change with the device locale.
        String text = String.format(Locale.CHINA, StringDecoder.decode(""), addZeroSymbol(hours), addZeroSymbol(minutes), addZeroSymbol(secs));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return text;
    }
}
