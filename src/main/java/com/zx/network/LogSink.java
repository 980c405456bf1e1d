package com.zx.network;

/** Receives the HTTP log of {@link LoggingInterceptor}. */
public interface LogSink {
    void log(String msg);
}
