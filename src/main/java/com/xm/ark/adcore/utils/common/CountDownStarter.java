/*
 * Starts a five-second countdown that ticks every 500 ms as soon as a starter is built. Each tick
 * goes to a CountDownWatcher, which calls scheduleTaskTimer(0) on the holder's activity.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.ActivityHolder;

import java.util.concurrent.TimeUnit;

public class CountDownStarter {

    private CountDownTimer countDownTimer;
    private final static long timeoutMillis = TimeUnit.SECONDS.toMillis(5);

    public static CountDownStarter start(ActivityHolder controller) {
        CountDownStarter countDownStarter = new CountDownStarter(controller);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return countDownStarter;
    }

    private CountDownStarter(ActivityHolder controller) {
        // The timer starts here in the constructor, so a caller of start() makes no further call;
        // the starter only keeps a reference to it.
        countDownTimer = new CountDownWatcher(this, timeoutMillis, 500, controller);
        countDownTimer.start();
    }
}
