/*
 * Volley JSON request that sends a JSON body, packs device info and extra headers into one header,
 * and checks every reply for a success flag before it reaches the listener. Replies without the
 * flag become a CommonServerError and go down the error path, so callers see server-side failures
 * through the same errorListener as network failures.
 */
package com.obraren.tool.network.volley;

import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc：统一进行了错误异常的处理
 */

public class AppJsonRequest extends JsonObjectRequest {

    /**
     * Extra headers from the caller, merged over the device info in getHeaders; may be null.
     */
    private final HashMap<String, String> headers;
    private String url;
    private JSONObject body;

    @Override
    public void cancel() {
        super.cancel();
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        String.format(StringDecoder.decode(""), url, headers, error.toString());
        StringDecoder.decode("");
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        JSONObject responseToSend = ((JSONObject) response);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (body != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            body.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        responseToSend.toString();

        // optBoolean yields false when the key is missing or not a boolean, so such replies take
        // the error branch.
        boolean success = responseToSend.optBoolean(StringDecoder.decode(""));
        if (success) {
            super.deliverResponse(responseToSend);
        } else {
            int serverErrorCode = responseToSend.optInt(StringDecoder.decode(""));
            int errorCode = responseToSend.optInt(StringDecoder.decode(""));
            String toastMsg = responseToSend.optString(StringDecoder.decode(""));
            CommonServerError volleyError = new CommonServerError(responseToSend.toString());
            volleyError.setCode(serverErrorCode);
            // optInt gives 0 for a missing field, so errorCode falls back to the server code: code
            // 500 with no error code gives errorCode 500.
            volleyError.setErrorCode(errorCode == 0 ? serverErrorCode : errorCode);
            volleyError.setToastMsg(toastMsg);
            // Routes through this class's deliverError, which hands the error to Volley's error
            // listener.
            deliverError(volleyError);
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Device info forms the base object; a caller header with the same name replaces its value
        // because JSONObject.put overwrites.
        JSONObject headers = NetworkHelper.buildDeviceInfo(Utils.getApp());
        if (this.headers != null) {
            Set<String> keys = this.headers.keySet();
            for (String key : keys) {
                try {
                    headers.put(key, this.headers.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        HashMap<String, String> headerMap = new HashMap<>();
        String jsonInfo = headers.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The whole merged object is sent as one JSON string under a single header name, so the
        // returned map holds exactly one entry.
        headerMap.put(StringDecoder.decode(""),jsonInfo);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return headerMap;
    }

    public AppJsonRequest(
            int method,
            String url,
            JSONObject jsonRequest,
            HashMap<String, String> headers,
            RetryPolicy retryPolicy,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.body = jsonRequest;
        if (retryPolicy == null) {
            // Default: a 10-second timeout, no retries and no backoff, so a slow request fails
            // once instead of being resent.
            retryPolicy = new DefaultRetryPolicy(10000, 0, 0.0f);
        }
        this.setRetryPolicy(retryPolicy);
    }
}
