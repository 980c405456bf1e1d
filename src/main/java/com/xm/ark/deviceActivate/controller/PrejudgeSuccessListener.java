/*
 * Handles a successful prejudge report, keeping the code and message that were sent alongside the
 * server's reply.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public final class PrejudgeSuccessListener implements Response.Listener {
    /**
     * Copied from the reportPrejudge arguments, so the listener knows which report a given reply
     * answers.
     */
    public final int code;
    public final String message;

    public PrejudgeSuccessListener(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void onResponse(Object rawResponse) {
        // The listener is raw-typed. The cast assumes the request produced a JSONObject, and any
        // other type would throw here.
        JSONObject response = (JSONObject) rawResponse;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
