package com.xm.ark.base.wx;

public interface IWxLoginCallback {
}
