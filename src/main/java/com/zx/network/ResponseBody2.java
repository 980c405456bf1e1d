/*
 * Response body read from an InputStream with a declared content length, where -1 means unknown.
 * create wraps a non-null stream in a StreamResponseBody. bytes reads the whole stream into
 * memory, checks the count against the declared length and closes the stream afterwards; string
 * decodes those bytes as UTF-8. close closes the stream quietly.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class ResponseBody2 implements Closeable {
    public abstract long getContentLength2();

    public abstract InputStream getInputStream();

    public static ResponseBody2 create(MediaType2 mediaType2, final long byteCount, final InputStream inputStream) {
        if (inputStream == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // The anonymous subclass returns the same length and stream that it passes to the
        // StreamResponseBody constructor, so it behaves like that class.
        return new StreamResponseBody(mediaType2, byteCount, inputStream) {
            @Override
            public long getContentLength2() {
                return byteCount;
            }

            @Override
            public InputStream getInputStream() {
                return inputStream;
            }
        };
    }

    public final byte[] bytes() throws IOException {
        long contentLength2 = getContentLength2();
        // Lengths above Integer.MAX_VALUE are rejected before reading, since one byte array cannot
        // hold them; a declared 3000000000 takes the else branch and throws IOException with that
        // number.
        if (contentLength2 <= 2147483647L) {
            InputStream inputStream = getInputStream();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                // The stream is read in chunks of up to 1024 bytes until read returns -1; for
                // example, 2500 bytes may arrive as 1024, 1024 and 452.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        byteArrayOutputStream.write(buffer, 0, read);
                    } else {
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        // A declared length of -1 accepts any size; any other length must match
                        // the bytes read exactly, so a declared 100 with only 80 read throws
                        // IOException naming both numbers.
                        if (contentLength2 == -1 || contentLength2 == byteArray.length) {
                            return byteArray;
                        }
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode(""));
                        builder.append(contentLength2);
                        builder.append(StringDecoder.decode(""));
                        builder.append(byteArray.length);
                        builder.append(StringDecoder.decode(""));
                        throw new IOException(builder.toString());
                    }
                }
            } finally {
                // The stream is closed whether reading succeeds or throws, so a body can be read
                // this way only once.
                IoUtils.closeQuietly(inputStream);
            }
        } else {
            StringBuilder builder2 = new StringBuilder();
            builder2.append(StringDecoder.decode(""));
            builder2.append(contentLength2);
            throw new IOException(builder2.toString());
        }
    }

    public final String string() throws IOException {
        // Always decodes as UTF-8, whatever charset the media type names.
        return new String(bytes(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        IoUtils.closeQuietly(getInputStream());
    }

    /** A response body read from a stream. */
    public static class StreamResponseBody extends ResponseBody2 {
        public final MediaType2 mediaType;
        public final long contentLength;
        public final InputStream stream;

        public StreamResponseBody(MediaType2 mediaType, long contentLength, InputStream stream) {
            this.mediaType = mediaType;
            this.contentLength = contentLength;
            this.stream = stream;
        }

        @Override
        public long getContentLength2() {
            return contentLength;
        }

        @Override
        public InputStream getInputStream() {
            return stream;
        }
    }
}
