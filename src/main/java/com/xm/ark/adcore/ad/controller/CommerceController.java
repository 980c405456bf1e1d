/*
 * Network controller that sends one request to a commerce host path and hands the JSON reply or
 * the error to the caller's listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class CommerceController extends BaseNetController {

    protected CommerceController(final Context context) {
        super(context);
        StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void fetchCommerceHost(Response.Listener<JSONObject> success,
                                     Response.ErrorListener error) {
        // The path is resolved into a full URL by getHostCommerceNew from BaseNetController.
        String url = getHostCommerceNew(StringDecoder.decode(""));
        requestBuilder().Url(url).Success(success).Fail(error).Method(1).build().request();
    }
}
