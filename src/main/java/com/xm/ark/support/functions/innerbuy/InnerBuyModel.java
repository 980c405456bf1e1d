/*
 * Builds and sends the in-app purchase network calls. Each public method resolves its endpoint
 * with the inherited getUrl and fills a JSONObject body from its arguments. It then hands URL,
 * body and the caller's Volley listeners to a SecurityNetRequest, built as a POST and sent at
 * once. Results reach the caller only through those listeners; the methods themselves return
 * nothing. getHost and getFunName are the overrides this class supplies to BaseNetController.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {
    /**
     * Each endpoint path is decoded once when the class loads and kept as a constant; the matching
     * method passes it to getUrl on every call.
     */
    private static final String commodityListUrl = StringDecoder.decode("");

    private static final String orderUrl = StringDecoder.decode("");

    private static final String orderStatusUrl = StringDecoder.decode("");

    private static final String orderHistoryUrl = StringDecoder.decode("");

    private static final String subscribeUrl = StringDecoder.decode("");

    private static final String globalUserUrl = StringDecoder.decode("");

    private static final String bindPhoneUrl = StringDecoder.decode("");

    /**
     * Protected, so only this package or a subclass can create the model; the context goes to the
     * base class, which exposes it as mContext for each request builder.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    /**
     * 获取全局用户
     */
    public void getGlobalUser(final Response.Listener<JSONObject> successListener,
                                final Response.ErrorListener errorListener) {
        String url = getUrl(globalUserUrl);
        // The body is an empty object rather than null, so this POST always carries a JSON body
        // with no fields.
        JSONObject json = new JSONObject();
        SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(json).Success(successListener).Fail(errorListener).Method(Request.Method.POST)
                .build();
        securityNetRequest.request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 绑定手机号
     */
    public void bindPhoneToGlobalUser(String phone, final Response.Listener<JSONObject> successListener,
                                      final Response.ErrorListener errorListener) {
        String url = getUrl(bindPhoneUrl);
        JSONObject json = new JSONObject();
        // If put throws, the exception is swallowed and the request is still sent, without the
        // phone field.
        try {
            json.put(StringDecoder.decode(""), phone);
        } catch (JSONException e) {
            // nothing
        }
        SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(json).Success(successListener).Fail(errorListener).Method(Request.Method.POST)
                .build();
        securityNetRequest.request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 根据商品类型查询商品列表
     */
    public void queryCommodityList(String paperType, final Response.Listener<JSONObject> successListener,
                                   final Response.ErrorListener errorListener) {
        String url = getUrl(commodityListUrl);
        JSONObject json = null;
        // A null or empty paperType leaves json null, so the request is built with no body at all
        // rather than an empty object; the type is sent only when it has text.
        if (!TextUtils.isEmpty(paperType)) {
            json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), paperType);
            } catch (JSONException e) {
                // nothing
            }
        }
        SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(json).Success(successListener).Fail(errorListener).Method(Request.Method.POST)
                .build();
        securityNetRequest.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 查询历史订单
     */
    public void queryOrderHistoryList(String phone, final Response.Listener<JSONObject> successListener,
                                      final Response.ErrorListener errorListener) {
        String url = getUrl(orderHistoryUrl);
        JSONObject json = new JSONObject();
        try {
            // An empty or null phone only omits the field; unlike queryCommodityList, an empty
            // object is still sent.
            if (!TextUtils.isEmpty(phone)) {
                json.put(StringDecoder.decode(""), phone);
            }
        } catch (JSONException e) {
            // nothing
        }
        SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(json).Success(successListener).Fail(errorListener).Method(Request.Method.POST)
                .build();
        securityNetRequest.request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 查询订单状态
     */
    public void queryOrderStatus(String orderId, final Response.Listener<JSONObject> successListener,
                                 final Response.ErrorListener errorListener) {
        String url = getUrl(orderStatusUrl);
        JSONObject json = null;
        // As in queryCommodityList, a null or empty orderId sends a null body instead of an object
        // holding an empty id.
        if (!TextUtils.isEmpty(orderId)) {
            json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), orderId);
            } catch (JSONException e) {
                // nothing
            }
        }
        SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(json).Success(successListener).Fail(errorListener).Method(Request.Method.POST)
                .build();
        securityNetRequest.request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 创建订单
     */
    public void orderWithCommodity(String phone, String commodityId, int orderPayType, int count,
                                   final Response.Listener<JSONObject> successListener,
                                   final Response.ErrorListener errorListener) {
        String url = getUrl(orderUrl);
        JSONObject json = new JSONObject();
        try {
            // Only the phone is optional here. The id, pay type and count are always put; with
            // org.json on Android, a null commodityId removes that key instead of storing null, so
            // the server sees no id field.
            if (!TextUtils.isEmpty(phone)) {
                json.put(StringDecoder.decode(""), phone);
            }
            json.put(StringDecoder.decode(""), commodityId);
            json.put(StringDecoder.decode(""), orderPayType);
            // count is sent as given, with no range check; zero or a negative number reaches the
            // server unchanged.
            json.put(StringDecoder.decode(""), count);
        } catch (JSONException e) {
            // nothing
        }
        // Any JSONException above stops the remaining puts, but the request is still sent with the
        // fields set so far.
        SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(json).Success(successListener).Fail(errorListener).Method(Request.Method.POST)
                .build();
        securityNetRequest.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 创建订阅
     */
    public void subscribeWithCommodity(String phone, String commodityId, int orderPayType,
                                       final Response.Listener<JSONObject> successListener,
                                       final Response.ErrorListener errorListener) {
        String url = getUrl(subscribeUrl);
        JSONObject json = new JSONObject();
        try {
            // Same optional phone rule as orderWithCommodity: the field is added only when it has
            // text.
            if (!TextUtils.isEmpty(phone)) {
                json.put(StringDecoder.decode(""), phone);
            }
            json.put(StringDecoder.decode(""), commodityId);
            json.put(StringDecoder.decode(""), orderPayType);
            // The fourth field is the constant 1 here, where orderWithCommodity sends the caller's
            // count under the same kind of decoded key.
            json.put(StringDecoder.decode(""), 1);
        } catch (JSONException e) {
            // nothing
        }
        SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(json).Success(successListener).Fail(errorListener).Method(Request.Method.POST)
                .build();
        securityNetRequest.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected String getHost() {
        // All endpoints in this class share the host returned by NetSeverUtils.getHostCommerceNew.
        String host = NetSeverUtils.getHostCommerceNew();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return host;
    }

    @Override
    protected String getFunName() {
        // Returns a decoded name that the base controller receives through this override.
        String name = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return name;
    }
}
