/*
 * Acts as the last step of the interceptor chain. It writes the buffered request body to the
 * HttpURLConnection carried by the RealInterceptorChain, then reads the status, headers, message
 * and content type back into a Response2. It depends on an earlier step having opened the
 * connection and passed it through proceed.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallServerInterceptor implements Interceptor2 {

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        HttpRequest httpRequest = realChain.request;
        HttpURLConnection connection = realChain.connection;

        // The body is written only when output was enabled on the connection. The stream is closed
        // before getResponseCode, so the request is complete before the status is read.
        if (connection.getDoOutput() && httpRequest.body != null) {
            OutputStream outputStream = connection.getOutputStream();
            BufferedRequestBody requestBody = (BufferedRequestBody) httpRequest.body;
            outputStream.write(requestBody.content, requestBody.offset, requestBody.contentLength);
            IoUtils.close(outputStream);
        }

        int responseCode = connection.getResponseCode();
        final Map<String, List<String>> headers = connection.getHeaderFields();

        MediaType2 contentType;
        // This fallback media type is used when the server sends no Content-Type.
        MediaType2 defaultContentType = MediaType2.parseOrNull(StringDecoder.StringResolver(""));
        if (connection.getContentType() != null) {
            contentType = MediaType2.parseOrNull(connection.getContentType());
        } else {
            contentType = defaultContentType;
        }

        String message = connection.getResponseMessage();

        Response2.Builder builder = new Response2.Builder();
        builder.code = responseCode;
        // The headers are copied into a new HashMap so later steps can remove entries without
        // touching the connection's own map.
        builder.headers = new HashMap<String, List<String>>(headers);
        builder.message = message;
        // A status below 400 reads getInputStream, and 400 or above reads getErrorStream, because
        // HttpURLConnection throws from getInputStream on error codes. For example, 404 gives the
        // error stream. The content length is -1 when the server did not send one.
        builder.body = ResponseBody2.create(contentType, connection.getContentLength(),
                (responseCode < HttpURLConnection.HTTP_BAD_REQUEST) ? connection.getInputStream() : connection.getErrorStream());
        builder.request = httpRequest;

        return builder.build();
    }
}
