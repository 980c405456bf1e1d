/*
 * Volley error listener for the preload-config request. It passes the error and the waiting
 * listener to AdConfigController.notifyFail, which decides how the failure reaches the caller.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 预加载配置接口请求失败
 */
final class PreLoadFailListener implements Response.ErrorListener {
    private final ICommonRequestListener<?> listener;

    PreLoadFailListener(ICommonRequestListener<?> listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AdConfigController.notifyFail(listener, error);
    }
}
