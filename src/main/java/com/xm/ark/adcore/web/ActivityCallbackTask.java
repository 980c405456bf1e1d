/*
 * Runnable that passes its stored activity to CommonWebViewActivity's static clearFileCallbacks
 * helper, so posting it delays the clearing until the runnable executes.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

class ActivityCallbackTask implements Runnable {
    final CommonWebViewActivity activity;

    ActivityCallbackTask(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    @Override
    public void run() {
        CommonWebViewActivity.clearFileCallbacks(this.activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
