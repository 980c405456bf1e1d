/*
 * Static logging wrapper over android.util.Log. Each level method passes its priority, message and
 * arguments to printLog, which formats them and writes under ImageLoader's tag. Debug messages
 * print only after setDebugEnabled(true); the other levels always print.
 */
package unnamed;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class Logger {
    /**
     * Volatile, so a change made on one thread is seen by logging calls on others.
     */
    private static volatile boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logDebug(String message, Object... args) {
        if (debugEnabled) {
            printLog(Log.DEBUG, null, message, args);
        }
    }

    public static void logError(Throwable ex) {
        printLog(Log.ERROR, ex, null);
    }

    public static void logErrorMessage(String message, Object... args) {
        printLog(Log.ERROR, null, message, args);
    }

    public static void logInfo(String message, Object... args) {
        printLog(Log.INFO, null, message, args);
    }

    public static void logWarn(String message, Object... args) {
        printLog(Log.WARN, null, message, args);
    }

    private static void printLog(int priority, Throwable ex, String message, Object... args) {
        // Formatting runs only when args are given, so a message with a literal % and no args
        // prints unchanged; ("%d items", 3) gives "3 items".
        if (args.length > 0) {
            message = String.format(message, args);
        }

        if (ex != null) {
            // logError passes no message, so the exception's own message stands in, followed on
            // the next line by the stack trace.
            if (message == null) {
                message = ex.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(ex));
        }

        Log.println(priority, ImageLoader.TAG, message);
    }
}
