package unnamed;

import android.util.Log;

public class AdLog {

    public static boolean loggable = false;

    private static void println(int priority, Object obj, Throwable throwable, String format, Object... args) {
        boolean shouldLog = priority >= Log.WARN || loggable;

        if (shouldLog) {
            Class<?> cl = obj instanceof Class ? (Class<?>) obj : obj.getClass();
            Log.println(priority, AdStringUtils.builderOf("FileDownloader.").append(cl.getSimpleName()).toString(), LogFormatter.format(format, args));
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }
    }

    public static void logVerbose(Object o, String format, Object... args) {
        println(Log.VERBOSE, o, null, format, args);
    }

    public static void logDebug(Object o, String format, Object... args) {
        println(Log.DEBUG, o, null, format, args);
    }

    public static void logInfo(Object o, String format, Object... args) {
        println(Log.INFO, o, null, format, args);
    }

    public static void logWarn(Object o, String format, Object... args) {
        println(Log.WARN, o, null, format, args);
    }

    public static void logError(Object o, Throwable throwable, String format, Object... args) {
        println(Log.ERROR, o, throwable, format, args);
    }

    public static void logErrorMessage(Object o, String format, Object... args) {
        println(Log.ERROR, o, null, format, args);
    }

}
