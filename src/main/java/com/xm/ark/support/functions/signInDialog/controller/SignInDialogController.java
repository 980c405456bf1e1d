/*
 * Process-wide entry point for the sign-in dialog's three reward requests. Each method passes
 * listeners to SignDialogNetController, parses the JSON reply into a bean with fastjson, and
 * reports results as events on the default EventBus instead of returning values. The close-ad and
 * double requests post status 0 before sending, then 1 with the bean on success or 2 on error. The
 * three-day award request posts only 2 with a bean or 3. Subscribers must be registered before
 * these methods are called to see every event.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignInDialogController {

    /**
     * Volatile so that the double-checked locking in getIns publishes a fully constructed
     * controller to other threads.
     */
    private static volatile SignInDialogController instance = null;
    private Context context;
    private final SignDialogNetController netController;

    private SignInDialogController(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no Activity; the
        // net controller is built from that same context.
        this.context = context.getApplicationContext();
        netController = new SignDialogNetController(this.context);
    }

    /**
     * Creates the single instance on first use. The context from that first successful call is the
     * one kept, and contexts passed later are ignored. A Throwable during creation is rethrown and
     * leaves instance null, so the next call tries again.
     */
    public static SignInDialogController getIns(Context context) {
        if (null == instance) {
            try {
                synchronized (SignInDialogController.class) {
                    if (null == instance) {
                        instance = new SignInDialogController(context);
                    }
                }
            } catch (Throwable e) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
        }
        // Reads the volatile field once into a local and returns that value.
        SignInDialogController controller = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return controller;
    }

    public void hasShowCloseAd(int continueDay) {
        // Status 0 is posted synchronously before the request is sent, so it comes before the 1 or
        // 2 posted from the callbacks.
        EventBus
                .getDefault()
                .post(new SignInShowAdEvent(0));
        netController.requestShowCloseAd(continueDay,
                (Response.Listener<JSONObject>) response -> {
                    SignInShowAdBean signInShowAdBean =
                            JSON.parseObject(response.toString(), SignInShowAdBean.class);
                    EventBus
                            .getDefault()
                            .post(new SignInShowAdEvent(1, signInShowAdBean));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                },
                error -> {
                    EventBus
                            .getDefault()
                            .post(new SignInShowAdEvent(2));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Same three-status pattern as hasShowCloseAd, but with SignInDataEvent and the double-reward
     * POST.
     */
    public void postDouble() {
        EventBus
                .getDefault()
                .post(new SignInDataEvent(0));
        netController.requestDouble(
                (Response.Listener<JSONObject>) response -> {
                    SignInDoubleBean signInDoubleBean =
                            JSON.parseObject(response.toString(), SignInDoubleBean.class);
                    EventBus
                            .getDefault()
                            .post(new SignInDataEvent(1, signInDoubleBean));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                },
                error -> {
                    EventBus
                            .getDefault()
                            .post(new SignInDataEvent(2));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    //获取三天签到满额奖励
    public void postJddSignInThreeTimesAward() {
        // Unlike the other two methods, no starting event is posted before this request.
        netController.requestJddSignInThreeTimesAward(
                (Response.Listener<JSONObject>) response -> {
                    SignInJddAwardBean jddAchieveAwardBean =
                            JSON.parseObject(response.toString(), SignInJddAwardBean.class);
                    // A null bean or a coin count of 0 posts status 3, the same event a network
                    // error produces, so subscribers cannot tell the two apart. Only a nonzero
                    // count, such as 5, posts 2 with the bean.
                    if (jddAchieveAwardBean != null && jddAchieveAwardBean.getCoinCount() != 0) {
                        EventBus
                                .getDefault()
                                .post(new SignInJddDataEvent(2, jddAchieveAwardBean));
                    } else {
                        EventBus
                                .getDefault()
                                .post(new SignInJddDataEvent(3));
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                },
                error -> {
                    EventBus
                            .getDefault()
                            .post(new SignInJddDataEvent(3));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                });
        for (int i = 0; i < 10; i++) {
        }
    }
}
