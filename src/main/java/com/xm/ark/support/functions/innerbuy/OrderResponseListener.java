/*
 * Handles the server answer to an order request and starts the payment. It reads the order id, the
 * encrypted order info and a user id, and saves the user id through the presenter. It then
 * decrypts the order info with AESUtils and hands it to the WeChat service for pay type 1 or to
 * the Alipay service for pay type 2. Each service gets a callback bound to this listener and the
 * order id, and the callbacks read presenter, payType and both listeners from these fields.
 */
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
    final InnerBuyPresenter presenter;
    final Activity activity;
    final CallBackErrorListener errorListener;
    final int payType;
    final CallBackListener listener;

    OrderResponseListener(InnerBuyPresenter presenter, CallBackErrorListener errorListener, int payType, CallBackListener listener, Activity activity) {
        this.presenter = presenter;
        this.errorListener = errorListener;
        this.payType = payType;
        this.listener = listener;
        this.activity = activity;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(JSONObject response) {
        // A null answer ends with error code -1 and starts no payment.
        if (response == null) {
            this.errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            return;
        }
        final String orderId = response.optString(StringDecoder.decode(""));
        String orderInfo = response.optString(StringDecoder.decode(""));
        // The user id is saved before decryption, so it is kept even when the payment later fails.
        this.presenter.saveUserId(response.optLong(StringDecoder.decode("")));
        // Any exception from decryption or from either pay call gives error -1. A pay type other
        // than 1 or 2 starts nothing and reports nothing.
        try {
            String decryptedOrderInfo = AESUtils.decrypt(orderInfo);
            int payType = this.payType;
            if (payType == 1) {
                ModuleService.getService(IWeChatService.class).pay(this.presenter.application, decryptedOrderInfo, new WeChatOrderPayCallback(this, orderId));
            } else if (payType == 2) {
                ModuleService.getService(IAliSdkService.class).pay(this.activity, decryptedOrderInfo, orderId, new AliOrderPayCallback(this, orderId));
            }
        } catch (Exception e) {
            this.errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
        }
    }
}
