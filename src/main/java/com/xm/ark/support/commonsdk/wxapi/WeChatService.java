/*
 * Bridges the app to the WeChat SDK for login authorization and payment, and routes the SDK's
 * responses back to registered callbacks. A login call first registers its callback in one of two
 * lists, chosen by source. It then does one of three things: answers at once from already bound
 * account data, reports failure when the app check fails, or sends an auth request and records the
 * source in WXEntryActivity.tempFrom. notifyOnResp and notifyResult dispatch results through
 * mSelector by source value. The exception is pay responses, which go to the single pending
 * payment callback held in mIWXPayCallback.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {
    /**
     * Pending payment callback, set only after pay passes its checks. It is cleared after a pay
     * result is delivered or after sendReq fails, so a pay response that arrives with no pending
     * callback falls through to the selector branch in notifyOnResp.
     */
    private IWXPayCallBack mIWXPayCallback;
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();
    /**
     * Holds the one externally supplied web callback that setWebWxLoginCallback replaces.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();
    /**
     * Picks the callback target for a source value in notifyOnResp and notifyResult; it is built
     * from both callback lists and the web proxy.
     */
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback,
            mLoginCallbackList, mWebApplicationCallbackProxy);

    @Override
    public void callWxLoginAuthorize(Context context, int source, IWxCallback wxCallback) {
        // Source 1 registers in the login list; every other value, such as 0 or 2, goes to the web
        // list.
        if (source == 1) {
            mLoginCallbackList.add(wxCallback);
        } else {
            mWebCallback.add(wxCallback);
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        // With bound WeChat info and a non-null user, success is reported at once and no request
        // reaches WeChat; a null user falls through to the normal flow below.
        if (userService.hasBindWxInfo()) {
            final WxUserLoginResult wxUserInfo = userService.getWxUserInfo();

            if (wxUserInfo != null) {
                this.notifySuccess(source, wxUserInfo);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }
        // When the app check fails, a failure result with code -1 is routed through notifyResult
        // to the same source and the method stops before any request is built.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
            result.getErrMsg();
            notifyResult(source, result);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The auth request uses the app id from the SDK's scene parameters.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AdSdk
                .getSceneAdParams().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        api.sendReq(req);
        // The static field holds only one source, so a second login call before a response
        // overwrites the first caller's value.
        WXEntryActivity.tempFrom = source;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds a success result (code 0, hasBindBefore true) from stored user data, mapping head
     * image URL to icon URL and WeChat name to nickname, then routes it by source through
     * notifyResult.
     */
    private void notifySuccess(int source, WxUserLoginResult wxUserInfo) {
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(wxUserInfo.getSex());
        userInfo.setIconUrl(wxUserInfo.getHeadImgUrl());
        userInfo.setNickName(wxUserInfo.getWeixinName());
        result.setUserInfo(userInfo);
        result.setAccessToken(wxUserInfo.getAccessToken());
        result.setUnionId(wxUserInfo.getWeixinUnionId());
        result.setOpenId(wxUserInfo.getWeixinOpenId());
        result.setHasBindBefore(true);
        StringDecoder.decode("");
        notifyResult(source, result);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void notifyOnResp(int tempFrom, BaseResp resp) {
        // Only pay responses with a pending callback are handled here; all other responses are
        // routed by tempFrom through mSelector.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null) {
            // Pay codes: ERR_OK gives 0, ERR_COMM gives 2, ERR_USER_CANCEL gives 1, and anything
            // else keeps the default 3; for example, a user cancel ends in payFail(1, message).
            int payCode = 3;
            String message = StringDecoder.decode("");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    payCode = 0;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    payCode = 2;
                    message = StringDecoder.decode("");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    payCode = 1;
                    message = StringDecoder.decode("");
                    break;
                default:
                    // For unlisted codes the SDK's errStr is used when it is non-empty, otherwise
                    // a default message.
                    if (resp.errStr == null || "".equals(resp.errStr)) {
                        message = StringDecoder.decode("");
                    } else {
                        message = resp.errStr;
                    }
                    break;
            }

            if (payCode == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(payCode, message);
            }
            // Cleared so each payment callback fires only once.
            mIWXPayCallback = null;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            this.mSelector.select(tempFrom).onResp(resp);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    public void notifyResult(int tempFrom, WxLoginResult loginResult) {
        // A null result is replaced by a failure result with code -1, so the selected callback
        // never receives null.
        if (loginResult == null) {
            loginResult = new WxLoginResult();
            loginResult.setResultCode(-1);
            loginResult.setErrMsg(StringDecoder.decode(""));
        }
        this.mSelector.select(tempFrom).onWxLoginAuthorizeResult(loginResult);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback wxCallback) {
        // Replaces any earlier web callback; passing null makes the proxy drop results.
        mWebApplicationCallbackProxy.setIWxCallback(wxCallback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void pay(Context context, String orderInfo, IWXPayCallBack IWXPayCallBack) {
        // The order JSON is parsed before any check because the app id used to create the API
        // comes from it.
        AppWXPayBean payBean = JSON.parseObject(orderInfo, AppWXPayBean.class);
        String errorMessage = "";
        if (!AppUtils
                .isAppInstall(context, StringDecoder.decode(""))) {
            errorMessage = StringDecoder.decode("");
            IWXPayCallBack.payFail(2,
                    errorMessage);
            for (int i = 0; i < 10; i++) {}
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, payBean.appid, false);
        // Installed WeChat versions whose supported API level is below 570425345 are rejected with
        // payFail(2) before the callback is stored.
        if (api.getWXAppSupportAPI() < 570425345) {
            errorMessage = StringDecoder.decode("");
            IWXPayCallBack
                    .payFail(2, errorMessage);
            return;
        }
        // Stored only after both checks pass, so early failures leave nothing pending.
        mIWXPayCallback = IWXPayCallBack;

        PayReq request = new PayReq();
        request.appId = payBean.appid;
        request.partnerId = payBean.partnerId;
        request.prepayId = payBean.prepayId;
        // packageValue is filled from the bean's replacePackage field; the other fields map one to
        // one.
        request.packageValue = payBean.replacePackage;
        request.nonceStr = payBean.nonceStr;
        request.timeStamp = payBean.timestamp;
        request.sign = payBean.sign;
        boolean success = api.sendReq(request);
        // If the request could not be sent, code 3 is reported at once and the pending callback is
        // cleared, since no response will follow.
        if (!success) {
            mIWXPayCallback
                    .payFail(3,
                            StringDecoder.decode(""));
            mIWXPayCallback = null;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Maps a source to 1 when it equals 1 and to 2 otherwise; for example, 0 or 5 both become 2.
     */
    public static int toFrom(int tempFrom) {
        int from = 1;
        if (tempFrom != 1) {
            from = 2;
        }
        for (int i = 0; i < 10; i++) {}
        return from;
    }

}
