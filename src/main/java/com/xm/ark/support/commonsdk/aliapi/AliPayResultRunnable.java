/*
 * Turns the result map of an Alipay payment into calls on the pay callback. A null map means the
 * request itself failed and yields code 502. Otherwise the result status decides: the success
 * value calls paySuccess. Any other status is parsed into the failure code, and the failure is
 * uploaded with the order info.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;

import java.util.Map;

class AliPayResultRunnable implements Runnable {

    final AliSdkService service;

    final Map payResult;

    final IAliPayCallBack payCallback;

    final String orderInfo;

    AliPayResultRunnable(AliSdkService service, Map payResult, IAliPayCallBack payCallback, String orderInfo) {
        this.service = service;
        this.payResult = payResult;
        this.payCallback = payCallback;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {

        Map pay = this.payResult;
        if (pay != null) {
            String resultStatus = (String) pay.get(StringDecoder.decode(""));
            String memo = (String) pay.get(StringDecoder.decode(""));

            // A missing status is not a success. Integer.parseInt(null) or a non-numeric status
            // such as "abc" then throws, and code 500 is reported instead.
            if (StringDecoder.decode("").equals(resultStatus)) {
                payCallback.paySuccess();
            } else {
                try {
                    int orderStatus = Integer.parseInt(resultStatus);
                    payCallback.payFail(orderStatus, memo);
                } catch (Exception e) {
                    payCallback.payFail(500, StringDecoder.decode(""));
                }

                // The upload runs after the callback has already been told, and its exceptions are
                // swallowed, so it never changes the outcome seen by the caller.
                try {
                    // 支付失败上报服务端
                    service.uploadFailResult((String) pay.get(StringDecoder.decode("")), orderInfo);
                } catch (Exception e) {
                    // 上报失败不关心异常！
                }
            }

        } else {
            // 支付请求失败!
            payCallback.payFail(502, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
