/*
 * Routes the module's info, warning and error records through one singleton with a replaceable
 * printer. Every record goes out with a null tag. The default sink writes to the platform log only
 * while Logger.enabled is set, and turns a null message into an empty string.
 */
package com.zx.network;

import android.util.Log;

/** The module's log: records go through a {@link LogPrinter} to the platform log. */
public final class Logger2 {
    public static final Logger2 instance = new Logger2();

    public final LoggerCore logger = new LoggerCore();

    private Logger2() {
    }

    /** Holds the log configuration. */
    public static final class LoggerCore {
        public final Config config = new Config();
    }

    /** Where log records are printed. */
    public static final class Config {
        /**
         * Public and non-final, so another Printer can be set at runtime; the next record uses it.
         */
        public Printer printer = new LogPrinter((level, tag, msg) -> {
            if (Logger.enabled) {
                Log.println(level, tag, msg == null ? "" : msg);
            }
        });
    }

    private static void log(int level, String msg, Throwable throwable) {
        instance.logger.config.printer.log(level, null, msg, throwable);
    }

    public static void logInfo(String msg) {
        log(Log.INFO, msg, null);
    }

    public static void logWarn(String msg) {
        log(Log.WARN, msg, null);
    }

    public static void logThrowable(Throwable throwable) {
        log(Log.ERROR, null, throwable);
    }

    public static void logException(String msg, Throwable throwable) {
        log(Log.ERROR, msg, throwable);
    }
}
