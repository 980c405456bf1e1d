/*
 * Fetches and decrypts a configuration payload in one synchronous call. The request's headers are
 * replaced by the client parameters and its body is the string from the native b(), sent on the
 * shared client. Any status other than 200 throws with two response headers in the message. For a
 * 200, one field of the JSON body is Base64-decoded and opened with decryptGcm under
 * AppContext.secretKey, so the server must encrypt with that key and the same associated data.
 */
package com.zx.network;

import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import org.json.JSONObject;

public class RemoteConfigLoader extends AppContext {
    @Java2C.Method2C
    private static native String b() throws Exception;

    public static String fetchConfig() throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        HashMap<String, String> buildRequestParams = ClientInfo.buildRequestParams(AppContext.getAppParams());
        builder.headers.clear();
        builder.headers.putAll(buildRequestParams);
        HttpRequest.Builder urlBuilder = builder.setUrl(StringDecoder.decode(""));
        urlBuilder.method = StringDecoder.decode("");
        urlBuilder.body = RequestBody2.create(MediaType2.parseOrNull(StringDecoder.decode("")), b());
        urlBuilder.tag = StringDecoder.decode("");
        HttpRequest request = new HttpRequest(builder);
        Response2 execute = new RealCall(ClientInfo.client, request).execute();
        if (execute.code != 200) {
            String header = execute.header(StringDecoder.decode(""));
            String header2 = execute.header(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode("") + header + StringDecoder.decode("") + header2);
        }
        return CryptoUtils.decryptGcm(Base64.decode(new JSONObject(execute.body.string()).getString(StringDecoder.decode("")), 2), AppContext.secretKey, StringDecoder.decode(""));
    }
}
