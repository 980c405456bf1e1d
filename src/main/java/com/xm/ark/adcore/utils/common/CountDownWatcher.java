package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.os.CountDownTimer;

import com.xm.ark.adcore.web.ActivityHolder;

class CountDownWatcher extends CountDownTimer {

    final ActivityHolder controller;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    CountDownWatcher(CountDownStarter countDownStarter, long millisInFuture, long countDownInterval, ActivityHolder _Controller) {
        super(millisInFuture, countDownInterval);
        controller = _Controller;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        controller.activity.scheduleTaskTimer(0);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onFinish() {
        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
    }
}
