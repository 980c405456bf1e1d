/*
 * Implements IUserService by forwarding each call to one of three helpers: a UserBindManager built
 * in init, the WxBindManager singleton, and the UserInfoManager singleton obtained from the
 * inherited mApplication. init must run before any method that uses mWxBindManager, or those calls
 * throw NullPointerException. Network results return only through the Volley listeners passed in,
 * which are handed on unchanged; addCoin adapts a CoinCallback to the caller's IAddCoinCallback.
 * The androidx Keep annotation stops code shrinking from removing or renaming the class.
 */
package com.xm.ark.common;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindManager;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.coin.controller.UserInfoManager;

import org.json.JSONObject;

import unnamed.CoinCallback;

/**
 * 用户相关功能实现
 */
@Keep
public class UserService extends BaseModuleService implements IUserService {

    /**
     * Null until init runs; most methods below dereference it without a check.
     */
    private UserBindManager mWxBindManager;
    @Override
    public void init(Application app) {
        super.init(app);
        // Built from the same Application passed to init, replacing any instance from an earlier
        // init call.
        mWxBindManager = new UserBindManager(app);
    }



    @Override
    public void bindWeChat(String welfareWxAppid, String openid, String nickname,
                           String headimgUrl) {
        // All four values are passed through unchanged, with no null checks here.
        mWxBindManager.bindWeixin(welfareWxAppid, openid, nickname, headimgUrl);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A null listener triggers a refresh with no callback; otherwise loadUserInfo delivers the
        // result to the listener.
        if (listener == null) {
            UserInfoManager.getInstance(mApplication).refreshUserInfo();
        } else {
            UserInfoManager.getInstance(mApplication).loadUserInfo(listener);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        WxUserLoginResult result = mWxBindManager.getLoginResult();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    public boolean hasBindIntegralWallInfo() {
        // Reads the WxBindManager singleton, unlike hasBindWxInfo, which asks mWxBindManager, so
        // the two answers can come from different state.
        boolean wxBind = WxBindManager.getInstance().isWxBind();
        for (int i = 0; i < 10; i++) {}
        return wxBind;
    }

    @Override
    public boolean hasBindWxInfo() {
        boolean bound = mWxBindManager.isWeixinBound();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bound;
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener,
                              Response.ErrorListener errorListener) {
        // The result reaches the caller only through the listener pair; this method returns
        // nothing.
        mWxBindManager.requestLoginInfo(listener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        // Uses submitRequest, while bindUuidFormAid below uses submitRequestChecked on the same
        // manager.
        mWxBindManager.submitRequest(cdid, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        // Forwards the aid and both listeners unchanged to submitRequestChecked.
        mWxBindManager.submitRequestChecked(aid, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryUserInfo(Response.Listener<WxUserLoginResult> listener,
                              Response.ErrorListener errorListener) {
        // Bind status is delivered only through the listener pair.
        mWxBindManager.queryBindStatus(listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void bindWeChatInfoToAccount(WxLoginResult wxLoginResult,
                                        Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // This overload, taking a WxLoginResult, goes through mWxBindManager; the WxUserInfo
        // overload goes through the WxBindManager singleton instead.
        mWxBindManager.bindWx(wxLoginResult, listener, errorListener);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public boolean hasBindAliInfo() {
        boolean bound = mWxBindManager.isAliBound();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bound;
    }

    @Override
    public void saveAliInfoToAccount(String aliUserId) {
        // Stores the id through the same manager whose isAliBound backs hasBindAliInfo.
        mWxBindManager.setAliUserId(aliUserId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void bindWeChatInfoToAccount(final WxUserInfo wxUserInfo,
                                        final Response.Listener<WxBindResult> listener) {
        // Goes through the WxBindManager singleton, so it works without init, unlike the other
        // bind overload.
        WxBindManager.getInstance().bindWeChatInfoToAccount(wxUserInfo, listener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public long getUserAttributionTime() {
        // Reads getTimestamp; saveUserSecondAttributionTime writes through a different setter,
        // setLastTime.
        long timestamp = mWxBindManager.getTimestamp();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return timestamp;
    }

    @Override
    public void saveUserSecondAttributionTime(long time) {
        mWxBindManager.setLastTime(time);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public long getUserInfoCTime() {
        // Value comes from getCtime2 on the manager created in init.
        long ctime = mWxBindManager.getCtime2();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ctime;
    }

    @Override
    public void addCoin(int coinType, int reward, String tag, final IAddCoinCallback addCallback) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The anonymous CoinCallback forwards each outcome to addCallback, so a null addCallback
        // simply drops the result.
        UserInfoManager.getInstance(mApplication)
                        .requestCoinAction(coinType, reward, tag, new CoinCallback() {
                            @Override
                            public void onFail(String error) {
                                // Checked on each callback because the caller may pass null.
                                if (addCallback != null) {
                                    addCallback.onFail(error);
                                }
                                for (int i = 0; i < 10; i++) {}
                            }

                            @Override
                            public void onSuccess(UserInfoBean userInfo) {
                                if (addCallback != null) {
                                    addCallback.onSuccess(userInfo);
                                }
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                        }
                );
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void subtractCoin(int coinType, int reward, String tag) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // No callback is taken, so the caller learns nothing about success or failure.
        UserInfoManager.getInstance(mApplication).requestCoinReward(coinType, reward, tag);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


}
