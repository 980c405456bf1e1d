/*
 * Builds and sends POST requests for the withdrawal pages and for withdrawal applications, using
 * the request builder inherited from BaseNetController. Each method resolves a URL, puts the user
 * identity and any other arguments into a JSON body, attaches the caller's success and failure
 * listeners, and fires the request. Results reach the caller only through those listeners. If
 * building the body or the request throws, the exception is printed and swallowed, so neither
 * listener is called.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

/**
 * 提现相关 net 请求类
 */
public class WithdrawNetController extends BaseNetController {
    private static final String serviceTag = StringDecoder.StringResolver("");

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Each call resolves the name again rather than caching it.
        String funName = StringDecoder.StringResolver("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * 获取提现页面默认的列表数据
     *
     * @param identify 用户id
     * @param listener 回调
     * @param fail     回调
     */
    public void pointsAllWithdrawPage(String identify, Response.Listener<JSONObject> listener, Response.ErrorListener fail) {
        // The URL joins the commerce host with two resolved path segments through NetSeverUtils.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.StringResolver(""), identify);
            // POST with the JSON body; Volley calls back listener on success and fail on error.
            requestBuilder().Url(url).Json(params).Success(listener).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Same request shape as pointsAllWithdrawPage: the identity is the only body field.
     */
    public void pointsWithdrawPage(String identify, Response.Listener<JSONObject> listener, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.StringResolver(""), identify);
            requestBuilder().Url(url).Json(params).Success(listener).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 提交提现申请
     *
     * @param identify 用户id
     */
    public void withDraw(String identify, Response.Listener<JSONObject> listener, Response.ErrorListener fail) {
        // Unlike the other requests here, the URL comes from the inherited getUrl instead of the
        // commerce host helper.
        String url = getUrl(StringDecoder.StringResolver(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.StringResolver(""), identify);
            // Only this request sets SuccessCode(1); the other requests in this class leave it
            // unset.
            requestBuilder().Url(url).Json(params).Success(listener).Fail(fail).Method(Request.Method.POST).SuccessCode(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Sends the identity and the withdrawal id as two body fields.
     */
    public void withdrawApplyWithdrawId(String identify, String withdrawId, Response.Listener<JSONObject> listener, Response.ErrorListener fail){
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.StringResolver(""), identify);
            params.put(StringDecoder.StringResolver(""), withdrawId);
            requestBuilder().Url(url).Json(params).Success(listener).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The same request as the overload above, plus withdrawType sent as an int field.
     */
    public void withdrawApplyWithdrawId(int withdrawType, String identify, String withdrawId, Response.Listener<JSONObject> listener, Response.ErrorListener fail){
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.StringResolver(""), identify);
            params.put(StringDecoder.StringResolver(""), withdrawId);
            params.put(StringDecoder.StringResolver(""), withdrawType);
            requestBuilder().Url(url).Json(params).Success(listener).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
