/*
 * Sends the two position-config POST requests through the base controller's request builder. Each
 * has an empty JSON body, and the caller's success and fail listeners go straight onto the
 * request. The two methods differ only in endpoint and retry policy.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 广告位配置相关的服务端接口：预加载配置、产品广告位映射
 */
class PositionConfigNetController extends BaseNetController {

    PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getNewUrl(String path) {
        return super.getNewUrl(path);
    }

    /**
     * 拉取需要预加载的广告位配置
     */
    void fetchPositionConfig(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder().Url(getNewUrl(StringDecoder.decode(""))).Json(new JSONObject())
                .Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    /**
     * 拉取产品广告位与广告位的映射，失败时重试
     */
    void fetchPositionConfigRetry(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Volley's DefaultRetryPolicy adds the current timeout times the multiplier after each
        // failure. With 30000 ms, 3 retries and multiplier 1.0, the timeout doubles, giving
        // attempts of 30 s, 60 s, 120 s and 240 s before the fail listener runs.
        requestBuilder().Url(getNewUrl(StringDecoder.decode(""))).Json(new JSONObject())
                .Success(success).Fail(fail).Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f)).build().request();
    }
}
