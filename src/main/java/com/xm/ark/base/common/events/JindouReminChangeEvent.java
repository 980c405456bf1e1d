package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/** The remaining count of the bean pendant changed. */
public class JindouReminChangeEvent extends BaseEvent<Integer> {
    public JindouReminChangeEvent(int what) {
        super(what);
    }

    public JindouReminChangeEvent(int what, Integer data) {
        super(what, data);
    }
}
