/*
 * Volley error callback that hands the whole VolleyError, not just its message, to
 * AdConfigController.notifyFail together with the stored listener.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 处理volley error响应回调
 */
public final class RequestErrorListener implements Response.ErrorListener {


    public final ICommonRequestListener listener;

    public RequestErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // 广告配置请求失败 处理
        AdConfigController.notifyFail(listener,  error);
    }
}
