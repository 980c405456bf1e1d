/*
 * Singleton that wraps SignDialogNetController for two sign-in dialog requests and reports each
 * one on the default EventBus. It posts what 0 synchronously before sending, then what 1 with the
 * bean parsed by fastjson on success, or what 2 on error. Subscribers first see the start event,
 * then a success or a failure event when the network answers.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.controller.SignDialogNetController;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/** The zjtx sign-in dialog's requests (double reward, close-ad); results go out as zjtx sign-in events. */
public class ZjtxSignInDialogController {
    private static volatile ZjtxSignInDialogController instance;
    private final SignDialogNetController netController;

    private ZjtxSignInDialogController(Context context) {
        // Only the application context is passed on, so the long-lived singleton does not hold an
        // activity.
        netController = new SignDialogNetController(context.getApplicationContext());
    }

    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void hasShowCloseAd(int continueDay) {
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));
        // The Volley JSONObject is turned back into a string and parsed by fastjson into
        // SignInShowAdBean. The cast fixes the listener type for the lambda.
        netController.requestShowCloseAd(continueDay,
                (Response.Listener<JSONObject>) response -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1,
                        JSON.parseObject(response.toString(), SignInShowAdBean.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2)));
    }

    /**
     * Same three-stage event flow as hasShowCloseAd, but it posts ZjtxSignInDataEvent carrying a
     * SignInDoubleBean, and no day count is sent.
     */
    public void postDouble() {
        EventBus.getDefault().post(new ZjtxSignInDataEvent(0));
        netController.requestDouble(
                (Response.Listener<JSONObject>) response -> EventBus.getDefault().post(new ZjtxSignInDataEvent(1,
                        JSON.parseObject(response.toString(), SignInDoubleBean.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInDataEvent(2)));
    }
}
