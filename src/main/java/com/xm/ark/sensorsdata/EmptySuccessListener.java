/*
 * Shared do-nothing Volley success listener, used as the default for profile-set uploads. It casts
 * the response to JSONObject and does nothing beyond a guarded console print.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;

import org.json.JSONObject;

public final class EmptySuccessListener implements Response.Listener {
    public static final EmptySuccessListener INSTANCE = new EmptySuccessListener();

    @Override
    public final void onResponse(Object rawResponse) {
        // A response of any other type throws ClassCastException here.
        JSONObject response = (JSONObject) rawResponse;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private EmptySuccessListener() {
    }
}
