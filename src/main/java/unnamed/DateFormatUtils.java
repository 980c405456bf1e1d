/*
 * Formats epoch-millisecond timestamps, keeping one ThreadLocal SimpleDateFormat per pattern in a
 * shared map so each thread reuses its own formatter. An empty pattern falls back to
 * defaultPattern, and any failure yields an empty string instead of an exception.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {

    /**
     * 默认的格式化格式
     */
    public final static String defaultPattern;
    /**
     * Keyed by pattern; read and written only while holding the DateFormatUtils class lock in
     * formatDate.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    static {
        StringDecoder.decode("");
        defaultPattern = StringDecoder.decode("");
    }

    /**
     * 将日期时间按指定格式输出
     *
     * @param date    日期
     * @param pattern 日期的格式，如果为空，使用默认格式
     */
    public static String formatDate(long date, String pattern) {
        SimpleDateFormat sdf;
        ThreadLocal<SimpleDateFormat> threadLocal;
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }
        // A pattern's ThreadLocal is built with the locale current at its first use and reused
        // after that.
        Locale defaultLocale = Locale.getDefault();
        synchronized (DateFormatUtils.class) {
            threadLocal = formatCache.get(pattern);
            if (threadLocal == null) {
                threadLocal = new ThreadLocalDateFormat(defaultLocale, pattern);
                // The ThreadLocal is cached only if it yields a formatter, so a pattern giving
                // null is retried on the next call.
                if (threadLocal.get() != null) {
                    formatCache.put(pattern, threadLocal);
                }
            }
            sdf = threadLocal.get();
        }
        if (sdf == null) {
            return "";
        }
        String dateString;
        try {
            dateString = sdf.format(date);
        } catch (IllegalArgumentException e) {
            dateString = "";
        }
        return dateString;
    }
}
