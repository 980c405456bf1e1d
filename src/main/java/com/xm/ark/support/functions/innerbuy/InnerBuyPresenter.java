/*
 * Runs in-app purchases: each public call hands a network request to an InnerBuyModel built from
 * the Application, then turns the Volley reply into a success callback or a CommonResp error. The
 * presenter keeps per-instance state (global user id, bound phone, last sync time, a stored
 * signature and a caller-set userId), loads it from MMKV in the constructor and rewrites it after
 * phone binding, user lookup and ordering. Ordering and subscribing decrypt the server's order
 * info with AESUtils and pass it to the WeChat or Alipay service module. Order outcomes are
 * reported through trackEvent. The history, order and subscribe calls send the userId field, which
 * stays null until setUserId runs.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.encode.AESUtils;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {

    /**
     * MMKV store id and key used by saveUserId and by the signature-mismatch reset in
     * getGlobalUser.
     */
    private static final String storeId = StringDecoder.decode("");
    private static final String userIdKey = StringDecoder.decode("");

    // results unused
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Key under which saveUserId stores the current buildSignature() value next to the user id.
     */
    private static final String signKey = StringDecoder.decode("");
    public final static int DEFAULT_FLAG = 0;
    Application application;
    /**
     * Performs every network request; the presenter only adapts the model's Volley callbacks to
     * the caller's listeners.
     */
    private InnerBuyModel model;
    /**
     * A value of 0 means no global user is known; getGlobalUser answers from memory only when this
     * is greater than 0.
     */
    private long globalUserId;
    private String phone;
    /**
     * Millis of the last successful global-user fetch; 0 means never fetched.
     */
    private long syncTime;
    /**
     * Compared with buildSignature() in getGlobalUser; it is assigned only in the constructor, so
     * this class never refreshes it later.
     */
    private String cachedPhone;
    /**
     * Passed as-is to the history, order and subscribe requests; null until setUserId is called.
     */
    private String userId;

    /**
     * Loads cached state once; id and phone default to 0 and "", syncTime falls back to MMKV's
     * default of 0, and cachedPhone may be null when absent, which TextUtils.isEmpty in
     * getGlobalUser tolerates.
     */
    public InnerBuyPresenter(Application application) {
        this.application = application;
        model = new InnerBuyModel(application);

        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        globalUserId = mmkv.decodeLong(StringDecoder.decode(""), 0);
        syncTime = mmkv.decodeLong(StringDecoder.decode(""));
        phone = mmkv.decodeString(StringDecoder.decode(""), "");
        cachedPhone = mmkv.decodeString(StringDecoder.decode(""));
    }

    /**
     * The whole response is parsed by fastjson into OrderStatus; only a null parse result becomes
     * a -1 error, and transport failures are mapped by CommonResp.dealByVolleyError.
     */
    @Override
    public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> listener,
                                 CallBackErrorListener errorListener) {

        model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String jsonBean = response.toString();
                OrderStatus orderStatus = JSON.parseObject(jsonBean, OrderStatus.class);
                if (orderStatus != null) {
                    listener.onSuccess(orderStatus);
                } else {
                    errorListener.onError(new CommonResp(-1,
                            StringDecoder.decode("")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    /**
     * Same as the package-aware overload with a null package name.
     */
    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        queryCommodityList(null, listener, errorListener);
    }


    @Override
    public void queryCommodityList(String pkgName, CallBackListener<JSONArray> listener,
                                   CallBackErrorListener errorListener) {
        // Success and failure go through the HistoryResponseListener and OrderErrorListener
        // wrappers, which receive the caller's listeners.
        model.queryCommodityList(pkgName,
                new HistoryResponseListener(listener, errorListener),
                new OrderErrorListener(errorListener));
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener,
                                      CallBackErrorListener errorListener) {
        // Uses the userId field, so a call before setUserId sends null.
        model.queryOrderHistoryList(userId,
                new ArrayResponseListener(listener, errorListener),
                new SubscribeErrorListener(errorListener));
    }

    @Override
    public void bindPhoneToGlobalUser(String phone, CallBackListener<String> listener,
                                      CallBackErrorListener errorListener) {
        // Only this early check guards against a null errorListener; every later path calls both
        // listeners directly.
        if (TextUtils.isEmpty(phone)) {
            if (errorListener != null) {
                errorListener.onError(new CommonResp(-1,
                        StringDecoder.decode("")));
            }
            return;
        }
        // An already bound phone short-circuits the network: the same number succeeds at once, a
        // different one fails with code 2, mirroring the server's code 2.
        if (!TextUtils.isEmpty(this.phone)) {
            if (this.phone.equals(phone)) {
                listener.onSuccess(StringDecoder.decode(""));
            } else {
                errorListener.onError(new CommonResp(2,
                        StringDecoder.decode("")));
            }
            return;
        }
        model.bindPhoneToGlobalUser(phone, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt yields 0 when the field is missing, so such replies fall to the default
                // branch and are reported with code 0.
                int code = response.optInt(StringDecoder.decode(""));
                switch (code) {
                    case 1:
                        // Updating the in-memory phone makes the next call with this number hit
                        // the local short-circuit above.
                        InnerBuyPresenter.this.phone = phone;
                        // 缓存手机号
                        MMKVUtils.mmkvWithID(StringDecoder.decode("")).encode(StringDecoder.decode
                                (""), phone);
                        listener.onSuccess(StringDecoder.decode(""));
                        break;
                    case 2:
                        errorListener.onError(new CommonResp(2,
                                StringDecoder.decode("")));
                        break;
                    case 3:
                        errorListener.onError(new CommonResp(3,
                                StringDecoder.decode("")));
                        break;
                    default:
                        errorListener.onError(new CommonResp(0,
                                StringDecoder.decode("")));
                        break;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures are reported as 500 with Volley's message, which can be null.
                errorListener.onError(new CommonResp(500, error.getMessage()));
            }
        });
    }

    /**
     * Checks run in a fixed order: signature mismatch reset, in-memory user, same-day sync, then
     * network. The reset must come first so a stale id is not returned from cache.
     */
    @Override
    public void getGlobalUser(CallBackListener<GlobalUser> listener) {
        // 如果缓存的签名和当前的签名不一致，直接清空再取下
        if (!TextUtils.isEmpty(cachedPhone) && !buildSignature().equals(cachedPhone)) {
            // Clears the whole store named by storeId and the in-memory fields; cachedPhone itself
            // is not reset, so while the signature differs this reset repeats on every call.
            MMKVUtils.mmkvWithID(storeId).clearAll();
            globalUserId = 0L;
            phone = "";
            syncTime = 0L;
        }
        // 有缓存，直接读取缓存
        if (globalUserId > 0) {
            GlobalUser result = new GlobalUser();
            result.setUserId(globalUserId);
            result.setPhone(phone);
            listener.onSuccess(result);
            return;
        }
        // 今天同步过了用户信息，则直接返回
        if (syncTime > 0 && TimeCompat.isSameDay(System.currentTimeMillis(), syncTime)) {
            GlobalUser result = new GlobalUser();
            result.setUserId(globalUserId);
            result.setPhone(phone);
            listener.onSuccess(result);
            return;
        }
        model.getGlobalUser(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String phone = response.optString(StringDecoder.decode(""));
                long userId = response.optLong(StringDecoder.decode(""));
                // A phone equal to this fixed decoded value is treated as no phone and stored as
                // "".
                if (StringDecoder.decode("").equals(phone)) {
                    phone = "";
                }
                GlobalUser userVO = new GlobalUser();
                userVO.setUserId(userId);
                userVO.setPhone(phone);
                globalUserId = userId;
                InnerBuyPresenter.this.phone = phone;
                InnerBuyPresenter.this.syncTime = System.currentTimeMillis();
                // 缓存userId和手机号
                MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
                mmkv.encode(StringDecoder.decode(""), globalUserId);
                mmkv.encode(StringDecoder.decode(""), phone);
                mmkv.encode(StringDecoder.decode(""), syncTime);
                // Storing the signature lets a later instance detect a change in the header field,
                // product id or net mode and drop the cached user.
                mmkv.encode(StringDecoder.decode(""), buildSignature());

                listener.onSuccess(userVO);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure is still reported as success with id 0 and empty phone; syncTime
                // is left unchanged, so the next call retries the request.
                GlobalUser userVO = new GlobalUser();
                userVO.setUserId(0);
                userVO.setPhone("");
                listener.onSuccess(userVO);
            }
        });
    }

    /**
     * Concatenates one header field, the product id and the net mode with no separator, e.g. "ab",
     * "1" and "2" give "ab12"; any change in any part gives a different string.
     */
    private String buildSignature() {
        JSONObject header = NetSeverUtils.getPheadJson(application);
        StringBuilder builder = new StringBuilder();
        builder.append(header.optString(StringDecoder.decode("")));
        builder.append(AdSdk.getProductId());
        builder.append(AdSdk.getSceneAdParams().getNetMode());
        return builder.toString();
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Persists the id together with the current signature so getGlobalUser's mismatch check
     * passes; phone and syncTime are untouched. A uid of 0 from a reply lacking the field is
     * stored as is, which leaves getGlobalUser without a cached user.
     */
    void saveUserId(long userId) {
        globalUserId = userId;
        MMKV mmkv = MMKVUtils.mmkvWithID(storeId);
        mmkv.encode(userIdKey, userId);
        mmkv.encode(signKey, buildSignature());

    }

    @Override
    public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> listener,
                                   CallBackErrorListener errorListener) {
        // Uses the current top activity and pay type 1.
        orderWithCommodity(ActivityUtils.getTopActivity(), 1, orderConfig, listener, errorListener);
    }

    @Override
    public void orderWithCommodity(final Activity activity, final int payType, OrderConfig orderConfig,
                                   final CallBackListener<OrderResult> listener,
                                   final CallBackErrorListener errorListener) {

        // Only types 0, 1 and 2 are accepted; any other type fails with -1 before any request is
        // made.
        switch (payType) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                return;
        }
        // Type 0 is treated as 1, e.g. payType 0 sends 1 to the server and takes the WeChat branch
        // below.
        final int finalPayType = payType == 0 ? 1 : payType;

        model.orderWithCommodity(userId, orderConfig.getCommodityID(), orderConfig.getCommodityNum(),
                finalPayType, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response is reported as -1 before any field is read.
                        if (response == null) {
                            errorListener.onError(new CommonResp(-1,
                                    StringDecoder.decode("")));
                            return;
                        }
                        final String orderId = response.optString(StringDecoder.decode(""));
                        String orderInfo = response.optString(StringDecoder.decode(""));
                        long uid = response.optLong(StringDecoder.decode(""));
                        // 缓存uid
                        saveUserId(uid);
                        // Exceptions from decryption or from starting a payment become a -1 error;
                        // failures inside the payment itself arrive later through payFail.
                        try {
                            orderInfo = AESUtils.decrypt(orderInfo);
                            switch (finalPayType) {
                                case 1:
                                    // 微信支付
                                    ModuleService.getService(IWeChatService.class)
                                            .pay(application, orderInfo, new IWXPayCallBack() {
                                                @Override
                                                public void payFail(int errorCode, String errorMsg) {
                                                    errorListener.onError(new CommonResp(errorCode, errorMsg));
                                                    reportOrderEvent(orderId, finalPayType, errorCode, errorMsg);
                                                }

                                                @Override
                                                public void paySuccess() {
                                                    OrderResult result = new OrderResult();
                                                    result.setOrderId(orderId);
                                                    listener.onSuccess(result);
                                                    // Success is reported with code 200 and an empty
                                                    // message; failures report the payment module's code
                                                    // and message.
                                                    reportOrderEvent(orderId, finalPayType, 200,
                                                            "");
                                                }
                                            });
                                    break;
                                case 2:
                                    ModuleService.getService(IAliSdkService.class).pay(activity, orderInfo, orderId,
                                            new IAliPayCallBack() {
                                                @Override
                                                public void payFail(int errorCode, String errorMsg) {
                                                    errorListener.onError(new CommonResp(errorCode, errorMsg));
                                                    reportOrderEvent(orderId, finalPayType, errorCode, errorMsg);
                                                }

                                                @Override
                                                public void paySuccess() {
                                                    OrderResult result = new OrderResult();
                                                    result.setOrderId(orderId);
                                                    listener.onSuccess(result);
                                                    reportOrderEvent(orderId, finalPayType, 200,
                                                            "");
                                                }
                                            });
                                    break;
                                // finalPayType can only be 1 or 2 here, so this branch does
                                // nothing.
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            errorListener.onError(new CommonResp(-1,
                                    StringDecoder.decode("")));
                        }
                    }
                }, new QueryErrorListener(errorListener));
    }

    @Override
    public void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> listener,
                                           CallBackErrorListener errorListener) {
        // Subscribing requires a particular app package to be installed; otherwise it fails with
        // -1 before any request.
        if (!AppUtils.isAppInstall(application, StringDecoder.decode(""))) {
            errorListener.onError(new CommonResp(-1,
                    StringDecoder.decode("")));
            return;
        }
        final int payType = 2;
        model.subscribeWithCommodity(userId, orderConfig.getCommodityID(), payType,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            errorListener.onError(new CommonResp(-1,
                                    StringDecoder.decode("")));
                            return;
                        }
                        final String orderInfo = response.optString(StringDecoder.decode(""));
                        final String orderId = response.optString(StringDecoder.decode(""));
                        long uid = response.optLong(StringDecoder.decode(""));
                        // 缓存uid
                        saveUserId(uid);
                        try {
                            final String orderInfoDecode = AESUtils.decrypt(orderInfo);
                            // 支付宝
                            ModuleService.getService(IAliSdkService.class).subscribe(AdSdk.getAppContext(),
                                    orderInfoDecode);
                            OrderResult result = new OrderResult();
                            result.setOrderId(orderId);
                            // Success is reported as soon as the subscribe call returns, not on a
                            // payment result, and no order event is reported for subscriptions.
                            listener.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorListener.onError(new CommonResp(-1,
                                    StringDecoder.decode("")));
                        }
                    }
                },
                new VolleyErrorDispatcher(errorListener));
    }

    /**
     * Builds a four-field JSON object (order id, pay type, error code, message) and sends it
     * through the ad service's trackEvent.
     */
    final void reportOrderEvent(String orderId, int orderType, int errorCode, String errorMsg) {
        JSONObject baseInfo = new JSONObject();
        try {
            baseInfo.put(StringDecoder.decode(""), orderId);
            baseInfo.put(StringDecoder.decode(""), orderType);
            baseInfo.put(StringDecoder.decode(""), errorCode);
            baseInfo.put(StringDecoder.decode(""), errorMsg);
        } catch (JSONException exception) {
            // On JSONException the partly filled object is still sent below.
            exception.printStackTrace();
        }
        ModuleService
                .getService(IModuleSceneAdService.class)
                .trackEvent(StringDecoder.decode(""), baseInfo);
    }

}
