/*
 * Response holding the request, status code, message, headers and body, with its fields final and
 * set from its nested Builder. build requires a request, a code of zero or more and a non-null
 * message, and throws IllegalStateException otherwise. header joins all values stored for a name
 * into one string, and close passes through to the body.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AdStringUtils;

public class Response2 implements Closeable {
    public final ResponseBody2 body;
    public final int code;
    public final HttpRequest request;
    public final String message;
    public final Map<String, List<String>> headers;

    public Response2(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.message = builder.message;
        // The headers are copied into a new map, so later changes to the builder's map do not
        // affect this response; the value lists inside are shared.
        this.headers = new HashMap<>(builder.headers);
        this.body = builder.body;
    }

    public String header(String key) {
        StringBuilder builder;
        // Lookup is by exact key, so header names are case-sensitive here, and an unknown name
        // returns null.
        List<String> values = this.headers.get(key);
        if (values == null) {
            builder = null;
        } else {
            builder = new StringBuilder();
            Iterator<String> iterator = values.iterator();
            while (iterator.hasNext()) {
                AdStringUtils.appendPair(builder, iterator.next(), "");
            }
            builder.delete(builder.length() - 2, builder.length());
        }
        if (builder == null) {
            return null;
        }
        return builder.toString();
    }

    @Override
    public void close() {
        ResponseBody2 responseBody2 = this.body;
        if (responseBody2 == null) {
            // Closing a response that has no body throws IllegalStateException instead of doing
            // nothing.
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        responseBody2.close();
    }

    public static class Builder {
        public ResponseBody2 body;
        public int code;
        public Map<String, List<String>> headers;
        public String message;
        public HttpRequest request;

        public Builder() {
            // -1 marks the code as unset, and build rejects any negative code.
            this.code = -1;
            this.headers = new HashMap();
        }

        /**
         * Copies a response so that it can be changed and rebuilt; the headers get a fresh map,
         * but the request and body are shared with the original.
         */
        public Builder(Response2 response) {
            this.code = -1;
            this.request = response.request;
            this.code = response.code;
            this.message = response.message;
            this.headers = new HashMap(response.headers);
            this.body = response.body;
        }

        public Response2 build() {
            // The checks run in the order request, code, message, and the first one that fails
            // decides the exception; for example, a request with code 200 but no message fails on
            // the message. The code error includes the bad value.
            if (this.request != null) {
                int i = this.code;
                if (i >= 0) {
                    if (this.message != null) {
                        return new Response2(this);
                    }
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                throw new IllegalStateException(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(this.code).toString());
            }
            throw new IllegalStateException(StringDecoder.decode(""));
        }


    }
}
