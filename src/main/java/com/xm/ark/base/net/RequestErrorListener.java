/*
 * Forwards a Volley error for a NetRequest to that request's own error listener. Unlike the GET
 * variant, it reads the request data and error message on every call, not only when logging is
 * enabled. The VolleyError passes through unchanged, and nothing is forwarded when the request has
 * no error listener.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

import org.json.JSONObject;

public final class RequestErrorListener implements Response.ErrorListener {

    public final NetRequest request;

    public final String tag;

    public RequestErrorListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        NetRequest request = this.request;
        // Throws NullPointerException if this listener was built with a null request, before any
        // forwarding happens.
        Objects.requireNonNull(request);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSONObject mRequestData = request.mRequestData;
        if (mRequestData != null) {
            mRequestData.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (volleyError != null) {
            volleyError.getMessage();
        }
        StringDecoder.decode("");
        // Looked up at call time, so it uses whatever listener the request holds when the error
        // arrives.
        Response.ErrorListener mErrorListener = request.mErrorListener;
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(volleyError);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
