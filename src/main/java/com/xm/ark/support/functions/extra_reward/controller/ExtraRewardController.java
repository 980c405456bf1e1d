package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/** Extra rewards after a video: whether the play-end dialog is due, and when each position last showed one. */
public class ExtraRewardController {
    private static final String PREFS = "scenesdk_extra_reward";
    private static volatile ExtraRewardController instance;
    private final SharedPreferences prefs;

    private ExtraRewardController(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The play-end dialog is shown while the module still has awards to give. */
    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        return bean != null && bean.getUsableAwardCount() > 0;
    }

    public void recordLastAutoShowRewardDialogTime(String positionId) {
        prefs.edit().putLong(positionId, System.currentTimeMillis()).apply();
    }
}
