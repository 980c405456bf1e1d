package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackListener;

public final class SuccessCallbackRunnable
implements Runnable {
    public final CallBackListener listener;
    public final Object data;

    public SuccessCallbackRunnable(CallBackListener callBackListener, Object object) {
        this.listener = callBackListener;
        this.data = object;
    }

    @Override
    public final void run() {
        CallBackListener callBackListener = this.listener;
        Object object = this.data;
        if (callBackListener != null) {
            callBackListener.onSuccess(object);
        }
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        boolean beforeThreshold = threshold > now;
        if (beforeThreshold) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
