package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;

import com.android.volley.Response;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.encode.AESUtils;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

class OrderResponseListener implements Response.Listener<JSONObject> {
    final InnerBuyPresenter this$0;
    final Activity val$activity;
    final CallBackErrorListener val$errorListener;
    final int val$payType;
    final CallBackListener val$listener;

    OrderResponseListener(InnerBuyPresenter innerBuyPresenter, CallBackErrorListener callBackErrorListener, int i, CallBackListener callBackListener, Activity activity) {
        this.this$0 = innerBuyPresenter;
        this.val$errorListener = callBackErrorListener;
        this.val$payType = i;
        this.val$listener = callBackListener;
        this.val$activity = activity;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(JSONObject response) {
        if (response == null) {
            this.val$errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            return;
        }
        final String orderId = response.optString(StringDecoder.decode(""));
        String orderInfo = response.optString(StringDecoder.decode(""));
        this.this$0.saveUserId(response.optLong(StringDecoder.decode("")));
        try {
            String decrypt = AESUtils.decrypt(orderInfo);
            int i = this.val$payType;
            if (i == 1) {
                ModuleService.getService(IWeChatService.class).pay(this.this$0.application, decrypt, new WeChatOrderPayCallback(this, orderId));
            } else if (i == 2) {
                ModuleService.getService(IAliSdkService.class).pay(this.val$activity, decrypt, orderId, new AliOrderPayCallback(this, orderId));
            }
        } catch (Exception e) {
            this.val$errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
        }
    }
}
