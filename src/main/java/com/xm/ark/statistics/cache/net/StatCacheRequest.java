/*
 * Volley-backed request used for stat-cache uploads. The nested builder hands URL, JSON, method
 * and error listener to NetRequest's own builder. It keeps the success listener and the
 * package-private internal listener itself. The constructor merges those two into mListener.
 * createRequest builds a gzip JSON request whose callbacks forward to mListener and
 * mErrorListener, and it applies a retry policy. transformJson saves the parent's result so
 * mListener can give it to the internal listener.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;

import org.json.JSONObject;

import unnamed.AdStringUtils;

public final class StatCacheRequest extends NetRequest {
    /**
     * Listener from setSuccessListener; it is called with the raw response after the internal
     * listener.
     */
    private final Response.Listener<JSONObject> responseListener;

    /**
     * Listener from setInternalListener, set by AbstractStatCacheController so responses reach its
     * handler.
     */
    private final Response.Listener<JSONObject> cacheListener;

    /**
     * Written only by transformJson and read when mListener fires. If transformJson has not run,
     * the internal listener receives null.
     */
    private JSONObject responseJson;

    public static class StatCacheRequestBuilder {

        private Response.Listener<JSONObject> successListener;

        private Response.Listener<JSONObject> internalListener;

        /**
         * Wrapped NetRequest builder; every setter except the two listener setters writes here,
         * and the constructor passes it to super.
         */
        private final NetRequest.NetRequestBuilder requestBuilder;

        public StatCacheRequestBuilder(Context context) {
            this.requestBuilder = NetRequest.requestBuilder(context);
        }

        /**
         * Takes a Volley Request.Method constant; reportStat passes POST.
         */
        public StatCacheRequestBuilder setMethod(int Method) {
            requestBuilder.Method(Method);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public StatCacheRequestBuilder setSuccessListener(Response.Listener<JSONObject> listener) {
            successListener = listener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Package-private so that only classes in this package can attach the handler-feeding
         * listener.
         */
        StatCacheRequestBuilder setInternalListener(Response.Listener<JSONObject> listener) {
            internalListener = listener;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public StatCacheRequestBuilder setJson(JSONObject json) {
            requestBuilder.Json(json);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public StatCacheRequestBuilder setUrl(String url) {
            requestBuilder.Url(url);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Unlike the success listener, the error listener is stored in the wrapped builder, not in
         * a field of this builder.
         */
        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            requestBuilder.Fail(errorListener);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Builds without sending; the caller must call request() afterwards.
         */
        public StatCacheRequest build() {
            StatCacheRequest request = new StatCacheRequest(this);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return request;
        }
    }

    /**
     * The wrapped builder goes to super, so URL, JSON, method and error listener take effect
     * before mListener is replaced below.
     */
    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder.requestBuilder);

        responseListener = builder.successListener;
        cacheListener = builder.internalListener;
        // The internal listener runs first with responseJson, then the success listener runs with
        // the raw response; either is skipped when null. From reportStat both are set, so the
        // handler sees the transformed JSON before StatCacheResponseListener sees the raw object.
        mListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (null != cacheListener) {
                    cacheListener.onResponse(responseJson);
                }
                if (responseListener != null) {
                    responseListener.onResponse(response);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

    }

    @Override
    protected Request<?> createRequest(final String Url, final JSONObject postBody) {
        // The request is built from mMethod, mRequestUrl, the post body, the Url argument and
        // mSuccessCode. Its two callbacks forward to this request's listeners.
        Request<JSONObject> request = new QuavafenJsonObjectGzipRequest(mMethod, mRequestUrl, postBody, Url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSONObject requestData = mRequestData;
                if (requestData != null) {
                    requestData.toString();
                }
                AdStringUtils.join("", "", "", "");
                if (response != null) {
                    response.toString();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

                // mListener is read when the callback runs, so it is the chaining listener set in
                // the constructor; if it is null the response is dropped.
                Response.Listener<JSONObject> listener = mListener;
                if (null != listener) {
                    listener.onResponse(response);
                }
                for (int i = 0; i < 10; i++) {}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSONObject requestData = mRequestData;
                if (requestData != null) {
                    requestData.toString();
                }
                AdStringUtils.join("", "", "", "");
                if (error != null) {
                    error.getMessage();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

                // If no error listener was set through the builder, the failure goes no further
                // than this callback.
                Response.ErrorListener errorListener = mErrorListener;
                if (null != errorListener) {
                    errorListener.onErrorResponse(error);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, mSuccessCode);

        // A retry policy set on the request wins. Otherwise DefaultRetryPolicy(30000, 0, 1.0F)
        // gives a 30-second timeout, zero retries and a backoff of 1.0, so a failed upload is
        // tried once.
        if (null != mDefaultRetryPolicy) {
             request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
             request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (null != mRequestArray) {
             StringDecoder.decode("");
             StringDecoder.decode("");
             mRequestArray.toString();
        } else {
             StringDecoder.decode("");
             StringDecoder.decode("");
             JSONObject requestData = mRequestData;
             if (requestData != null) {
                 requestData.toString();
             }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    @Override
    protected JSONObject transformJson() {
        // The parent's result is kept in responseJson before being returned; the chaining listener
        // later passes that stored value to the internal listener.
        responseJson = super.transformJson();
        JSONObject result = responseJson;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

}
