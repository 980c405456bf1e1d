/*
 * A single shared Volley error listener that does nothing with failures. It suits callers that
 * want upload errors ignored.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 单例，静默忽略错误返回的监听
 */
public final class SilentErrorListener implements Response.ErrorListener {
    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    /**
     * The private constructor keeps INSTANCE the only object.
     */
    private SilentErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
