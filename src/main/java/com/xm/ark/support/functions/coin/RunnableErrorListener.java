package com.xm.ark.support.functions.coin;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RunnableErrorListener
implements Response.ErrorListener {
    public final Runnable callback;

    public RunnableErrorListener(Runnable runnable) {
        this.callback = runnable;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Runnable runnable = this.callback;
        runnable.run();
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        boolean beforeThreshold = threshold > now;
        if (beforeThreshold) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
