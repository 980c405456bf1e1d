package com.xm.ark.support.functions.withdraw.data;

/** A failed withdraw: code and message. */
public class WithdrawError {
    private final int code;
    private final String message;

    public WithdrawError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
