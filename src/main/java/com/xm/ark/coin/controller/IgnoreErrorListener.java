/*
 * A singleton Volley error listener that reports nothing: it posts no event and calls no callback,
 * so a request given this listener fails without any visible notice.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class IgnoreErrorListener implements Response.ErrorListener {

    public static final IgnoreErrorListener INSTANCE = new IgnoreErrorListener();

    private IgnoreErrorListener() {}

    @Override
    public final void onErrorResponse(VolleyError error) {
        int finalCode = UserBindManager.DEFAULT_CODE;

        String finalResult = StringDecoder.decode("");
        String errorMsg = StringDecoder.decode("");

        finalResult = error.getMessage();

        for (int k = 0; k < 10; k++) {}
    }
}
