/*
 * Logs each request's method, URL, tag and, where readable, its body, then proceeds down the chain
 * and logs the response status, message and body. A body is logged only when its media type
 * declares a charset, yet it is always decoded as UTF-8. Reading the response body uses up its
 * stream, so the bytes are put back into a new body on the response builder. The request body is
 * likewise rebuilt from a copy, so later steps still see the content.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class LoggingInterceptor implements Interceptor2 {
    public LogSink logger;

    public LoggingInterceptor(LogSink logSink, int level) {
        this.logger = logSink;
    }

    @Override
    public Response2 intercept(Interceptor2.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        HttpRequest request = realChain.request;
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder(request);

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(request.method).append(" ").append(request.url.toString())
                .append(" ").append(request.tag).append("\n");
        // The body must be a BufferedRequestBody with a media type. A body whose type names no
        // charset is sent but not logged.
        if (request.body != null && ((BufferedRequestBody) request.body).mediaType.charset() != null) {
            // A body over Integer.MAX_VALUE is described only by its length, never by its content.
            if (((BufferedRequestBody) request.body).contentLength > Integer.MAX_VALUE) {
                logBuilder.append(StringBuilderUtils.createBuilder(StringDecoder.StringResolver(""))
                        .append((long) ((BufferedRequestBody) request.body).contentLength).append("\n").toString());
            } else {
                // Exactly contentLength bytes are copied from offset. With offset 4 and length 10,
                // the log shows bytes 4 to 13 of content.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byteArrayOutputStream.write(((BufferedRequestBody) request.body).content, ((BufferedRequestBody) request.body).offset, ((BufferedRequestBody) request.body).contentLength);
                byte[] content = byteArrayOutputStream.toByteArray();
                logBuilder.append(new String(content, StandardCharsets.UTF_8)).append("\n");

                // The rebuilt body holds only the copied slice, starting at index zero.
                requestBuilder.body = RequestBody2.create(((BufferedRequestBody) request.body).mediaType, content);
            }
        }

        // The request is logged before proceeding, so it appears even when the call then fails.
        logger.log(logBuilder.toString());

        Response2 response = realChain.proceed(new HttpRequest(requestBuilder), realChain.connection);
        Response2.Builder builder = new Response2.Builder(response);

        logBuilder = new StringBuilder();
        logBuilder.append(response.code).append(" ")
                .append(response.message).append(" ")
                .append(request.url.toString()).append(" ")
                .append(request.tag).append("\n");

        // The response body is cast to StreamResponseBody, and its media type must not be null.
        if (response.body != null && ((ResponseBody2.StreamResponseBody) response.body).mediaType.charset() != null) {
            if (((ResponseBody2.StreamResponseBody) response.body).contentLength > Integer.MAX_VALUE) {
                logBuilder.append(StringBuilderUtils.createBuilder(StringDecoder.StringResolver(""))
                        .append(((ResponseBody2.StreamResponseBody) response.body).contentLength).append("\n").toString());
            } else {
                // bytes() reads the whole stream into memory, which is why a new body is built
                // from the array below.
                byte[] rawBody = response.body.bytes();
                logBuilder.append(StringDecoder.StringResolver("")).append(rawBody.length).append(StringDecoder.StringResolver(""));
                logBuilder.append(new String(rawBody, StandardCharsets.UTF_8)).append("\n");

                // The new body's length is the real byte count, so a response sent with no length
                // gets one here.
                builder.body = ResponseBody2.create(((ResponseBody2.StreamResponseBody) response.body).mediaType,
                        rawBody.length, new ByteArrayInputStream(rawBody));
            }
        }

        logger.log(logBuilder.toString());

        return builder.build();
    }
}
