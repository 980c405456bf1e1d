/*
 * Adapts a Volley error callback to the common request listener by forwarding only the error's
 * message text.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 处理volley error响应回调
 */
public final class FailErrorListener implements Response.ErrorListener {

    public final ICommonRequestListener listener;

    public FailErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // getMessage() can be null for a Volley error built without a message, and the rest of the
        // error is not passed on.
        listener.onFail(error.getMessage());if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");
}
    }
}
