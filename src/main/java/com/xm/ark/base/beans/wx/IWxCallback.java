/*
 * Receives WeChat sign-in results, plus a default onResp for raw responses.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Results of a WeChat sign-in. */
public interface IWxCallback {
    void onWxLoginAuthorizeResult(WxLoginResult loginResult);

    void loginCallback(WxUserLoginResult userLoginResult);

    /**
     * By default it passes itself and the response to WxCallbackDefaults.
     */
    default void onResp(BaseResp resp) {
        WxCallbackDefaults.onResp(this, resp);
    }
}
