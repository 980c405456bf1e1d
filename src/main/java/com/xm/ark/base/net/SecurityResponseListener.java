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

    public SecurityResponseListener(SecurityNetRequest securityNetRequest, String tag) {
        this.request = securityNetRequest;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object obj) {
        AbstractNetRequest request = this.request;
        JSONObject object = (JSONObject) obj;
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
            if (object != null) {
                object.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        Response.Listener mListener = request.mListener;
        if (mListener != null) {
            mListener.onResponse(object);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
