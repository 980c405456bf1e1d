package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/** Collects the parts of an {@link AbstractNetRequest}; {@link #build()} makes it. */
public abstract class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, D>, D> {
    protected Response.Listener<D> mListener;
    protected Response.ErrorListener mErrorListener;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected JSONArray mRequestArray;
    protected JSONObject mRequestData;
    protected RequestQueue mRequestQueue;
    protected String mRequestUrl;
    protected int mMethod = Request.Method.POST;
    protected int mSuccessCode;
    protected Context mContext;

    protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
        mContext = context;
        mRequestQueue = requestQueue;
    }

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
