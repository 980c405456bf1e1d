/*
 * Reports a failed Volley request in the Ali login flow. It builds a message by appending the
 * error's string form to a decoded prefix. It hands that message to the caller's callback as a
 * login failure. It then records an unsuccessful binding through the owning runnable's service,
 * along with the auth info and trade number.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

public final class AliLoginErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError exp) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        sb.append(exp.toString());
        StringDecoder.decode("");
        String result = sb.toString();
        // The caller is told first, so the tracking call below cannot delay or block the failure
        // callback.
        aliCallback.onLoginFailure(result);
        // Passing false marks the binding as failed; the track gets the same message the callback
        // received.
        service.service.bindingAliUserIdTrack(false, result, this.authInfo, this.tradeNo);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public AliLoginErrorListener(AliLoginAuthResultRunnable service, IAliCallback aliCallback, String authInfo, String tradeNo) {
        this.service = service;
        this.aliCallback = aliCallback;
        this.authInfo = authInfo;
        this.tradeNo = tradeNo;
    }

    public final AliLoginAuthResultRunnable service;

    public final IAliCallback aliCallback;

    public final String authInfo;

    public final String tradeNo;
}
