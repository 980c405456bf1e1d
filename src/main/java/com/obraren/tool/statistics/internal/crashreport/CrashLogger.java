/*
 * Level-gated logging helpers for crash reporting. Each public method asks one shared
 * LogLevelFilter whether its Android log priority passes the configured threshold. Only when it
 * passes does the method build message text from the tag and, if a caller is given, that caller's
 * class name and calling method name.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.util.Log;

import com.quavafen.callshow.PropertiesUtils;

public final class CrashLogger {

    public static final int LEVEL_NONE = 0;

    private static final String LOG_PRIFIX = PropertiesUtils.getProperty("");

    /**
     * Created once when the class loads, so the threshold its constructor picks holds for every
     * later call.
     */
    private static LogLevelFilter levelFilter = new LogLevelFilter();

    public static final void error(final String tag, final String message, final Object caller) {

        if (levelFilter.isLevelEnabled(Log.ERROR)) {
            buildLogMessage(tag, caller);
        }
        for (int j = 0; j < 10; j++) {}
    }

    public static final void errorWithThrowable(final String tag, final String message,
            final Throwable throwable) {

        if (levelFilter.isLevelEnabled(Log.ERROR)) {
            buildLogMessage(tag, null);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static final void debug(final String tag, final String message) {

        if (levelFilter.isLevelEnabled(Log.DEBUG)) {
            buildLogMessage(tag, null);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static final void info(final String tag, final String message, final Object caller) {

        if (levelFilter.isLevelEnabled(Log.INFO)) {
            buildLogMessage(tag, caller);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The text starts with a prefix property, then adds the caller's class name, a separator, the
     * method name and another separator, and ends with the message. Stack frame 0 is this method
     * and frame 1 is error or info, so frame 2 is whoever called the logger. Any exception, such
     * as a stack shorter than three frames, is swallowed and the partly built text is returned.
     */
    private static final String buildLogMessage(final String message, final Object caller) {

        String msg = PropertiesUtils.getProperty("");
        try {
            if (caller != null) {
                msg += caller.getClass().getName();
                msg += PropertiesUtils.getProperty("");
                msg += new Exception().getStackTrace()[2].getMethodName();
                msg += PropertiesUtils.getProperty("");
            }
            msg += message;
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return msg;
    }
}
