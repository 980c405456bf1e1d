/*
 * Reports a failed Alipay login. The callback receives one fixed decoded message, and the same
 * text is logged as tracking event 3 with no user id or open id.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

class AliLoginSdkMissingRunnable implements Runnable {

    final AliSdkService service;

    final IAliCallback callback;

    AliLoginSdkMissingRunnable(AliSdkService service, IAliCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        String errorLog = StringDecoder.decode("");
        callback.onLoginFailure(errorLog);
        service.aliLoginTrack(3, errorLog, null, null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
