package com.xm.ark.support.functions.innerbuy;

import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CommonResp;

class WeChatOrderPayCallback implements IWXPayCallBack {
    final OrderResponseListener parent;
    final String orderId;

    @Override // com.xm.ark.base.beans.wx.IWXPayCallBack
    public void payFail(int errorCode, String errorMsg) {
        this.parent.val$errorListener.onError(new CommonResp(errorCode, errorMsg));
        this.parent.this$0.reportOrderEvent(this.orderId, this.parent.val$payType, errorCode,
                errorMsg);
    }

    @Override // com.xm.ark.base.beans.wx.IWXPayCallBack
    public void paySuccess() {
        FunctionInnerBuy.OrderResult result = new FunctionInnerBuy.OrderResult();
        result.setOrderId(this.orderId);
        this.parent.val$listener.onSuccess(result);
        this.parent.this$0.reportOrderEvent(this.orderId, this.parent.val$payType, 200,
                "");
    }

    WeChatOrderPayCallback(OrderResponseListener innerBuyPresenter$1, String str) {
        this.parent = innerBuyPresenter$1;
        this.orderId = str;
    }
}
