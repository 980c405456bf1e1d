/*
 * Base of the server requests. A builder collects the URL, body, method, listeners, retry policy,
 * success code and queue, and the constructor copies those values. request() then builds a signed
 * header and a body, asks the subclass for a Volley request through createRequest, and adds it to
 * the queue. The generic T ties each builder to the request type its build() returns, so a chain
 * of builder calls ends in the concrete request.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the server built by an {@link AbstractNetRequestBuilder}; subclasses make the Volley
 * request ({@link #createRequest}), {@link #request()} signs the header and queues it.
 *
 * @param <T> the request type the builder builds
 * @param <D> the type of the response passed to the success listener
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, D>, D> {
    protected Response.Listener<D> mListener;
    protected Response.ErrorListener mErrorListener;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected String mRequestUrl;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected int mMethod;
    protected int mSuccessCode;
    protected Context mContext;

    /**
     * Copies the builder's values as they are at this moment, so changing the builder afterwards
     * does not change this request's fields.
     */
    protected AbstractNetRequest(AbstractNetRequestBuilder<T, D> builder) {
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mRequestUrl = builder.mRequestUrl;
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
        mContext = builder.mContext;
    }

    /** @param header the signed request header (JSON text) */
    protected abstract Request<?> createRequest(String header, JSONObject params);

    /**
     * Final, so every subclass goes through the same header and body steps. If building the header
     * throws a JSONException, the exception is printed and no request is created or queued.
     */
    public final void request() {
        try {
            mRequestQueue.add(createRequest(signedHeader(), params()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String signedHeader() throws JSONException {
        // The header comes from NetSeverUtils. The current time goes in first and the signature
        // second, so the signature is computed over a header that already holds the timestamp.
        // SecureVerifier is then applied to the finished header before it is turned into text.
        JSONObject phead = NetSeverUtils.getPheadJson(mContext);
        phead.put(StringDecoder.decode(""), System.currentTimeMillis());
        phead.put(StringDecoder.decode(""), EncodeUtils.signJsonObject(phead));
        SecureVerifier.SecureVerifyAdHead(phead);
        return phead.toString();
    }

    private JSONObject params() {
        // A non-empty JSON array wins over the object body. With a two-item array and any object,
        // the array is sent; with a null or empty array, mRequestData is used.
        return mRequestArray != null && mRequestArray.length() > 0
                ? NetSeverUtils.getParamJsonArray(mRequestArray)
                : NetSeverUtils.getParamJsonObject(mRequestData);
    }

    /** Collects the parts of an {@link AbstractNetRequest}; {@link #build()} makes it. */
    public abstract static class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, D>, D> {
        protected Response.Listener<D> mListener;
        protected Response.ErrorListener mErrorListener;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected JSONArray mRequestArray;
        protected JSONObject mRequestData;
        protected RequestQueue mRequestQueue;
        protected String mRequestUrl;
        /**
         * POST unless Method() is called. The success code stays 0 unless SuccessCode() sets it.
         */
        protected int mMethod = Request.Method.POST;
        protected int mSuccessCode;
        protected Context mContext;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            mContext = context;
            mRequestQueue = requestQueue;
        }

        /**
         * Each setter returns the builder so calls chain, for example
         * Url(u).Json(j).Success(l).build().
         */
        public AbstractNetRequestBuilder<T, D> Url(String url) {
            mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<T, D> Json(JSONObject json) {
            mRequestData = json;
            return this;
        }

        public AbstractNetRequestBuilder<T, D> JsonArray(JSONArray array) {
            mRequestArray = array;
            return this;
        }

        public AbstractNetRequestBuilder<T, D> Method(int method) {
            mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<T, D> Success(Response.Listener<D> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, D> Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<T, D> SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }

        public AbstractNetRequestBuilder<T, D> retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        public abstract T build();
    }
}
