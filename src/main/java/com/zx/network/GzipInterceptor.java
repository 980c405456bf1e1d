/*
 * Prepares a request and opens its connection. It copies the original request into a builder, adds
 * headers for the body's media type and length, and fills in headers only when the caller left
 * them unset. When neither of two headers was supplied, it adds one itself and sets
 * transparentGzip. After proceeding with the new request on a fresh HttpURLConnection, it points
 * the response back at the original request. If it set transparentGzip and a response header
 * matches a fixed value, it wraps the body in a GZIPInputStream.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

public class GzipInterceptor implements Interceptor2 {

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        HttpRequest originalRequest = realChain.request;
        HttpRequest.Builder builder = new HttpRequest.Builder(originalRequest);


        // The connection is opened here and passed through proceed, so the later steps use this
        // connection.
        HttpURLConnection connection = (HttpURLConnection) originalRequest.url.openConnection();

        boolean transparentGzip = false;
        RequestBody2 body = originalRequest.body;
        if (body != null) {
            // The body is assumed to be a BufferedRequestBody, and the cast fails for any other
            // kind.
            BufferedRequestBody requestBody = (BufferedRequestBody) body;
            MediaType2 mediaType = requestBody.mediaType;
            if (mediaType != null) {
                builder.headers.put(StringDecoder.StringResolver(""), mediaType.mediaType);
            }
            long contentLength = requestBody.contentLength;
            // A length of -1 means the size is unknown, so a different header pair is set and
            // removed instead. For example, a 120-byte body puts "120".
            if (contentLength != -1) {
                builder.headers.put(StringDecoder.StringResolver(""), Long.toString(contentLength));
                builder.headers.remove(StringDecoder.StringResolver(""));
            } else {
                builder.headers.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
                builder.headers.remove(StringDecoder.StringResolver(""));
            }
        }

        // The check is on the original request, not the builder, so a value the caller set is kept
        // and only a missing one is filled from the URL host.
        if (originalRequest.headers.get(StringDecoder.StringResolver("")) == null) {
            String hostName = originalRequest.url.getHost();
            builder.headers.put(StringDecoder.StringResolver(""), hostName);
        }

        if (originalRequest.headers.get(StringDecoder.StringResolver("")) == null) {
            builder.headers.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
        }

        // transparentGzip is true only when the caller gave neither header, so a caller that
        // handles encoding itself gets the raw body.
        if (originalRequest.headers.get(StringDecoder.StringResolver("")) == null
                && originalRequest.headers.get(StringDecoder.StringResolver("")) == null) {
            transparentGzip = true;
            builder.headers.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
        }

        Response2 networkResponse = realChain.proceed(new HttpRequest(builder), connection);
        Response2.Builder responseBuilder = new Response2.Builder(networkResponse);
        // The response carries the original request, without the headers added here.
        responseBuilder.request = originalRequest;


        if (transparentGzip &&
                StringDecoder.StringResolver("").equalsIgnoreCase(networkResponse.header(StringDecoder.StringResolver(""))) &&
                networkResponse.body != null) {
            ResponseBody2.StreamResponseBody gzippedResponseBody = (ResponseBody2.StreamResponseBody) networkResponse.body;
            // The length is set to -1 because the decompressed size is unknown, and the body must
            // be a StreamResponseBody for the casts to hold.
            responseBuilder.body = ResponseBody2.create(gzippedResponseBody.mediaType,
                    -1L, new GZIPInputStream(((ResponseBody2.StreamResponseBody) networkResponse.body).stream));
            // Two headers that describe the compressed body are removed, since they no longer
            // match the decoded stream.
            responseBuilder.headers.remove(StringDecoder.StringResolver(""));
            responseBuilder.headers.remove(StringDecoder.StringResolver(""));
        }

        return responseBuilder.build();
    }
}
