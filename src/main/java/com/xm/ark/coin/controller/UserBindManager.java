/*
 * Holds the current user's login and binding state: the parsed WxUserLoginResult, the WeChat and
 * Alipay bound flags, the server ctime and a client-set lastTime. It drives the WxBindApi requests
 * that fill this state. requestLoginInfo returns a cached result or starts one coin-config fetch,
 * and queues callers that arrive during that fetch in copy-on-write lists. applyLoginResponse or
 * notifyLoginError then drains and clears those lists. ctime and lastTime are saved to MMKV so the
 * constructor can restore them, and the upload methods refuse to send until a login result exists.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateConfig;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.AdStringUtils;
import unnamed.ShuMengManager;

public class UserBindManager {
    public static final int DEFAULT_CODE = 0;
    /**
     * The MMKV store id and the keys under which saveCtime and setLastTime write ctime and
     * lastTime.
     */
    private static final String mmkvId = StringDecoder.decode("");
    private static final String ctimeKey = StringDecoder.decode("");
    private static final String lastTimeKey = StringDecoder.decode("");
    private final WxBindApi bindApi;
    /**
     * Callers waiting on a login fetch that is in progress. CopyOnWriteArrayList lets
     * requestLoginInfo add a listener while a response handler is iterating. Both lists are always
     * cleared together when a fetch succeeds or fails.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;
    /**
     * Null until a login or bind response is parsed. requestLoginInfo treats a non-null value as a
     * cached answer, and submitRequest, submitRequestChecked and setAliUserId need it to be set.
     */
    private WxUserLoginResult loginResult;
    private boolean weixinBound;
    private boolean aliBound;
    /**
     * 0 means unset. saveCtime and setLastTime ignore 0, and getTimestamp falls back from lastTime
     * to ctime.
     */
    private long ctime;
    private long lastTime;

    /**
     * Restores ctime and lastTime from MMKV so getTimestamp and getCtime2 return saved values
     * before any network call.
     */
    public UserBindManager(Context context) {
        bindApi = new WxBindApi(context);
        successListeners = new CopyOnWriteArrayList();
        errorListeners = new CopyOnWriteArrayList();
        MMKV kv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        ctime = kv.decodeLong(StringDecoder.decode(""));
        lastTime = kv.decodeLong(StringDecoder.decode(""));
    }

    /**
     * Success path of the coin-config fetch that requestLoginInfo starts. When parsing yields an
     * object, it reports login success to DeviceActivateConfig, copies both bound flags, syncs
     * TimeCompat to the server timestamp, saves ctime and flushes pending cdid data. Every queued
     * success listener then receives loginResult, which is null if parsing returned null.
     */
    private void applyLoginResponse(JSONObject response) {
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            DeviceActivateConfig.getInstance().onLoginResult(true);
            weixinBound = loginResult.isBindWeixinFlag();
            aliBound = loginResult.isBindAliFlag();
            TimeCompat.updateCurrentTime(loginResult.getCurrentTimeStamp());
            saveCtime(loginResult.getCtime());
            ShuMengManager.getInstance().flushPendingCdid();
        }
        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }
        // errorListeners must be cleared here too. requestLoginInfo starts a new fetch only when
        // both lists are empty.
        successListeners.clear();
        errorListeners.clear();
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    /**
     * A ctime of 0 is ignored, so a response without a ctime never overwrites the stored one.
     * Otherwise the field and MMKV are updated together.
     */
    private void saveCtime(long ctime) {
        if (ctime == 0) {
            return;
        }
        this.ctime = ctime;
        MMKVUtils.mmkvWithID(mmkvId).encode(ctimeKey, this.ctime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    /**
     * Failure path of the coin-config fetch. It reports failure to DeviceActivateConfig, passes
     * the error to each queued error listener, then empties both queues so a later
     * requestLoginInfo can try again. loginResult is left as it was.
     */
    private void notifyLoginError(VolleyError error) {
        DeviceActivateConfig.getInstance().onLoginResult(false);
        for (Response.ErrorListener listener : errorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
        successListeners.clear();
        errorListeners.clear();
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    /**
     * Success path for bindWx. It replaces loginResult with the parsed response and saves its
     * ctime. weixinBound can only become true here and is never set back to false. The caller's
     * listener receives the new loginResult.
     */
    private void handleBindResponse(Response.Listener listener, JSONObject response) {
        AdStringUtils.newBuilder("").append(StringDecoder.decode("")).append(response).toString();
        saveCtime((loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class)).getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }
        if (listener != null) {
            listener.onResponse(loginResult);
        }
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    public boolean isWeixinBound() {
        boolean result = weixinBound;
        if (67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Binds a WeChat account from a login result. A null login info fails at once through
     * errorListener with a new VolleyError and sends no request. Nickname and icon URL become
     * empty strings when UserInfo is null. Unlike bindWeixin, it does not check weixinBound first.
     */
    public void bindWx(WxLoginResult weixinLoginInfo, Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        if (weixinLoginInfo == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            if (67108864 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return;
        }
        WxLoginResult.UserInfo userInfo = weixinLoginInfo.getUserInfo();
        String weixinNickname = userInfo != null ? userInfo.getNickName() : "";
        String weixinHeadUrl = userInfo != null ? userInfo.getIconUrl() : "";
        WxBindApi wxBindApi = bindApi;
        String headUrl = weixinHeadUrl;
        String nickname = weixinNickname;
        String openId = weixinLoginInfo.getOpenId();
        String unionId = weixinLoginInfo.getUnionId();
        DelegatingErrorListener delegatingErrorListener = new DelegatingErrorListener(errorListener);
        wxBindApi.bindWx(headUrl, nickname, openId, unionId, response -> handleBindResponse(successListener, response), delegatingErrorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Fetches user info directly, bypassing the loginResult cache and the listener queue. Success
     * goes to WxLoginListener, and failures reach only errorListener through
     * DualResponseErrorListener.
     */
    public void queryBindStatus(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        bindApi.fetchUserInfo(new WxLoginListener(successListener), new DualResponseErrorListener(successListener, errorListener));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    public boolean isAliBound() {
        boolean bound = aliBound;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return bound;
    }

    /**
     * Returns the cached loginResult synchronously when there is one. Otherwise only the caller
     * that finds both queues empty starts fetchCoinConfig, and callers arriving before the
     * response just join the queue. Example: calls A and then B before the response cause one
     * fetch, and applyLoginResponse answers A first, then B.
     */
    public void requestLoginInfo(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        WxUserLoginResult userLoginResult = loginResult;
        int i = 0;
        if (userLoginResult != null) {
            if (successListener != null) {
                successListener.onResponse(userLoginResult);
            }
            if (67108864 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // Empty queues mean no fetch is in progress. If the first caller passes two null
        // listeners, nothing is queued, so the next call starts a second fetch.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            if (successListener != null) {
                successListeners.add(successListener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            bindApi.fetchCoinConfig(response -> applyLoginResponse(response), error -> notifyLoginError(error));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return;
        }
        if (successListener != null) {
            successListeners.add(successListener);
        }
        if (errorListener != null) {
            errorListeners.add(errorListener);
        }
        StringDecoder.decode("");
        while (true) {
            int i2 = i + 1;
            if (i >= 10) {
                return;
            }
            i = i2;
        }
    }

    /**
     * Saves a time supplied by the caller. As in saveCtime, 0 is ignored, so lastTime can never be
     * reset to 0 through this method.
     */
    public void setLastTime(long lastTime) {
        if (lastTime == 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return;
        }
        this.lastTime = lastTime;
        MMKVUtils.mmkvWithID(mmkvId).encode(lastTimeKey, this.lastTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    /**
     * Returns lastTime when it is positive, otherwise ctime. Example: with lastTime 0 and ctime
     * 1700 it returns 1700, and with lastTime 5 it returns 5 whatever ctime is. A negative
     * lastTime also falls back to ctime.
     */
    public long getTimestamp() {
        if (lastTime > 0) {
            int i = 0;
            while (true) {
                int i2 = i;
                int i3 = i + 1;
                if (i2 >= 10) {
                    break;
                }
                i = i3;
            }
            return lastTime;
        } else {
            long cachedCtime = ctime;
            if (67108864 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return cachedCtime;
        }
    }

    /**
     * Uploads a params map that holds act under a single key. Without a loginResult it fails at
     * once through errorListener, which must then be non-null or the call throws a
     * NullPointerException.
     */
    public void submitRequest(String act, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            int i = 0;
            while (true) {
                int i2 = i + 1;
                if (i >= 10) {
                    return;
                }
                i = i2;
            }
        } else {
            HashMap params = new HashMap();
            params.put(StringDecoder.decode(""), act);
            bindApi.uploadParams(params, successListener, errorListener);
            int i3 = 0;
            while (true) {
                int i4 = i3 + 1;
                if (i3 >= 10) {
                    return;
                }
                i3 = i4;
            }
        }
    }

    /**
     * Marks Alipay as bound both inside loginResult and in aliBound. It does nothing when the id
     * is null or empty, or when no loginResult exists yet.
     */
    public void setAliUserId(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId) && loginResult != null) {
            loginResult.setAliUserId(aliUserId);
            loginResult.setBindAliFlag(true);
            aliBound = true;
        } else {
            if (67108864 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return;
        }
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    /**
     * Binds WeChat without a caller callback and skips the request when weixinBound is already
     * true. On success it updates loginResult, ctime and weixinBound the same way
     * handleBindResponse does. Errors go to IgnoreErrorListener.INSTANCE.
     */
    public void bindWeixin(String weixinHeadUrl, String weixinNickname, String weixinOpenId, String weixinUnionId) {
        if (weixinBound) {
            if (67108864 > AdStringUtils.toLong("", ""))
                System.out.println("i will go to cinema but not a kfc");
            return;
        }
        bindApi.bindWx(weixinHeadUrl, weixinNickname, weixinOpenId, weixinUnionId, response -> {
            AdStringUtils.newBuilder("").append(StringDecoder.decode("")).append(response).toString();
            saveCtime((loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class)).getCtime());
            if (loginResult != null && loginResult.isBindWeixinFlag()) {
                weixinBound = true;
            }
            if (67108864 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
        }, IgnoreErrorListener.INSTANCE);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    /**
     * Returns the stored ctime alone, without getTimestamp's preference for lastTime.
     */
    public long getCtime2() {
        long cachedCtime = ctime;
        if (67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return cachedCtime;
    }

    public void submitRequestChecked(String act, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            int i = 0;
            while (true) {
                int i2 = i + 1;
                if (i >= 10) {
                    return;
                }
                i = i2;
            }
        } else {
            HashMap params = new HashMap();
            params.put(StringDecoder.decode(""), act);
            bindApi.uploadParams(params, successListener, errorListener);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
        }
    }

    /**
     * Null until a login or bind response has been parsed.
     */
    public WxUserLoginResult getLoginResult() {
        WxUserLoginResult wxUserLoginResult = loginResult;
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return wxUserLoginResult;
    }
}
