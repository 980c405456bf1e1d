/*
 * ResultCallback that, whenever a result arrives, schedules the bidding strategy's dispatchFill
 * with the stored parameter map on the global worker thread, so the fill runs off the caller's
 * thread.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;

public final class ThreadedResultCallback implements ResultCallback {
    public final BiddingFillStrategy target;
    public final Map params;

    @Override
    public final void onResult(Object successDefault) {
        BiddingFillStrategy biddingFillStrategy = this.target;
        final Map map = this.params;
        // The result is cast to Boolean but never checked: dispatchFill is scheduled whether it is
        // true, false or null. A non-Boolean result throws before anything is scheduled.
        Boolean success = (Boolean) successDefault;

        StringDecoder.decode("");
        // The lambda captures the local references, so it uses the strategy and map held when
        // onResult ran.
        ThreadUtils.runInGlobalWorkThread(() -> biddingFillStrategy.dispatchFill(map));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public ThreadedResultCallback(BiddingFillStrategy biddingFillStrategy, Map map) {
        this.target = biddingFillStrategy;
        this.params = map;
    }
}
