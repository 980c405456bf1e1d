/*
 * EventBusUtil.setEvent posts one of these, leaving data null.
 */
package com.xm.ark.base.common;

/** An event with text data. */
public class MessageEvent extends BaseEvent<String> {
    public MessageEvent() {
    }

    public MessageEvent(int what) {
        super(what);
    }

    public MessageEvent(int what, String data) {
        super(what, data);
    }
}
