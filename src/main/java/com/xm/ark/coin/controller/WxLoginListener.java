/*
 * An adapter between Volley's raw JSON reply and a listener that expects a typed result: it
 * converts the JSONObject into a WxUserLoginResult with fastjson and forwards it to the wrapped
 * delegate.
 */
package com.xm.ark.coin.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

public final class WxLoginListener implements Response.Listener {

    public final Response.Listener delegate;

    public WxLoginListener(Response.Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResponse(Object response) {
        final Response.Listener finalDelegate = delegate;
        // The cast throws ClassCastException if the request delivers anything other than a
        // JSONObject.
        JSONObject oriJson = (JSONObject) response;

        int finalCode = UserBindManager.DEFAULT_CODE;

        // A null delegate means the parsed result is dropped.
        if (finalDelegate != null) {
            finalDelegate.onResponse(JSON.parseObject(oriJson.toString(), WxUserLoginResult.class));
        }

        for (int k = 0; k < 10; k++) {}
    }
}
