/*
 * Delivers the parsed JSON result of a secured request to the success listener stored on that
 * request. The raw Volley result is taken as a JSONObject. When logging is enabled, the request
 * data and the response are rendered to strings. The same JSONObject instance is then passed to
 * the request's mListener, if one is set.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.AdStringUtils;

public final class SecurityResponseListener implements Response.Listener {

    public final SecurityNetRequest request;

    public final String tag;

    public SecurityResponseListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object rawResponse) {
        AbstractNetRequest request = this.request;
        // Throws ClassCastException if the upstream delivers anything but a JSONObject; a null
        // value passes through and is forwarded as null.
        JSONObject responseJson = (JSONObject) rawResponse;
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
            AdStringUtils.concat("", "",
                    "", "");
            // The response can be null at this point, so it is guarded before being rendered.
            if (responseJson != null) {
                responseJson.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // When the request has no listener, the response is dropped without any error.
        Response.Listener mListener = request.mListener;
        if (mListener != null) {
            mListener.onResponse(responseJson);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
