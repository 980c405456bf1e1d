package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the server controllers: builds the URL of a service path from the host and the
 * controller's function name, and hands out request builders on the shared Volley queue.
 */
public abstract class BaseNetController {
    protected final Context mContext;
    protected final RequestQueue mRequestQueue;

    protected BaseNetController(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
        mRequestQueue = NetWorker.getRequestQueue(mContext);
    }

    /** The service name that follows the host in this controller's URLs. */
    protected abstract String getFunName();

    protected String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    protected String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    protected String getUrl(String funName, String path) {
        return NetSeverUtils.getUrl(getHost(), funName, path);
    }

    protected String getNewUrl(String path) {
        return getUrl(path);
    }

    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    protected String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
