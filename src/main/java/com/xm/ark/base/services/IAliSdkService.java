/*
 * Contract of the Alipay module: authorising a sign-in, paying an order and subscribing. Results
 * come back through IAliCallback and IAliPayCallBack; subscribe takes no callback.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.base.IModuleService;

/** Alipay sign-in, payment and subscription. */
public interface IAliSdkService extends IModuleService {
    void callAliLoginAuthorize(Activity activity, boolean isUserInfo, IAliCallback authCallback);

    void pay(Activity activity, String orderInfo, String orderId, IAliPayCallBack callback);

    void subscribe(Context context, String weixinNumber);
}
