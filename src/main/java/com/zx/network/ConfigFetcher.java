/*
 * Fetches one encrypted configuration item. It builds a request whose headers come from ClientInfo
 * and whose body comes from the native a(...), using the filter, key and caller. It runs the
 * request once through the shared client. On HTTP 200 it reads one field of the JSON envelope,
 * Base64-decodes it and decrypts it with GCM under AppContext.secretKey. It then returns one
 * string field of the decrypted JSON. Any other status raises a RuntimeException whose message
 * joins two response headers.
 */
package com.zx.network;

import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONObject;

public class ConfigFetcher extends AppContext {

    /**
     * 获取加密的配置项
     */
    public static String fetchConfig(JSONObject filterParams, String itemKey, String caller) throws Exception {

        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        HashMap<String, String> requestParams = ClientInfo.buildRequestParams(AppContext.getSecret());
        // Clearing first leaves only the freshly built parameters as headers, even if the builder
        // started with defaults.
        requestBuilder.headers.clear();
        requestBuilder.headers.putAll(requestParams);

        HttpRequest.Builder urlBuilder = requestBuilder.setUrl(StringDecoder.StringResolver(""));
        urlBuilder.method = StringDecoder.StringResolver("");
        urlBuilder.body = RequestBody2.create(MediaType2.parseOrNull(StringDecoder.StringResolver("")), a(filterParams, itemKey, caller));
        urlBuilder.tag = StringDecoder.StringResolver("");
        HttpClient httpClient = ClientInfo.client;
        RealCall call = new RealCall(httpClient, new HttpRequest(requestBuilder));

        Response2 response = call.execute();
        // Any code other than 200 counts as failure, including other 2xx codes such as 204.
        if (response.code != HttpURLConnection.HTTP_OK) {
            String ts = response.header(StringDecoder.StringResolver(""));
            String nonce = response.header(StringDecoder.StringResolver(""));
            String msg = StringDecoder.StringResolver("") + ts + StringDecoder.StringResolver("") + nonce;
            throw new RuntimeException(msg);
        }

        String interfaceRet = response.body.string();
        // getString throws a JSONException when the field is missing or is null, so a malformed
        // envelope aborts before decryption.
        String commData = new JSONObject(interfaceRet).getString(StringDecoder.StringResolver(""));
        // NO_WRAP decoding expects the field as one unbroken Base64 string. The secret key has to
        // be set before this call.
        String pureRet = CryptoUtils.decryptGcm(Base64.decode(commData, Base64.NO_WRAP), AppContext.secretKey, StringDecoder.StringResolver(""));

        JSONObject cfgData = new JSONObject(pureRet);
        return cfgData.getString(StringDecoder.StringResolver(""));
    }


    @Java2C.Method2C
    private static native String a(JSONObject filterParams, String itemKey, String caller) throws Exception;


}
