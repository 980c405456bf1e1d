/*
 * Network controller for the sign-in dialog. Each request method builds its URL with the base
 * class's getUrl, attaches an empty JSON body and sends it with the caller's success and failure
 * listeners, so results come back only through those callbacks. The double and three-times
 * requests use POST, while the close-ad request uses GET with the consecutive-day count appended.
 * Exceptions thrown while building or sending are caught and dropped, and nothing reports them to
 * the caller.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 签到对话框
 */
public class SignDialogNetController extends BaseNetController {

    private static final String funName = StringDecoder.decode("");

    public SignDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String name = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }

    /**
     * 请求签到双倍奖励
     */
    public void requestDouble(final Response.Listener<JSONObject> listener, final Response.ErrorListener error_listener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // The POST body is an empty JSONObject, and the listeners go straight to the builder
            // without wrapping.
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(error_listener).Method(Request.Method.POST).build().request();
        } catch (Exception ignored) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 请求三次签到奖励
     */
    void requestJddSignInThreeTimesAward(final Response.Listener<JSONObject> listener, final Response.ErrorListener error_listener) {
        // Package-private, so only classes in this package, such as SignInDialogController, can
        // call it.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(error_listener).Method(Request.Method.POST).build().request();
        } catch (Exception ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 请求关闭弹窗广告
     */
    public void requestShowCloseAd(int continueDay, final Response.Listener<JSONObject> listener, final Response.ErrorListener error_listener) {
        // The second getUrl argument is a decoded prefix with continueDay appended as text. For
        // example, continueDay 3 yields that prefix followed by "3".
        String url = getUrl(StringDecoder.decode(""),
                StringDecoder.decode("") + continueDay);
        try {
            JSONObject jsonObject = new JSONObject();
            // Unlike the other two requests this one is a GET, though an empty JSON object is
            // still attached.
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(error_listener).Method(Request.Method.GET).build().request();
        } catch (Exception ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
