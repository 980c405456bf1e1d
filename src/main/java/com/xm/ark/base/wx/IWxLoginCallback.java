package com.xm.ark.base.wx;

/** Set by the app when WeChat sign-ins should be bound to the account. */
public interface IWxLoginCallback {
}
