/*
 * GET request whose builder uses the queue NetWorker gives for the context. createRequest sends
 * only the URL, as a UTF8StringRequest.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

/** A plain GET of a URL whose text response goes to the success listener. */
public class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new Builder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String header, JSONObject params) {
        // The signed header and params handed in by request() are not passed on here, and no retry
        // policy is set. Both listeners get this request and its URL.
        return new UTF8StringRequest(Request.Method.GET, mRequestUrl,
                new GetResponseListener(this, mRequestUrl), new GetErrorListener(this, mRequestUrl));
    }

    private static class Builder extends AbstractNetRequestBuilder<GETNetRequest, String> {
        Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            return new GETNetRequest(this);
        }
    }
}
