/*
 * Wraps the ShuMeng Main SDK to fetch an OpenAnms ID within three seconds, reporting through
 * Callback2. fetch posts a timeout on the main looper, initialises and configures Main, then
 * requests the ID on a global worker thread after 200 ms. If the timeout fires first, it reports
 * 500 and nulls the listener, so a later result reaches no one. A result that arrives first
 * removes the pending timeout.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

public class OpenAnmsFetcher {
    /**
     * Set to null by the timeout, which silences any result that arrives afterwards.
     */
    private Callback2 listener;

    public OpenAnmsFetcher(Callback2 listener) {
        this.listener = listener;
    }

    private Runnable timeoutTask;
    private Handler handler;

    public interface Callback2 {
        void onError(int errCode);

        void onOaid(String oaid);
    }

    public void fetch(final Context context, final String applicationKey) {
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onError(500);

                StringDecoder.decode("");
                listener = null;
            }
        };
        // The 3000 ms limit starts before Main.init, so setup time also counts against it.
        handler.postDelayed(timeoutTask, 3000);


        Main.init(context, applicationKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        // The ID request runs on a worker thread 200 ms after initialisation and configuration.
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {

                    @Override
                    public void handler(String id) {
                        // The handler is null after the first result, so only that result cancels
                        // the timeout.
                        if (handler != null) {
                            handler.removeCallbacks(timeoutTask);

                            timeoutTask = null;
                            handler = null;
                        }

                        // An empty ID, or one equal to any of three fixed values, counts as
                        // failure and is reported as -1.
                        if (TextUtils.isEmpty(id) ||
                                StringDecoder.decode("").equals(id) ||
                                StringDecoder.decode("").equals(id) ||
                                StringDecoder.decode("").equals(id)) {
                            StringDecoder.decode("");
                            if (listener != null) {
                                listener.onError(-1);
                            }
                            return;
                        } else {
                            StringDecoder.decode("");
                            if (listener != null) {
                                // Copied to a local before the call, so it does not read the field
                                // again if the timeout nulls it meanwhile.
                                Callback2 listenerTemp = listener;
                                listenerTemp.onOaid(id);
                            }
                        }

                    }
                });
            }
        }, 200);
    }
}
