/*
 * Holds one shared HTTP client with 10-second timeouts, retry and strict host name checks. It also
 * builds the header map and the device-state JSON that requests carry. initClient swaps in a fresh
 * client, so settings added to the old one, such as interceptors, do not carry over.
 */
package com.zx.network;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** The module's HTTP client and the common parts of its requests. */
public final class ClientInfo {
    private static final int TIMEOUT_MILLIS = 10_000;

    /**
     * Public and reassignable; code that kept a reference to the old instance goes on using it
     * after initClient.
     */
    public static HttpClient client = newClient();

    private ClientInfo() {
    }

    private static HttpClient newClient() {
        HttpClient httpClient = new HttpClient();
        httpClient.connectTimeout = TIMEOUT_MILLIS;
        httpClient.readTimeout = TIMEOUT_MILLIS;
        httpClient.retryOnFailure = true;
        httpClient.hostnameVerifier = StrictHostnameVerifier.DEFAULT;
        return httpClient;
    }

    public static void initClient() {
        client = newClient();
    }

    /** Request headers: the signing value, the app and the time. */
    public static HashMap<String, String> buildRequestParams(String signature) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), signature);
        headers.put(StringDecoder.decode(""), AppConfig.packageName);
        headers.put(StringDecoder.decode(""), AppConfig.versionName);
        // Milliseconds since the epoch, taken when this map is built.
        headers.put(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis()));
        return headers;
    }

    /** Device state sent with uploads. */
    public static JSONObject buildStateInfo() {
        JSONObject state = new JSONObject();
        try {
            state.put(StringDecoder.decode(""), DeviceInfo.getBrand());
            state.put(StringDecoder.decode(""), Build.MODEL);
            state.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
            // With no app context the value is false, and DeviceInfo is not asked.
            state.put(StringDecoder.decode(""), AppConfig.appContext != null
                    && DeviceInfo.isNetworkAvailable(AppConfig.appContext, false));
        } catch (JSONException e) {
            Logger2.logThrowable(e);
        }
        return state;
    }
}
