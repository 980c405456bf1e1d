/*
 * Success listener for stat-cache posts; it casts the response to JSONObject but takes no further
 * action with it and does not keep the controller.
 */
package com.xm.ark.statistics.cache.net;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * Implements the raw Response.Listener type, so onResponse receives Object and must cast.
 */
class StatCacheResponseListener implements Response.Listener {

    StatCacheResponseListener(AbstractStatCacheController controller) {
    }

    @Override
    public void onResponse(Object response) {
        // StatCacheRequest passes the raw JSONObject response here, so the cast holds for that
        // path; a null response also casts without error.
        JSONObject responseObject = (JSONObject) response;
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
