package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxCallbackDefaults {

    /**
     * Default implementation of IWxCallback.onResp: does nothing.
     */
    public static void onResp(IWxCallback callback, BaseResp resp) {
    }
}
