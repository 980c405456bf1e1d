/*
 * Sends Alipay-related requests to the commerce server: fetching a login signature, binding an
 * account from an auth code, and uploading a payment result. Each method builds its URL with
 * NetSeverUtils.getUrl from the commerce host, a service segment and one of three path constants
 * set once in the static block. It then issues an asynchronous POST through the request builder
 * inherited from BaseNetController. Results reach caller-supplied Volley listeners, except in
 * uploadAlipayResult, whose own listeners ignore the response.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {

    /**
     * The three path constants are assigned in the static initializer below and stay fixed for the
     * life of the class.
     */
    private static final String AI_LOGIN_SIGN_PATH;
    private static final String BIND_ALI_PATH;
    private static final String ALIPAY_RESULT_PATH;

    static {
        StringDecoder.decode("");
        AI_LOGIN_SIGN_PATH = StringDecoder.decode("");
        BIND_ALI_PATH = StringDecoder.decode("");
        ALIPAY_RESULT_PATH = StringDecoder.decode("");
    }

    /**
     * The context is only handed to BaseNetController, which owns request building.
     */
    public AliLoginNetController(Context context) {
        super(context);
    }


    /**
     * 上传授权结果
     */
    public void bindAli(String authCode, String uniqueId,
                        Response.Listener<JSONObject> successListener,
                        Response.ErrorListener failListener) {

        // If adding a field fails, the error is printed and the request is still sent with
        // whatever fields were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), authCode);
            jsonObject.put(StringDecoder.decode(""), uniqueId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = NetSeverUtils.getUrl(
                NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                BIND_ALI_PATH
        );

        // request() only queues the call and returns, so the outcome arrives later through
        // successListener or failListener.
        requestBuilder()
                .Url(url)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I " + "am going " + "to eat " + "launch");
        }
    }


    /**
     * 获取支付宝登录签名
     */
    public void getAiLoginSign(Response.Listener<JSONObject> successListener,
                               Response.ErrorListener failListener) {
        // This POST carries a null JSON body; the signature is delivered only through
        // successListener.
        String url = NetSeverUtils.getUrl(
                NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                AI_LOGIN_SIGN_PATH);
        requestBuilder()
                .Url(url)
                .Json(null)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go " + "to cinema " + "but not " + "a kfc");
        }
    }

    @Override
    protected String getFunName() {
        // Supplies the name that the base class asks for through this override.
        String string = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
            ;
        }
        return string;
    }

    public void uploadAlipayResult(String resultstatus, String result) {
        String url = NetSeverUtils.getUrl(
                NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                ALIPAY_RESULT_PATH);
        // Unlike bindAli, failures while filling the body are swallowed silently, and the upload
        // proceeds regardless.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), resultstatus);
            jsonObject.put(StringDecoder.decode(""), result);
        } catch (Exception e) {

        }
        // The success and error listeners ignore their arguments, so this upload is
        // fire-and-forget and the caller never learns the outcome.
        requestBuilder()
                .Url(url)
                .Json(jsonObject)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a " + "java");
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go " + "to cinema " + "but not " + "a kfc");
                        }
                    }
                })
                .Method(Request.Method.POST)
                .build()
                .request();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go " + "to cinema " + "but not " + "a kfc");
        }
    }
}
