/*
 * A Volley error listener that holds both a success callback and an error callback. On error it
 * calls only the error callback, and skips it when it is null. UserBindManager.queryBindStatus
 * passes it as the failure handler for fetchUserInfo, so a failed query never reaches the success
 * callback.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class DualResponseErrorListener implements Response.ErrorListener {
    public final Response.Listener successListener;
    public final Response.ErrorListener errorListener;

    public DualResponseErrorListener(Response.Listener successListener, Response.ErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError e) {
        Response.Listener listener = successListener;
        Response.ErrorListener errorListener2 = errorListener;
        int ret_code = UserBindManager.DEFAULT_CODE;
        if (errorListener2 != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            e.getMessage();
            errorListener2.onErrorResponse(e);
        }
        if (67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }
}
