package com.xm.ark.base.log;

import com.quavafen.callshow.StringDecoder;

/** The SDK's log channels: {@link #getValue()} is the log tag, {@link #getDesc()} says what it logs. */
public enum LogConfigE {
    USER_TAG(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_LOAD(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_SOURCE(StringDecoder.decode(""), StringDecoder.decode(""));

    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
