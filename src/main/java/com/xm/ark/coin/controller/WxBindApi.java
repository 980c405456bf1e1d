/*
 * A network client for one server module, built on BaseNetController. Each public method builds a
 * POST with requestBuilder, aims it at a sub-path of the commerce host and hands the JSON reply or
 * the Volley error to the given success or fail listener. getFunName supplies the module segment,
 * and getNewUrl joins the host, that segment and an endpoint key into the URL. bindWx sends a JSON
 * object as the body, uploadParams sends an array of key/value objects, and the two fetch calls
 * send no body.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WxBindApi extends BaseNetController {

    /**
     * The endpoint sub-paths passed to getNewUrl, one per public method, are decoded once when the
     * class loads.
     */
    private static final String bindWxKey = StringDecoder.decode("");

    private static final String userInfoKey = StringDecoder.decode("");

    private static final String coinConfigKey = StringDecoder.decode("");

    private static final String uploadParamsKey = StringDecoder.decode("");

    /**
     * Because the constructor is protected, only subclasses or classes in this package can create
     * the client.
     */
    protected WxBindApi(Context context) {
        super(context);
    }

    /**
     * Supplies the module segment that getNewUrl places between the host and the endpoint
     * sub-path.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");

        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return funName;
    }

    /**
     * Called for each request, so all endpoints share the same host and module segment and differ
     * only in subUrl.
     */
    @Override
    protected String getNewUrl(String subUrl) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                getFunName(),
                subUrl);
    }

    public void bindWx(String appKey, String openId, String wxName, String wxAvatar, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject json = new JSONObject();
        // If a put fails, the exception is printed and the request is still sent with the fields
        // added before the failure.
        try {
            json
                    .put(StringDecoder.decode(""), appKey)
                    .put(StringDecoder.decode(""), openId)
                    .put(StringDecoder.decode(""), wxName)
                    .put(StringDecoder.decode(""), wxAvatar);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // Json sends the object as the POST body; Success and Fail receive the parsed reply or the
        // Volley error.
        requestBuilder()
                .Url(getNewUrl(bindWxKey))
                .Json(json)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST).build()
                .request();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void fetchUserInfo(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Json(null) still sends a POST, but with no body; nothing that identifies the user is
        // added here.
        requestBuilder()
                .Url(getNewUrl(userInfoKey))
                .Json(null)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST).build()
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void fetchCoinConfig(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // This is the same empty-body POST as fetchUserInfo, aimed at the coin-config sub-path.
        requestBuilder()
                .Url(getNewUrl(coinConfigKey))
                .Json(null)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST).build()
                .request();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void uploadParams(Map<String, String> map, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Each map entry becomes one two-field object holding its key and value, so a map with two
        // entries yields an array of two objects in the map's iteration order.
        JSONArray sourceArray = new JSONArray();

        // A null map throws NullPointerException here before any request is sent; an empty map
        // sends an empty array.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            JSONObject param = new JSONObject();
            try {
                param
                        .put(StringDecoder.decode(""), entry.getKey())
                        .put(StringDecoder.decode(""), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is appended even if a put failed, so the array keeps one element per
            // entry.
            sourceArray.put(param);
        }

        requestBuilder()
                .Url(getNewUrl(uploadParamsKey))
                .JsonArray(sourceArray)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST).build()
                .request();

        for (int kkk = 0; kkk < 10; kkk++) {}
    }
}
