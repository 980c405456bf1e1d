/*
 * Turns a Volley request error into a failed WxBindResult and passes it to the success listener,
 * so callers receive one result type for both outcomes.
 */
package com.xm.ark.base.wx;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

final public class WxBindErrorListener implements Response.ErrorListener {

    public final Response.Listener listener;

    @Override
    final public void onErrorResponse(VolleyError volleyError) {
        if(listener != null) {
            WxBindResult bindResult = new WxBindResult();
            {
                bindResult.setSuccess(false);
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (networkResponse != null) {
                    bindResult.setCode(networkResponse.statusCode);
                }
                // A missing response leaves the code at its default of 0, and that becomes -1.
                // Since 0 means success to WxBindManager, this keeps 0 for success. For example,
                // no response gives -1, while a 500 response gives 500.
                if (bindResult.getCode() == 0) {
                    bindResult.setCode(-1);
                }
                bindResult.setMsg(volleyError.getMessage());
            }
            listener.onResponse(bindResult);
        }
        StringDecoder.decode("");
        volleyError.getMessage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public WxBindErrorListener(Response.Listener listener){
        this.listener = listener;
    }
}
