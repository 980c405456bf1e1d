/*
 * A Volley error listener that passes each error unchanged to the wrapped listener and does
 * nothing when that delegate is null. UserBindManager.bindWx wraps the caller's error callback in
 * it for bind requests.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class DelegatingErrorListener implements Response.ErrorListener {
    public final Response.ErrorListener delegate;

    public DelegatingErrorListener(Response.ErrorListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onErrorResponse(VolleyError e) {
        Response.ErrorListener listener = delegate;
        int ret_code = UserBindManager.DEFAULT_CODE;
        StringDecoder.decode("");
        StringDecoder.decode("");
        e.getMessage();
        if (listener != null) {
            listener.onErrorResponse(e);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }
}
