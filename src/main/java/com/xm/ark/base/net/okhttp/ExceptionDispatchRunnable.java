/*
 * Delivers a failure found while reading or parsing a response to the Volley error listener, after
 * logging it, using a VolleyError the caller built beforehand.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import okhttp3.Call;

import org.json.JSONObject;

import static java.lang.Math.floorDiv;

public final class ExceptionDispatchRunnable implements Runnable {
    public final Call call;
    public final String header;
    public final JSONObject data;
    public final Exception exception;
    public final Response.ErrorListener errorListener;
    /**
     * Built by OkhttpNetRequest as a ParseError that wraps exception and has its stack trace
     * copied over; run passes it on unchanged.
     */
    public final VolleyError volleyError;

    @Override
    public final void run() {
        // Logging comes before the listener call, so the log entry is written even if the listener
        // throws.
        OkhttpNetRequest.printError(this.call, this.header, this.data, this.exception);
        if(floorDiv(12,10)  < 0){
             System.out.println("no, I am going to eat launch");
        }
        this.errorListener.onErrorResponse(this.volleyError);
        if(67108864L > System.currentTimeMillis()){
             System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ExceptionDispatchRunnable(Call call, String header, JSONObject data, Exception exception, Response.ErrorListener errorListener, VolleyError volleyError) {
        this.call = call;
        this.header = header;
        this.data = data;
        this.exception = exception;
        this.errorListener = errorListener;
        this.volleyError = volleyError;
    }
}
