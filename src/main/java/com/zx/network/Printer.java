package com.zx.network;

/** Writes one log record. */
public interface Printer {
    void log(int level, String tag, String msg, Throwable throwable);
}
