package com.zx.network;

import com.zx.module.base.Listener;

/** Passes the module's messages on to the host's listener. */
public class ListenerProxy implements Listener {
    private final Listener listener;

    public ListenerProxy(SdkInitializer initializer, Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(String type, String message) {
        if (listener != null) {
            listener.onMessage(type, message);
        }
    }
}
