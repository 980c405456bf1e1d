package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class WinningDialogNetController
extends BaseNetController {
    private static final String path;
    private static final String wheelCoinPath;

    static {
        path = StringDecoder.StringResolver("");
        wheelCoinPath = StringDecoder.StringResolver("");
    }

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    void postDouble(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.StringResolver(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.StringResolver(""), value);
            this.requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(1).build().request();
        }
        catch (Exception exception) {
            // ignored
        }
        long now = System.currentTimeMillis();
        if (now < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.StringResolver("");
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    void postWheelCoinDouble(long id, int coin, int multiple, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(wheelCoinPath);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.StringResolver(""), coin);
            jsonObject.put(StringDecoder.StringResolver(""), id);
            jsonObject.put(StringDecoder.StringResolver(""), multiple);
            this.requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(1).build().request();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
