/*
 * Routes a Volley error for a GET request to the error listener stored on that request. The
 * request and a tag are fixed at construction. onErrorResponse reads the request's error listener
 * at call time and passes the same VolleyError on unchanged. Only when logging is enabled does it
 * first read the request data and the error message.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.AdStringUtils;

public final class GetErrorListener implements Response.ErrorListener {

    /**
     * The request whose mRequestData and mErrorListener are read on each error; it must be
     * non-null or onErrorResponse throws.
     */
    public final GETNetRequest request;

    public final String tag;

    public GetErrorListener(GETNetRequest getNetRequest, String tag) {
        this.request = getNetRequest;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AbstractNetRequest request = this.request;
        // Throws NullPointerException before anything is forwarded if this listener was built with
        // a null request.
        Objects.requireNonNull(request);
        // Nothing inside this logging block changes what is forwarded below.
        if (LogUtils.isLogEnable()) {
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
            JSONObject mRequestData = request.mRequestData;
            if (mRequestData != null) {
                mRequestData.toString();
            }
            AdStringUtils.concat("", "",
                    "", "");
            if (volleyError != null) {
                volleyError.getMessage();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // The listener is read when the error arrives rather than at construction, so one assigned
        // to the request later is still used; a null listener drops the error silently.
        Response.ErrorListener mErrorListener = request.mErrorListener;
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(volleyError);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
