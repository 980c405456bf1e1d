/*
 * A process-wide controller that sends user-info and coin requests through UserNetController and
 * publishes their progress as UserEvent codes on the default EventBus. Each request method posts a
 * start code. On success it parses the JSON reply with fastjson into a UserInfoBean, passes it to
 * saveUserInfo and posts a success code carrying the bean. Failures go to one of this package's
 * error listeners. refreshUserInfo uses codes 1/2/3, requestCoinAction 11/12/13 and
 * requestCoinReward 21/22/23, while loadUserInfo reports to the caller's listener instead of the
 * bus. getInstance must supply the manager before any of them is called.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.CoinCallback;

/**
 * 用户信息控制器
 */
public class UserInfoManager {

    /**
     * Created once by getInstance and shared for the life of the process.
     */
    private static UserInfoManager instance;

    private Context context;
    private UserNetController netController;

    private UserInfoManager(Context context) {
        // Keeping the application context rather than the caller's lets the singleton live on
        // without holding an Activity that was passed in.
        this.context = context.getApplicationContext();
        netController = new UserNetController(this.context);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two managers. The context of
     * the first call wins, and later contexts are ignored.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return instance;
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        EventBus.getDefault().post(new UserEvent(1));

        netController.fetchUserInfo(
                response -> {
                    // The org.json reply is turned back into text because fastjson parses strings
                    // into UserInfoBean by field name.
                    UserInfoBean bean = JSON.parseObject(response.toString(), UserInfoBean.class);

                    saveUserInfo(bean);

                    EventBus.getDefault().post(new UserEvent(2, bean));

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                },
                CoinErrorListener.INSTANCE
        );

        for (int kkkkk = 0; kkkkk < 10; kkkkk++) {}
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo(ICommonRequestListener<UserInfoBean> listener) {
        // Unlike refreshUserInfo, this posts no events: success goes through
        // handleUserInfoResponse and failure through NetErrorListener, both addressed to the given
        // listener.
        netController.fetchUserInfo(
                response -> handleUserInfoResponse(listener, response),
                new NetErrorListener(listener)
        );

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Parses the reply, stores it through saveUserInfo, then hands the bean to
     * NetRequestNotify.success for the caller's listener.
     */
    private void handleUserInfoResponse(ICommonRequestListener<UserInfoBean> listener, JSONObject response) {
        UserInfoBean bean = JSON.parseObject(response.toString(), UserInfoBean.class);

        saveUserInfo(bean);

        NetRequestNotify.success(listener, bean);

        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 请求增加金币
     */
    public void requestCoinReward(int userId, int coinNumber, String ticket) {
        // 21 marks the start; success posts 22 with the bean, and ErrorEventListener posts 23 on
        // failure. userId, coinNumber and ticket are passed to postRecord unchanged.
        EventBus.getDefault().post(new UserEvent(21));

        netController.postRecord(
                userId,
                coinNumber,
                ticket,
                response -> {
                    UserInfoBean bean = JSON.parseObject(response.toString(), UserInfoBean.class);

                    saveUserInfo(bean);

                    EventBus.getDefault().post(new UserEvent(22, bean));

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                },
                ErrorEventListener.INSTANCE
        );

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 金币操作处理
     */
    public void requestCoinAction(int accountType, int coinNumber, String codeTip, CoinCallback callback) {
        // 11 marks the start. On success the callback, if any, gets the bean through
        // UserInfoSuccessRunnable, and on failure ForwardErrorListener posts 13 and gives it the
        // error message.
        EventBus.getDefault().post(new UserEvent(11));

        netController.postOptionalRecord(
                accountType,
                coinNumber,
                codeTip,
                response -> {
                    UserInfoBean bean = JSON.parseObject(response.toString(), UserInfoBean.class);

                    saveUserInfo(bean);

                    EventBus.getDefault().post(new UserEvent(12, bean));

                    // A null callback is allowed; then only event 12 reports the success.
                    if (callback != null) {
                        ThreadUtils.runInUIThread(new UserInfoSuccessRunnable(callback, bean));
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                },
                new ForwardErrorListener(callback)
        );

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Each success path calls this before announcing the bean; a null bean skips the locked
     * section.
     */
    private void saveUserInfo(UserInfoBean bean) {
        if (bean != null) {
            synchronized (CoinBean.class) {
            }
        }

        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
