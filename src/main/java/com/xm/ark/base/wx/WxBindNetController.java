/*
 * Sends the WeChat bind request as a JSON POST to the commerce host. bindWx fills a JSON body with
 * the avatar, nickname, openId and unionId, builds the request with the inherited requestBuilder,
 * and routes the reply to the given success and error listeners. getUrl and getFunName override
 * the base controller to supply the host and name.
 */
package com.xm.ark.base.wx;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

/**
 *  绑定net
 */
public class WxBindNetController extends BaseNetController {
    private static final String API_BIND = StringDecoder.decode("");

    protected WxBindNetController(Context context) {
        super(context);
    }

    public void bindWx(String avatar,String nickName,String openId,String unionId
            ,Response.Listener<JSONObject> listener,Response.ErrorListener errorListener) {
        JSONObject jsonObject = new JSONObject();
        // A failed put is only printed, and the request is still sent with the keys added before
        // it. With org.json, a null value removes its key, so a null unionId, for example, is left
        // out of the body.
        try {
            jsonObject.put(StringDecoder.decode(""), avatar);
            jsonObject.put(StringDecoder.decode(""), nickName);
            jsonObject.put(StringDecoder.decode(""), openId);
            jsonObject.put(StringDecoder.decode(""), unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
               .Url(getUrl(API_BIND))
               .Json(jsonObject)
               .Success(listener)
               .Fail(errorListener)
               .Method(Request.Method.POST)
               .build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    @Override
    protected String getUrl(String path, String router) {
        // Each URL built by this controller uses NetSeverUtils.getHostCommerceNew as its host,
        // combined with the path and router.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), path, router);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return url;
    }
}
