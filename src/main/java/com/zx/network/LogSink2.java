package com.zx.network;

/** Receives formatted log lines. */
public interface LogSink2 {
    void print(int level, String tag, String msg);
}
