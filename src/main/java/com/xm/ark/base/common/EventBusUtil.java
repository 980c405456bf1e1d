package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

/** Registers subscribers on the default EventBus and posts plain events. */
public final class EventBusUtil {
    private EventBusUtil() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** Posts a {@link MessageEvent} with the given code. */
    public static void setEvent(int what) {
        EventBus.getDefault().post(new MessageEvent(what));
    }
}
