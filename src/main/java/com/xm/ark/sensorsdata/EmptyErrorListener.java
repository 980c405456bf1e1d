/*
 * Shared Volley error listener used when a caller passes none. It ignores the error; its only
 * statement is a guarded console print, and the private constructor keeps INSTANCE the sole
 * object.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class EmptyErrorListener implements Response.ErrorListener {
    public static final EmptyErrorListener INSTANCE = new EmptyErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private EmptyErrorListener() {
    }
}
