/*
 * Forwards the body of a successful GET response to the success listener stored on the originating
 * request. The raw Volley result is cast to String and the request is null-checked. The request
 * data is read only when logging is enabled, and then the string goes to the request's mListener
 * if one is set.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

public final class GetResponseListener implements Response.Listener {

    public final GETNetRequest request;

    public final String tag;

    public GetResponseListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object rawResponse) {
        AbstractNetRequest request = this.request;
        // Assumes the request delivers String bodies; any other type throws ClassCastException
        // here, even before the request null check.
        String response = (String) rawResponse;
        Objects.requireNonNull(request);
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
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // When the request has no listener, the response is discarded without any error.
        Response.Listener mListener = request.mListener;
        if (mListener != null) {
            mListener.onResponse(response);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
