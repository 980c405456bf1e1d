/*
 * A stateless Volley error listener, shared through INSTANCE, that reports a failed coin-reward
 * request by posting UserEvent 23 on the default EventBus and drops the error details.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

public final class ErrorEventListener implements Response.ErrorListener {

    public static final ErrorEventListener INSTANCE = new ErrorEventListener();

    private ErrorEventListener() {}

    @Override
    public final void onErrorResponse(VolleyError error) {
        // 增加金币失败
        EventBus.getDefault().post(new UserEvent(23));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
