/*
 * A Volley error listener that reports any failed request by posting UserEvent code 3 on the
 * default EventBus; the error itself is not passed on.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

public final class CoinErrorListener implements Response.ErrorListener {

    public static final CoinErrorListener INSTANCE = new CoinErrorListener();

    private CoinErrorListener() {}

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Code 3 is the failure end of UserInfoManager.refreshUserInfo, which posts 1 at the start
        // and 2 on success.
        EventBus.getDefault().post(new UserEvent(3));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
