/*
 * Forwards WeChat responses and login authorization results to one replaceable callback, and drops
 * them while none is set. loginCallback forwards nothing, even when a callback is present.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * description：用来代理WebApplication的回调实现
 */
class WebApplicationCallbackProxy implements IWxCallback {
    /**
     * Set only through setIWxCallback and may be null; both forwarding methods check it on every
     * call, so replacing it takes effect for the next result.
     */
    private IWxCallback wxCallback;

    @Override
    public void onResp(BaseResp resp) {
        if (wxCallback != null) {
            wxCallback.onResp(resp);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult compileLoginResult) {
        if (wxCallback != null) {
            wxCallback.onWxLoginAuthorizeResult(compileLoginResult);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void loginCallback(WxUserLoginResult userLoginResult) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public void setIWxCallback(IWxCallback wxCallback) {
        this.wxCallback = wxCallback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
