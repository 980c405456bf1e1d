/*
 * Close helpers that accept null; closeQuietly swallows IO and runtime errors, for cleanup where a
 * close failure must not surface.
 */
package com.zx.network;

import java.io.Closeable;
import java.io.IOException;

/** Closing streams. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            close(closeable);
        } catch (IOException | RuntimeException ignored) {
        }
    }
}
