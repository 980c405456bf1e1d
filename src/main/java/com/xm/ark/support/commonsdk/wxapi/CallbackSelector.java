package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks who hears a WeChat answer by where the request came from: 1 the sign-in callbacks, 2 the web pages'
 * callbacks (each waiting callback is told once), anything else the web application's callback.
 */
class CallbackSelector {
    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final IWxCallback otherCallback;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks, IWxCallback otherCallback) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.otherCallback = otherCallback;
    }

    IWxCallback select(int from) {
        if (from == 1) {
            return new ListCallback(loginCallbacks);
        }
        if (from == 2) {
            return new ListCallback(webCallbacks);
        }
        return otherCallback;
    }

    /** Tells every waiting callback of the list, then forgets them. */
    private static class ListCallback implements IWxCallback {
        private final List<IWxCallback> callbacks;

        ListCallback(List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
        }

        private List<IWxCallback> take() {
            List<IWxCallback> waiting = new ArrayList<>(callbacks);
            callbacks.clear();
            return waiting;
        }

        @Override
        public void onResp(BaseResp resp) {
            for (IWxCallback callback : new ArrayList<>(callbacks)) {
                callback.onResp(resp);
            }
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult result) {
            for (IWxCallback callback : take()) {
                callback.onWxLoginAuthorizeResult(result);
            }
        }

        @Override
        public void loginCallback(WxUserLoginResult result) {
            for (IWxCallback callback : take()) {
                callback.loginCallback(result);
            }
        }
    }
}
