/*
 * Builds and sends signed JSON requests through a Volley queue. NetRequestBuilder gathers the URL,
 * method, body, listeners, retry policy and success code, then build() freezes them into a
 * NetRequest. Calling request() or requestOpen() builds a signed header string, wraps the body and
 * enqueues a QuavafenJsonObjectRequest. That request reports back through deliverSuccess or a
 * RequestErrorListener that holds this NetRequest.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStringUtils;

public class NetRequest {
    protected static final String TAG = StringDecoder.decode("");

    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    @NonNull
    protected String mRequestUrl;
    protected JSONObject mRequestData;

    protected JSONArray mRequestArray;
    protected int mMethod;
    protected int mSuccessCode;
    protected Context mContext;

    /**
     * Copies every builder field, so later builder calls do not affect a request that was already
     * built.
     */
    protected NetRequest(NetRequestBuilder builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
    }

    /**
     * Runs when the response succeeds; the response reaches mListener only if a Success listener
     * was set.
     */
    private void deliverSuccess(String header, JSONObject response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (mRequestData != null) {
            mRequestData.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (response != null) {
            response.toString();
        }
        StringDecoder.decode("");

        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * Every builder made here shares the queue that NetWorker keeps for the context.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        return NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
    }

    /**
     * The same header string is passed both to the request and to the error listener, so error
     * handling sees the header that was sent.
     */
    protected Request<?> createRequest(String header, final JSONObject params) {
        Request<JSONObject> request = new QuavafenJsonObjectRequest(mMethod, mRequestUrl, params, header,
                response -> deliverSuccess(header, response), new RequestErrorListener(this, header)
                , mSuccessCode);

        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Without a custom policy, each attempt waits 30000 ms, is retried at most once, and
            // uses a backoff multiplier of 1.0, so the retry also waits 30000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }

        AdStringUtils.trace("", "", "", "");
        if (mRequestArray != null) {
            StringDecoder.decode("");
            mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }
        if (67108864L > AdStringUtils.toLong("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    /**
     * Uses the normal signature. If the header cannot be built, the JSONException is only printed
     * and nothing is enqueued, so neither listener is called.
     */
    public final void request() {
        try {
            Request<?> request = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as request() but signed with the open variant of the signature.
     */
    public final void requestOpen() {
        try {
            Request<?> request = createRequest(transformHearer(true), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The timestamp is put into the header before signing, so the signature covers it. The
     * signature is added afterwards, and the whole header then goes to SecureVerifier before being
     * serialized.
     */
    protected String transformHearer(boolean isOpen) throws JSONException {
        JSONObject pheadJson = NetSeverUtils.getPheadJson(mContext);

        //加入签名
        pheadJson.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign = isOpen ? EncodeUtils.openSignJsonObject(pheadJson) : EncodeUtils.signJsonObject(pheadJson);
        pheadJson.put(StringDecoder.decode(""), sign);
        SecureVerifier.SecureVerifyAdHead(pheadJson);


        String headerString = pheadJson.toString();
        return headerString;
    }

    protected JSONObject transformJson() {
        // A non-empty array takes precedence over the JSON object; a null or empty array falls
        // back to mRequestData, which build() guarantees is non-null.
        return (mRequestArray != null && mRequestArray.length() > 0) ? NetSeverUtils.getParamJsonArray(mRequestArray) : NetSeverUtils.getParamJsonObject(mRequestData);
    }

    public static class NetRequestBuilder {
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        private JSONArray mRequestArray;
        private JSONObject mRequestData;
        private RequestQueue mRequestQueue;
        private String mRequestUrl;
        /**
         * Requests are POST with success code 0 unless Method or SuccessCode change these values.
         */
        private int mMethod = Request.Method.POST;
        private int mSuccessCode = 0;
        private Context mContext;

        private NetRequestBuilder(Context context) {
            this.mContext = context;
        }

        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.mRequestQueue = requestQueue;
            return builder;
        }

        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            this.mErrorListener = errorListener;
            return this;
        }

        public NetRequestBuilder Json(JSONObject json) {
            this.mRequestData = json;
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray array) {
            this.mRequestArray = array;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            this.mMethod = method;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            this.mListener = listener;
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            this.mSuccessCode = successCode;
            return this;
        }

        public NetRequestBuilder Url(String url) {
            this.mRequestUrl = url;
            return this;
        }

        /**
         * A missing body becomes an empty JSONObject, but a missing URL throws
         * IllegalArgumentException, so Url must be called before build().
         */
        public NetRequest build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new NetRequest(this);
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.mDefaultRetryPolicy = retryPolicy;
            return this;
        }

    }

}
