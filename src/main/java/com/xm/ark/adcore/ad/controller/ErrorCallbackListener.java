/*
 * Adapts a Volley error callback to an ICommonRequestListener, reporting every error as
 * onFail(null), so the cause and message never reach the caller.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class ErrorCallbackListener implements Response.ErrorListener {

    public final ICommonRequestListener listener;

    public ErrorCallbackListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onFail(null);
    }
}
