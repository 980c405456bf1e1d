/*
 * Hands an event code and an optional untyped payload unchanged to BaseEvent.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/** Withdraw events. */
public class WithdrawEvent extends BaseEvent<Object> {
    public WithdrawEvent(int what) {
        super(what);
    }

    public WithdrawEvent(int what, Object data) {
        super(what, data);
    }
}
