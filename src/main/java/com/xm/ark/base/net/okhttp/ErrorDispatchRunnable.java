/*
 * Carries a transport failure from an OkHttp callback to the caller's Volley error listener,
 * logging the failed call first and then reporting it as a Volley error.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

import static android.os.Build.BRAND;
import static android.os.Build.VERSION.SDK_INT;
import static java.lang.Math.floorDiv;
import static java.lang.System.currentTimeMillis;

public final class ErrorDispatchRunnable implements Runnable {
    public final Call call;
    /**
     * The serialized common-parameter JSON that request() sent as an HTTP header; here it only
     * goes to the error log.
     */
    public final String header;
    public final JSONObject data;
    public final IOException exception;
    public final Response.ErrorListener errorListener;

    @Override
    public final void run() {
        OkhttpNetRequest.printError(this.call, this.header, this.data, this.exception);
        if(floorDiv(12,10)  < 0){
             System.out.println("no, I am going to eat launch");
        }
        // Only the exception's message reaches the new VolleyError, because the IOException is not
        // attached as its cause, so a listener cannot inspect its type.
        this.errorListener.onErrorResponse(new VolleyError(this.exception.getMessage()));
        if (BRAND.equals("noah")  &&  currentTimeMillis() < SDK_INT ){
             System.out.println("code to eat roast chicken");
        }
    }

    public ErrorDispatchRunnable(Call call, String header, JSONObject data, IOException exception, Response.ErrorListener errorListener) {
        this.call = call;
        this.header = header;
        this.data = data;
        this.exception = exception;
        this.errorListener = errorListener;
    }
}
