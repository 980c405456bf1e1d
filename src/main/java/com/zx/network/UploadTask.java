/*
 * Sends one upload as an HTTP request. The headers are replaced with the client parameters from
 * ClientInfo, and the URL, method, media type and tag are set from decoded strings. The body is
 * the string returned by a for data and extra, wrapped by RequestBody2. The call runs through
 * RealCall with the shared client, and any exception propagates to the caller.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

public class UploadTask extends AppContext {

    @Java2C.Method2C
    private static native String a(String data, String extra) throws Exception;

    public static void upload(String data, String extra) throws Exception {
        HttpRequest.Builder request = new HttpRequest.Builder();
        HashMap<String, String> map = ClientInfo.buildRequestParams(AppContext.getContext());
        // Clearing first leaves the client parameters as the only headers, dropping any the
        // builder already held.
        request.headers.clear();
        request.headers.putAll(map);

        HttpRequest.Builder urlBuilder = request.setUrl(StringDecoder.decode(""));

        urlBuilder.method = StringDecoder.decode("");
        MediaType2 parse = MediaType2.parseOrNull(StringDecoder.decode(""));
        String res = a(data, extra);

        urlBuilder.body = RequestBody2.create(parse, res);
        urlBuilder.tag =StringDecoder.decode("");
        new RealCall(ClientInfo.client, new HttpRequest(request)).execute();
    }
}
