package com.xm.ark.base.wx;

/** Result of a WeChat sign-in. */
public interface IWxLoginResultCallback {
    void onLoginSuccess(WxUserInfo userInfo);

    void onLoginFail(String errMsg);
}
