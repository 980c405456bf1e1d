/*
 * Network controller that posts analytics payloads to a commerce host URL built by
 * getHostCommerceNew. It offers three POST variants. The first AES-encrypts the payload and tags
 * it with an endpoint. The second wraps the payload unchanged. The third adds a true flag beside
 * the unchanged payload. Each builds its own parameter object and passes results straight to the
 * caller's listeners.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上传网络请求
 *
 */
class SensorsDataUploadNetController extends BaseNetController {

    private static final String endpointKey = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    /**
     * 加密上传，加密失败时退回明文
     */
    public void uploadEncrypted(String endpoint, JSONObject data,
                                Response.Listener<JSONObject> successListener,
                                Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        try {
            // The endpoint is stored first, so it stays in the parameters even if encryption later
            // throws.
            params.put(StringDecoder.decode(""), endpoint);
            // With null data, neither the ciphertext nor the flag is added, and only the endpoint
            // is sent.
            if (data != null) {
                String jsonStr = AESUtils.encrypt(data.toString());
                params.put(StringDecoder.decode(""), jsonStr);
                // The flag is set only after encrypt returns, so a failed encryption never marks
                // plain data as encrypted.
                params.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // The fallback puts the unencrypted JSONObject itself into the parameters. If that
                // put also fails, the request goes out with whatever was already added.
                params.put(StringDecoder.decode(""), data);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        // Debug builds only. The endpoint and the unencrypted data are formatted for logging, and
        // any error here is swallowed so it cannot stop the upload.
        if (AdSdk.isDebug() && data != null) {
            try {
                JSONObject logJson = new JSONObject();
                logJson.put(StringDecoder.decode(""), endpoint);
                logJson.put(StringDecoder.decode(""), data);
                JSONUtils.formatJson(logJson.toString());
            } catch (Exception e) {
            }
        }

        // Volley's policy allows 3 retries, so up to four attempts in all. With the default 2500
        // ms timeout and multiplier 1, the timeouts run 2500, 5000, 10000 and 20000 ms.
        DefaultRetryPolicy retry = new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        // The request is built and queued at once. A failure that outlasts the retries reaches
        // errorListener.
        requestBuilder()
                .Url(url)
                .Json(params)
                .retryPolicy(retry)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 明文上传
     */
    public void uploadPlain(JSONObject data,
                            Response.Listener<JSONObject> successListener,
                            Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        try {
            // A JSONException here is only printed, and the request is still sent with an empty
            // parameter object.
            params.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike uploadEncrypted, this formatting runs in every build, not only in debug.
        JSONUtils.formatJson(params.toString());

        DefaultRetryPolicy retry =
                new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        requestBuilder()
                .Url(url)
                .Json(params)
                .retryPolicy(retry)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void uploadJson(JSONObject data,
                           Response.Listener<JSONObject> successListener,
                           Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        try {
            // This is the only difference from uploadPlain: a true flag placed beside the payload.
            params.put(StringDecoder.decode(""), true);
            params.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONUtils.formatJson(params.toString());

        DefaultRetryPolicy retry =
                new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        requestBuilder()
                .Url(url)
                .Json(params)
                .retryPolicy(retry)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
