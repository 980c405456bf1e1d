/*
 * Starts a user's withdrawal through one shared controller. getIns lazily builds a single instance
 * bound to the application context. withdraw hands the current user identity to
 * WithdrawNetController and reports progress on the default EventBus as WithdrawEvent codes: 1
 * before the request is sent, 2 with the parsed bean from the success callback, and 3 from the
 * error callback.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WithdrawController {
    /**
     * volatile makes the double-checked null test in getIns see a fully built instance from other
     * threads.
     */
    private static volatile WithdrawController instance = null;
    private Context context;
    private WithdrawNetController netController;

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static WithdrawController getIns(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(context);
                }
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    private WithdrawController(Context context) {
        // The application context is kept because the static instance outlives any Activity passed
        // in.
        this.context = context.getApplicationContext();
        this.netController = new WithdrawNetController(context.getApplicationContext());
    }

    public void withdraw() {
        String identify = AdSdk.getUserIdentify();
        // Code 1 is posted before the request is queued, so subscribers get it before either
        // callback can post 2 or 3.
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(identify, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                // The whole response is mapped onto WithdrawBean by fastjson, and event 2 carries
                // that bean.
                WithdrawBean withdrawBean = JSON.parseObject(json.toString(), WithdrawBean.class);
                EventBus.getDefault().post(new WithdrawEvent(2, withdrawBean));
                // A toast appears only when the server message is neither null nor empty.
                if (!TextUtils.isEmpty(withdrawBean.getMsg())) {
                    ToastUtils.makeText(context, withdrawBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                for (int i = 0; i < 10; i++) {
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The shared network error handling runs before code 3 is posted.
                NetErrorHandler.handleNetError(context, error);
                EventBus.getDefault().post(new WithdrawEvent(3));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
