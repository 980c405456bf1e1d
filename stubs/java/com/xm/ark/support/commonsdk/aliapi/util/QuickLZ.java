// Stand-in for the QuickLZ compression library (a single class the SDK kept in this package). Its compression
// format is not rebuilt: compress() writes the data stored (not compressed) behind a 9-byte header (flag byte,
// total size, data size), and decompress() reads such stored data; compressed input is refused.
package com.xm.ark.support.commonsdk.aliapi.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class QuickLZ {
    private static final int HEADER = 9;
    private static final byte FLAG_COMPRESSED = 1;
    private static final byte FLAG_LONG_HEADER = 2;

    private QuickLZ() {
    }

    public static byte[] compress(byte[] source, int level) {
        ByteBuffer out = ByteBuffer.allocate(HEADER + source.length).order(ByteOrder.LITTLE_ENDIAN);
        out.put(FLAG_LONG_HEADER).putInt(HEADER + source.length).putInt(source.length).put(source);
        return out.array();
    }

    public static byte[] decompress(byte[] source) {
        if (source.length < HEADER || (source[0] & FLAG_COMPRESSED) != 0 || (source[0] & FLAG_LONG_HEADER) == 0) {
            throw new IllegalArgumentException("QuickLZ stand-in: only stored data can be read");
        }
        ByteBuffer in = ByteBuffer.wrap(source, 1, HEADER - 1).order(ByteOrder.LITTLE_ENDIAN);
        in.getInt();
        int size = in.getInt();
        byte[] data = new byte[size];
        System.arraycopy(source, HEADER, data, 0, size);
        return data;
    }
}
