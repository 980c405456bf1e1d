package com.xm.ark.base.net;

/** Base of the models parsed from a server answer: whether the call succeeded and the server's code. */
public class BaseModel {
    private int code;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
