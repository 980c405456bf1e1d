package com.xm.ark.base.beans.ali;

/** The Alipay user id an Alipay sign-in gave. */
public class AliLoginResult {
    private String aliUserId;

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
