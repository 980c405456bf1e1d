/*
 * Passes an event code (what) and an optional payload of any type straight to BaseEvent.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/** Events of the third-party double-reward request. */
public class ThirdPartyDataEvent extends BaseEvent<Object> {
    public ThirdPartyDataEvent(int what) {
        super(what);
    }

    public ThirdPartyDataEvent(int what, Object data) {
        super(what, data);
    }
}
