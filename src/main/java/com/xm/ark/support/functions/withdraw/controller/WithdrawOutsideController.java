/*
 * Gives outside callers a chained request object for withdrawals. The call order is fixed:
 * newRequest creates a fresh builder and parameter object; then success, fail and param may be
 * called; then one final call (customizeWithdrawApply, withdrawTasks or withdraw) sends the
 * request. send then clears the builder and parameters, so every further request needs another
 * newRequest. Without it, checkNotNull throws NullPointerException. The instance holds only one
 * pending request at a time.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * support 提供给业务方使用提现需要的提现请求
 */
public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    /**
     * Set by newRequest and set to null by send; checkNotNull guards every use.
     */
    private NetRequest.NetRequestBuilder requestBuilder;
    private JSONObject params;
    /**
     * The Volley callbacks read these fields when a response arrives, so they call whichever
     * listener is stored at that moment.
     */
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> errorListener;

    @Override
    protected String getFunName() {
        String funName = StringDecoder.StringResolver("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    @Override
    protected String getNewUrl(String url) {
        // The full URL is the commerce host, then getFunName(), then the given path.
        url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), url);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }

    @Override
    public WithdrawOutsideController newRequest() {
        this.requestBuilder = requestBuilder();
        this.params = new JSONObject();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    /**
     * A null listener returns at once, before checkNotNull, so it works even without newRequest.
     */
    @Override
    public WithdrawOutsideController success(ResultListener listener) {
        if (listener == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }
        checkNotNull(requestBuilder);
        this.successListener = listener;
        // The caller's listener is wrapped so the raw JSONObject response is passed on unchanged.
        requestBuilder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (successListener != null) {
                    successListener.onResult(response);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                for (int i = 0; i < 10; i++) {

                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    @Override
    public WithdrawOutsideController fail(ResultListener listener) {
        if (listener == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
        checkNotNull(requestBuilder);
        this.errorListener = listener;
        // Volley errors are turned into a WithdrawError with code 11 and the error's message.
        requestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorListener != null) {
                    errorListener.onResult(new WithdrawError(11, error.getMessage()));
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }

    /**
     * Values collect in params and become the JSON body at send time.
     */
    public WithdrawOutsideController param(String key, Object value) {
        checkNotNull(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            StringDecoder.StringResolver("");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this;
    }

    /**
     * 提现申请
     *
     * @param withdrawType 提现类型
     * @param amout        提现金额
     * @param platform     提现平台
     */
    @Override
    public void customizeWithdrawApply(int withdrawType, double amout, int platform) {
        // Passing a null standard means the standard field is left out of the payload.
        this.customizeWithdrawApply(null, withdrawType, amout, platform);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void customizeWithdrawApply(String standard, int withdrawType, double amout, int platform) {
        checkNotNull(requestBuilder);
        // Type, amount and platform go into a separate object that is encrypted as a whole.
        String newUrl = getNewUrl(StringDecoder.StringResolver(""));
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.StringResolver(""), withdrawType);
            data.put(StringDecoder.StringResolver(""), amout);
            data.put(StringDecoder.StringResolver(""), platform);
            // TextUtils.isEmpty skips both null and "", so only a non-empty standard is sent.
            if (!TextUtils.isEmpty(standard)) {
                data.put(StringDecoder.StringResolver(""), standard);
            }
            // The encrypted string becomes a single field of params, next to anything added
            // through param().
            String encryptRequest = AESUtils.encrypt(data.toString());
            params.put(StringDecoder.StringResolver(""), encryptRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        send(newUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Posts params as the JSON body, then clears both fields, so this request object cannot be
     * sent twice.
     */
    private void send(String newUrl) {
        requestBuilder.Method(Request.Method.POST).Url(newUrl).Json(params).build().request();
        requestBuilder = null;
        params = null;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(requestBuilder);
        String newUrl = getNewUrl(StringDecoder.StringResolver(""));
        send(newUrl);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void withdraw() {
        // Without a prior newRequest this throws before any URL is built.
        checkNotNull(requestBuilder);
        String newUrl = getNewUrl(StringDecoder.StringResolver(""));
        send(newUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Throws NullPointerException with a resolved message when its argument is null.
     */
    private void checkNotNull(@Nullable Object object) {
        if (object == null) {
            NullPointerException exception = new NullPointerException(StringDecoder.StringResolver(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw exception;
        }
        for (int i = 0; i < 10; i++) {

        }
    }
}
