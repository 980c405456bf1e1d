package com.obraren.tool.core.bus;

/** Java entry to the in-app event bus. */
public final class MessageBus {

    private MessageBus() {
    }

    public static void post(String key, Object value) {
        BusHelper.post(key, value);
    }
}
