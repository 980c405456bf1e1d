/*
 * Handles failed prejudge reports by reading decoded strings and the error's message. No state
 * changes and nothing is rethrown.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class PrejudgeErrorListener implements Response.ErrorListener {
    /**
     * One shared, stateless instance serves every reportPrejudge call, so it needs no per-request
     * data.
     */
    public static final PrejudgeErrorListener INSTANCE = new PrejudgeErrorListener();

    private PrejudgeErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        volleyError.getMessage();
    }
}
