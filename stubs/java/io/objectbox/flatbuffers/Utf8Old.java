// Stand-in for ObjectBox's io.objectbox.flatbuffers.Utf8Old, only as far as the first commit's own
// CacheSupplier (placed in this package) needs it: a per-thread UTF-8 codec cache.
package io.objectbox.flatbuffers;

import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

public class Utf8Old {
    /** Read by CacheSupplier before it builds a cache (a class-init marker in the original). */
    static int MARKER;

    static class Cache {
        final CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder();
        final CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();
    }
}
