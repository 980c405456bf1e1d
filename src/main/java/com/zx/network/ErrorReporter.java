package com.zx.network;

/** Records an error of a module task in the module log. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable, StringBuilder msg) {
        Logger2.logException(msg != null ? msg.toString() : null, throwable);
    }
}
