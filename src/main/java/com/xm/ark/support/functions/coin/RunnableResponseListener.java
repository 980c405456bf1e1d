package com.xm.ark.support.functions.coin;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

public final class RunnableResponseListener
implements Response.Listener {
    public final Runnable callback;

    public RunnableResponseListener(Runnable runnable) {
        this.callback = runnable;
    }

    @Override
    public final void onResponse(Object object) {
        Runnable runnable = this.callback;
        WxUserLoginResult wxUserLoginResult = (WxUserLoginResult)object;
        runnable.run();
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        boolean beforeThreshold = threshold > now;
        if (beforeThreshold) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
