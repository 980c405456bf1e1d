/*
 * Holds a numeric business code and its message for callers, and also passes both to the parent
 * exception message, each preceded by decoded text.
 */
package com.zx.module.exception;

import com.quavafen.callshow.StringDecoder;

public class ZXBizException extends ZXModuleException {
    private final int code;
    private final String bizMessage;

    public ZXBizException(int code, String bizMessage) {
        super(StringDecoder.decode("") + code + StringDecoder.decode("") + bizMessage);
        this.code = code;
        this.bizMessage = bizMessage;
    }

    public String getBizMessage() {
        return bizMessage;
    }

    public int getCode() {
        return code;
    }
}
