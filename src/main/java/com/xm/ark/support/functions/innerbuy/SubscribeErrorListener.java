/*
 * Forwards Volley errors from subscription requests to the caller: onErrorResponse turns the
 * VolleyError into a CommonResp with dealByVolleyError and gives it to the stored
 * CallBackErrorListener.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class SubscribeErrorListener implements Response.ErrorListener {
    public final CallBackErrorListener errorListener;

    public SubscribeErrorListener(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        CallBackErrorListener errorListener = this.errorListener;
        int DEFAULT_FLAG = InnerBuyPresenter.DEFAULT_FLAG;
        // Exactly one onError call is made per Volley failure; this listener never calls a success
        // callback.
        errorListener.onError(CommonResp.dealByVolleyError(error));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
