/*
 * Wraps a runnable so that any throwable it raises is caught instead of leaving run. When an error
 * callback is present, the failure goes to that callback's configured listener as a JSON message
 * with code 10008, and is then passed to the error reporter.
 */
package com.zx.sdk.common.utils;

import com.quavafen.callshow.StringDecoder;
import com.zx.network.ErrorReporter;
import com.zx.network.JsonResponses;
import com.zx.network.StartCallback;
import com.zx.module.base.Listener;

public class ZXTask implements Runnable {

    private Runnable task;
    private ErrorCallback errorCallback;

    public ZXTask(Runnable task,  ErrorCallback errorCallback) {
        this.task = task;
        this.errorCallback = errorCallback;
    }

    @Override
    public void run() {
        try {
            // A null task makes run do nothing and notify nobody.
            if (task != null) {
                task.run();
            }
        } catch (Throwable e) {
            // Without a callback, the throwable is swallowed silently.
            if (errorCallback != null) {
                // The callback is the start callback; forward the failure to its listener and report it
                Listener listener = ((StartCallback) errorCallback).config.listener;
                String jsonError = JsonResponses.buildJson(10008, e.getMessage());
                listener.onMessage(StringDecoder.decode(""), jsonError);
                ErrorReporter.report(e, new StringBuilder().append(StringDecoder.decode("")));
            }
        }
    }

    /**
     * Declares no methods; run reaches the listener only by casting it to StartCallback.
     */
    public interface ErrorCallback {

    }
}
