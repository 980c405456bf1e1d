/*
 * Receives the outcome of a WeChat login and reports a bind result as JSON to a web completion
 * handler. On failure it builds a WxBindResult with code -1 and the error message and completes at
 * once. On success it hands the user info to WxBindManager, whose result comes back through
 * deliverResult.
 */
package com.xm.ark.base.wx;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.web.CompletionHandlerWrapper;

public class DefaultWxLoginListener implements IWxLoginResultCallback {
    private final CompletionHandlerWrapper mCompletionHandler;

    public DefaultWxLoginListener(CompletionHandlerWrapper completionHandler){
        this.mCompletionHandler = completionHandler;
    }

    /**
     * Serializes the result with fastjson and does nothing when no handler was given.
     */
    private void deliverResult(WxBindResult result) {
        if (mCompletionHandler != null) {
            mCompletionHandler.complete(JSON.toJSONString(result));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    public void onLoginFail(String errMsg) {
        StringDecoder.decode("");
        if (mCompletionHandler != null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(errMsg);
            wxBindResult.setData(null);
            mCompletionHandler.complete(JSON.toJSONString(wxBindResult));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onLoginSuccess(WxUserInfo userInfo) {
        // 账户绑定
        if(ModuleService.getService(IModuleSceneAdService.class).getWxLoginCallback() != null && userInfo != null) {
            WxBindManager.getInstance().bindWeChatInfoToAccount(userInfo,this::deliverResult);
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
