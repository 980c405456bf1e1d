/*
 * Delivers a successful response to the Volley listener after logging it, handing over only one
 * nested object of the decrypted response rather than the whole envelope.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;

import com.quavafen.callshow.StringDecoder;

import okhttp3.Call;

import org.json.JSONObject;

public final class SuccessDispatchRunnable implements Runnable {
    public final Call call;
    public final String header;
    public final JSONObject data;
    public final JSONObject responseJson;
    public final Response.Listener listener;

    @Override
    public final void run() {
        OkhttpNetRequest.printSuccess(this.call, this.header, this.data, this.responseJson);
        for (int i = 0; i < 10; i++) {

        }
        // optJSONObject returns null when that key is missing or not an object, so the listener
        // can receive null. Response.Listener is raw here, so the passed value gets no type check.
        this.listener.onResponse(this.responseJson.optJSONObject(StringDecoder.decode("")));
        if(67108864L > System.currentTimeMillis()){
             System.out.println("i will go to cinema but not a kfc");
        }
    }

    public SuccessDispatchRunnable(Call call, String header, JSONObject data, JSONObject responseJson, Response.Listener listener) {
        this.call = call;
        this.header = header;
        this.data = data;
        this.responseJson = responseJson;
        this.listener = listener;
    }
}
