/*
 * A request with final fields, built from a mutable Builder. Each direction copies the header map,
 * so later edits to a builder leave built requests unchanged.
 */
package com.zx.network;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** One HTTP request of the module's client: URL, method, headers, body and a tag for the log. */
public class HttpRequest {
    public final URL url;
    public final String method;
    public final Map<String, String> headers;
    public final RequestBody2 body;
    public final String tag;

    public HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new HashMap<>(builder.headers);
        this.body = builder.body;
        this.tag = builder.tag;
    }

    /** Collects the parts of a request; fields are set directly. */
    public static class Builder {
        public URL url;
        public String method = "GET";
        public Map<String, String> headers = new HashMap<>();
        public RequestBody2 body;
        public String tag;

        public Builder() {
        }

        /**
         * Starts from an existing request to derive a changed copy; the URL and body objects are
         * shared, and only the headers are copied.
         */
        public Builder(HttpRequest request) {
            this.url = request.url;
            this.method = request.method;
            this.headers = new HashMap<>(request.headers);
            this.body = request.body;
            this.tag = request.tag;
        }

        /**
         * A malformed URL surfaces as an unchecked IllegalArgumentException that wraps the
         * original, so callers need no try block.
         */
        public Builder setUrl(String url) {
            try {
                this.url = new URL(url);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }
    }
}
