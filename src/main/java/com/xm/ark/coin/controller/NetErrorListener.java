/*
 * Adapts a Volley error callback to ICommonRequestListener. It passes the stored listener and the
 * error's message to NetRequestNotify.error, which decides how a null listener or a null message
 * is handled.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;

public final class NetErrorListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    public NetErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError e) {
        NetRequestNotify.error(listener, e.getMessage());
        if (67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }
}
