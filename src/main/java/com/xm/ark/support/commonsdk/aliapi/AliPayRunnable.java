/*
 * Performs an Alipay payment on a worker thread. run first checks that a class can be loaded, then
 * calls PayTask.payV2, which blocks until the payment ends, so it must not run on the UI thread.
 * The result map is wrapped in an AliPayResultRunnable and posted to the UI thread. If the class
 * lookup fails, the caller gets a 501 failure instead.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.os.Build;

import com.alipay.sdk.app.PayTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;

public final class AliPayRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            // If this lookup throws ClassNotFoundException, no PayTask is created and control
            // jumps to the 501 failure below.
            Class.forName(StringDecoder.decode(""));
            PayTask aliPay = new PayTask(activity);
            // The true argument asks the SDK to show its loading UI while the payment runs.
            Map<String, String> result = aliPay.payV2(payInfo, true);
            Runnable resultTask = new AliPayResultRunnable(service, result, payCallback, this.tradeNo);
            // The result is delivered on the UI thread, where the result runnable uses the service
            // and trade number.
            ThreadUtils.runInUIThread(resultTask);
        }catch (ClassNotFoundException cnfe){
            // Unlike the success path, this failure callback runs on the current worker thread,
            // not the UI thread.
            payCallback.payFail(501,StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public AliPayRunnable(final AliSdkService service, final Activity activity, final String payInfo, final IAliPayCallBack payCallback, final String tradeNo) {
        this.service = service;
        this.activity = activity;
        this.payInfo = payInfo;
        this.payCallback = payCallback;
        this.tradeNo = tradeNo;
    }

    public final AliSdkService service;

    public final Activity activity;

    public final String payInfo;

    public final IAliPayCallBack payCallback;

    public final String tradeNo;
}
