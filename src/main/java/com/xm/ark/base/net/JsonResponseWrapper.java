/*
 * Turns a String-delivering Volley listener into one that hands the caller a parsed JSONObject.
 * The body is parsed before the success listener is called. A parse failure becomes a VolleyError
 * wrapping the JSONException and goes to the error listener instead.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseWrapper implements Response.Listener {
    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;

    public JsonResponseWrapper(Response.Listener listener, Response.ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Object rawResponse) {
        Response.Listener listener = this.listener;
        Response.ErrorListener errorListener = this.errorListener;
        String response = (String) rawResponse;
        int status = SecurityNetRequest.SecurityJsonObjectRequest.STATUS_SUCCESS;
        // With a null success listener the body is never parsed, so malformed JSON is not reported
        // anywhere.
        if (listener != null) {
            try {
                listener.onResponse(new JSONObject(response));
            } catch (JSONException e) {
                // A JSONException thrown by the listener itself also lands here; errorListener
                // must be non-null in that case or this line throws NullPointerException.
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
