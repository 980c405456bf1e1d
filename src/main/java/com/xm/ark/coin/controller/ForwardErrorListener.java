/*
 * An error listener for a coin action that both broadcasts the failure and hands its message to
 * the caller's CoinCallback. The UserEvent 13 is posted at once on the calling thread, while the
 * callback is handed to ThreadUtils.runInUIThread to run later.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.CoinCallback;

/**
 * 金币操作失败时发送事件并回调
 */
public final class ForwardErrorListener implements Response.ErrorListener {

    /**
     * May be null; a null callback means only the event is posted.
     */
    public final CoinCallback callback;

    public ForwardErrorListener(CoinCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The lambda captures this local rather than reading the field through this.
        final CoinCallback finalCoinUpdateCallback = callback;

        // 发送失败
        EventBus.getDefault().post(new UserEvent(13, error.getMessage()));

        // 异常结果处理
        if (finalCoinUpdateCallback != null) {
            ThreadUtils.runInUIThread(
                    () -> {
                        // VolleyError.getMessage() can return null, so onFail may receive null
                        // instead of text.
                        finalCoinUpdateCallback.onFail(error.getMessage());

                        if (Math.floorDiv(12,10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
            );
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
