/*
 * Relays an Alipay payment outcome for one order to the listeners held by its
 * OrderResponseListener, and reports it through the presenter. On failure, the code and message go
 * to the error listener. On success, the listener gets an OrderResult carrying the order id, and
 * the report uses code 200 with an empty message.
 */
package com.xm.ark.support.functions.innerbuy;

import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CommonResp;

class AliOrderPayCallback implements IAliPayCallBack {
    final OrderResponseListener parent;
    final String orderId;

    @Override // com.xm.ark.base.beans.ali.IAliPayCallBack
    public void payFail(int errorCode, String errorMsg) {
        // The listener is told before the report, so an exception thrown by the listener skips
        // reportOrderEvent.
        this.parent.errorListener.onError(new CommonResp(errorCode, errorMsg));
        this.parent.presenter.reportOrderEvent(this.orderId, this.parent.payType, errorCode,
                errorMsg);
    }

    @Override // com.xm.ark.base.beans.ali.IAliPayCallBack
    public void paySuccess() {
        FunctionInnerBuy.OrderResult result = new FunctionInnerBuy.OrderResult();
        result.setOrderId(this.orderId);
        this.parent.listener.onSuccess(result);
        this.parent.presenter.reportOrderEvent(this.orderId, this.parent.payType, 200,
                "");
    }

    AliOrderPayCallback(OrderResponseListener parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }
}
