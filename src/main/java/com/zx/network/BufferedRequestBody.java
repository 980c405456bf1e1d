package com.zx.network;

/** A request body held in memory: {@code contentLength} bytes of {@code content} from {@code offset}. */
public class BufferedRequestBody extends RequestBody2 {
    public final MediaType2 mediaType;
    public final int contentLength;
    public final byte[] content;
    public final int offset;

    public BufferedRequestBody(MediaType2 mediaType, int contentLength, byte[] content, int offset) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.content = content;
        this.offset = offset;
    }
}
