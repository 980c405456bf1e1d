/*
 * Delivers a result to an ICommonRequestListener on the UI thread, so callers may report from any
 * thread. A null listener is ignored. Delivery is posted, so it happens after the calling method
 * returns.
 */
package com.xm.ark.base.net;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class NetRequestNotify {
    public static <T> void success(final ICommonRequestListener<T> listener, final T data) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(data);
                }
            });
        }
    }

    /**
     * Uses a raw listener type, so it accepts a listener of any data type and passes only the
     * failure message.
     */
    public static void error(final ICommonRequestListener listener, final String msg) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(msg);
                }
            });
        }
    }

}
