/*
 * Requests the award for a web page's reading task through the base network controller and hands
 * the result to a callback as an Award. getFunName supplies the service name that the base class
 * works with. requestTaskAward builds a request with an empty JSON body and routes both outcomes
 * to the same callback.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.alibaba.fastjson.JSON;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.PhoneNumberCallback;

/**
 * 应用接口请求类
 */
public class WebViewNetController extends BaseNetController {

    public WebViewNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    /** Asks for the award of the page-reading task; a failed request answers an unsuccessful award. */
    public void requestTaskAward(PhoneNumberCallback<Award> callback) {
        // On success the response text is parsed by fastjson into Award. On failure a new default
        // Award is passed, so the callback never gets null from the failure path.
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(new JSONObject())
                .Success(response -> callback.accept(JSON.parseObject(response.toString(), Award.class)))
                .Fail(error -> callback.accept(new Award()))
                .build().request();
    }
}
