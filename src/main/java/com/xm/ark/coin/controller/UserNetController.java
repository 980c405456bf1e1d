/*
 * Network controller for user endpoints, built on BaseNetController. Each request method resolves
 * a URL through getUrl, builds a JSON body and sends it through requestBuilder with the caller's
 * Volley listeners. An exception while building or sending is printed and swallowed, so the
 * caller's listeners may never be called. getFunName overrides the base-class hook that names this
 * controller.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return funName;
    }

    /**
     * Sends an empty JSON object as the body, with method code 0.
     */
    public void fetchUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            requestBuilder().Url(url).Json(new JSONObject()).Success(listener).Fail(errorListener).Method(0).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    /**
     * Puts all three step fields in the body, including a stepNumber of zero or below, and sends
     * with method code 2.
     */
    public void postRecord(int stepType, int stepNumber, String stepPoint, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), stepType);
            requestJson.put(StringDecoder.decode(""), stepNumber);
            requestJson.put(StringDecoder.decode(""), stepPoint);
            requestBuilder().Url(url).Json(requestJson).Success(listener).Fail(errorListener).Method(2).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int i = 0;
        while (true) {
            int i2 = i + 1;
            if (i >= 10) {
                return;
            }
            i = i2;
        }
    }

    /**
     * Unlike postRecord, this leaves out stepNumber when it is 0 or less and sends with method
     * code 1. With org.json, putting a null stepPoint leaves that key out of the body.
     */
    public void postOptionalRecord(int stepType, int stepNumber, String stepPoint, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), stepType);
            if (stepNumber > 0)
                requestJson.put(StringDecoder.decode(""), stepNumber);
            requestJson.put(StringDecoder.decode(""), stepPoint);
            requestBuilder().Url(url).Json(requestJson).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }
}
