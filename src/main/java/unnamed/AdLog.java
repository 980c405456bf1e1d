/*
 * Static logging front that writes to Android Log with the tag "FileDownloader." plus the caller's
 * simple class name. Warning and error messages are always written; verbose, debug and info
 * messages only when loggable is true.
 */
package unnamed;

import android.util.Log;

public class AdLog {

    public static boolean loggable = false;

    private static void println(int priority, Object caller, Throwable throwable, String format, Object... args) {
        // Example: logDebug with loggable false is dropped, while logWarn is written either way.
        boolean shouldLog = priority >= Log.WARN || loggable;

        if (shouldLog) {
            // A Class argument names itself, so static code passes its class; an instance logs
            // under its runtime class. The caller must be non-null when a message is written.
            Class<?> callerClass = caller instanceof Class ? (Class<?>) caller : caller.getClass();
            Log.println(priority, AdStringUtils.builderOf("FileDownloader.").append(callerClass.getSimpleName()).toString(), LogFormatter.format(format, args));
            // The stack trace goes to standard error, apart from the Log line.
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }
    }

    public static void logVerbose(Object caller, String format, Object... args) {
        println(Log.VERBOSE, caller, null, format, args);
    }

    public static void logDebug(Object caller, String format, Object... args) {
        println(Log.DEBUG, caller, null, format, args);
    }

    public static void logInfo(Object caller, String format, Object... args) {
        println(Log.INFO, caller, null, format, args);
    }

    public static void logWarn(Object caller, String format, Object... args) {
        println(Log.WARN, caller, null, format, args);
    }

    public static void logError(Object caller, Throwable throwable, String format, Object... args) {
        println(Log.ERROR, caller, throwable, format, args);
    }

    public static void logErrorMessage(Object caller, String format, Object... args) {
        println(Log.ERROR, caller, null, format, args);
    }

}
