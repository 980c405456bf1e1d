/*
 * Contract of the user module: binding WeChat and Alipay to the account, reading and refreshing
 * user info, attribution times and coin balance changes. Server calls report through Volley
 * listeners, ICommonRequestListener or IAddCoinCallback, while the has and get methods return a
 * value directly.
 */
package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;

import org.json.JSONObject;

/** The user account: WeChat/Alipay binding, user info, coins. */
public interface IUserService extends IModuleService {
    void bindWeChat(String welfareWxAppid, String openid, String nickname, String headimgUrl);

    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);

    WxUserLoginResult getWxUserInfo();

    boolean hasBindIntegralWallInfo();

    boolean hasBindWxInfo();

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * This overload takes an error listener. The WxUserInfo overload below has only a success
     * listener, which gets a WxBindResult.
     */
    void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener,
                                 Response.ErrorListener errorListener);

    void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener);

    boolean hasBindAliInfo();

    void saveAliInfoToAccount(String aliUserId);

    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);

    long getUserInfoCTime();

    /**
     * addCoin reports through IAddCoinCallback, with a UserInfoBean on success and a message on
     * failure. subtractCoin takes no callback.
     */
    void addCoin(int coinType, int reward, String tag, IAddCoinCallback addCallback);

    void subtractCoin(int coinType, int reward, String tag);

    /** Result of {@link #addCoin}. */
    interface IAddCoinCallback {
        void onSuccess(UserInfoBean userInfo);

        void onFail(String error);
    }
}
