/*
 * Contract of the WeChat module: starting a sign-in authorisation, paying an order, and feeding
 * results back in through notifyOnResp and notifyResult.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.IModuleService;

/** WeChat sign-in and payment. */
public interface IWeChatService extends IModuleService {
    void callWxLoginAuthorize(Context context, int source, IWxCallback wxCallback);

    /**
     * Both notify methods carry a from code alongside either the WeChat response or the parsed
     * login result.
     */
    void notifyOnResp(int from, BaseResp resp);

    void notifyResult(int from, WxLoginResult loginResult);

    void setWebWxLoginCallback(IWxCallback wxCallback);

    void pay(Context context, String orderInfo, IWXPayCallBack callBack);
}
