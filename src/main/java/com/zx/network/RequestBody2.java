/*
 * Builds request bodies held in memory: a string is encoded as UTF-8, and the bytes are wrapped in
 * a BufferedRequestBody that covers the whole array. When a content type has no charset, a decoded
 * suffix is appended to it and the result is parsed again.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class RequestBody2 {
    public static RequestBody2 create(MediaType2 contentType, String content) {
        Charset.forName(StringDecoder.decode(""));
        MediaType2 mediaType = contentType;
        if (contentType != null && contentType.charset() == null) {
            Charset.forName(StringDecoder.decode(""));
            mediaType = MediaType2.parseOrNull(contentType + StringDecoder.decode(""));
        }
        return create(mediaType, content.getBytes(StandardCharsets.UTF_8));
    }

    public static RequestBody2 create(final MediaType2 contentType, final byte[] bArr) {
        int length = bArr.length;
        long total = bArr.length;
        long offset = 0L;
        long count = length;
        // With offset 0 and count equal to the full length, this bounds check passes for any
        // array; a null array fails earlier, at bArr.length.
        if ((offset | count) < 0L ||
                offset > total ||
                total - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new BufferedRequestBody(contentType, length, bArr, 0);
    }
}
