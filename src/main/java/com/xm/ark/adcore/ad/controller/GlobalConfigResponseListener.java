/*
 * Converts a protobuf global-config response with GlobalConfigConverter and passes the result to a
 * wrapped Volley listener; with no delegate, the response is dropped unconverted.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;

public final class GlobalConfigResponseListener implements Response.Listener<GlobalConfigBeanPb.Resp> {

    public final Response.Listener delegate;

    public GlobalConfigResponseListener(Response.Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResponse(GlobalConfigBeanPb.Resp response) {
        if (delegate == null) {
            return;
        }
        delegate.onResponse(GlobalConfigConverter.convert(response));
    }
}
