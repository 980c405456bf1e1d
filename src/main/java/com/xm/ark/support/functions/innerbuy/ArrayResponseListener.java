/*
 * Turns a Volley JSON reply into the caller's callbacks. onResponse casts the result to a
 * JSONObject and reads an array under a decoded key. If the array is there it goes to the success
 * callback; otherwise the error callback gets a CommonResp with code -1. Both callbacks are fixed
 * at construction.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArrayResponseListener implements Response.Listener {
    public final CallBackListener successListener;
    public final CallBackErrorListener errorListener;

    public ArrayResponseListener(CallBackListener successListener, CallBackErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Object result) {
        CallBackListener successListener = this.successListener;
        CallBackErrorListener errorListener = this.errorListener;
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException before either callback runs.
        JSONObject response = (JSONObject) result;
        int DEFAULT_FLAG = InnerBuyPresenter.DEFAULT_FLAG;
        // optJSONArray returns null both when the key is missing and when its value is not an
        // array, so both cases take the -1 error branch.
        JSONArray json = response.optJSONArray(StringDecoder.decode(""));
        if (json != null) {
            successListener.onSuccess(json);
        } else {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
