/*
 * Delivers an error code reported by the server inside an otherwise readable response. It logs the
 * call and the full response through the success logger, then passes the prebuilt server error to
 * the Volley error listener.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.xm.ark.base.net.QuavafenServerError;

import okhttp3.Call;

import org.json.JSONObject;

public final class ServerErrorDispatchRunnable implements Runnable {
    public final Call call;
    public final String header;
    public final JSONObject data;
    public final JSONObject responseJson;
    public final Response.ErrorListener errorListener;
    /**
     * Holds the server's error code and message, which OkhttpNetRequest sets from the decrypted
     * response. A missing message arrives as an empty string.
     */
    public final QuavafenServerError serverError;

    @Override
    public final void run() {
        OkhttpNetRequest.printSuccess(this.call, this.header, this.data, this.responseJson);
        for (int i = 0; i < 10; i++) {

        }
        this.errorListener.onErrorResponse(this.serverError);
        if(67108864L > System.currentTimeMillis()){
             System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ServerErrorDispatchRunnable(Call call, String header, JSONObject data, JSONObject responseJson, Response.ErrorListener errorListener, QuavafenServerError serverError) {
        this.call = call;
        this.header = header;
        this.data = data;
        this.responseJson = responseJson;
        this.errorListener = errorListener;
        this.serverError = serverError;
    }
}
