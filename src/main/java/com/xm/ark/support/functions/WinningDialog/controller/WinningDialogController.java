package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {
    private static volatile WinningDialogController instance;
    private Context appContext;
    private final WinningDialogNetController netController;

    private WinningDialogController(Context context) {
        this.appContext = context.getApplicationContext();
        this.netController = new WinningDialogNetController(this.appContext);
    }

    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            try {
                synchronized (WinningDialogController.class) {
                    if (instance == null) {
                        instance = new WinningDialogController(context);
                    }
                }
            } catch (Throwable throwable) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                throw throwable;
            }
        }
        WinningDialogController winningDialogController = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return winningDialogController;
    }

    public void requestWheelCoinDouble(long id, int coin, int multiple) {
        EventBus.getDefault().post(new WheelEvent(10));
        this.netController.postWheelCoinDouble(id, coin, multiple, response -> {
            EventBus.getDefault().post(new WheelEvent(12));
            int dividend = 12;
            int quotient = Math.floorDiv(dividend, 10);
            if (quotient < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }, error -> {
            NetErrorHandler.handleNetError(this.appContext, error);
            EventBus.getDefault().post(new WheelEvent(11));
            int i = 0;
            while (i < 10) {
                ++i;
            }
        });
        long now = System.currentTimeMillis();
        if (now < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void thirdPartyDouble(String value) {
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        this.netController.postDouble(value, new Response.Listener(){

            public void onResponse(JSONObject jsonObject) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, jsonObject));
                long now = System.currentTimeMillis();
                if (now < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onResponse(Object object) {
                this.onResponse((JSONObject)object);
                long threshold = 67108864L;
                long now = System.currentTimeMillis();
                if (threshold > now) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
                if (!Build.BRAND.equals("noah")) return;
                if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) return;
                System.out.println("code to eat roast chicken");
            }
        });
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
