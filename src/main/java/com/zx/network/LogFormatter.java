package com.zx.network;

/** Cuts long log messages into pieces the platform log accepts. */
public final class LogFormatter {
    /** Longest message the platform log prints in one piece. */
    private static final int MAX_PIECE = 4000;

    private LogFormatter() {
    }

    public static LogSink2 wrap(final LogSink2 sink) {
        return (level, tag, msg) -> {
            if (msg == null || msg.length() <= MAX_PIECE) {
                sink.print(level, tag, msg);
                return;
            }
            for (int start = 0; start < msg.length(); start += MAX_PIECE) {
                sink.print(level, tag, msg.substring(start, Math.min(msg.length(), start + MAX_PIECE)));
            }
        };
    }
}
