/*
 * Singleton front for the coin and withdraw server calls. Each public method hands its request to
 * CoinNetController or WithdrawNetController, with a Volley success listener built by success and
 * an error listener built by failure. success parses the JSON answer with a per-call Parser, then
 * posts the listener call to the UI thread. failure posts the VolleyError the same way. A parser
 * does one of four things: takes a named array, maps the whole object to a bean with fastjson,
 * builds a CommonResp, or passes the object through.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The coin and withdraw functions of {@code FunctionCoin}: calls the server through the net controllers
 * and answers on the UI thread with the parsed result or the error.
 */
public final class CoinProvider {
    /**
     * Converts the raw answer into the type the caller's listener expects; it may return null, as
     * list does, and the listener then receives null.
     */
    private interface Parser<T> {
        T parse(JSONObject response);
    }

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile CoinProvider instance;

    private final CoinNetController coinController;
    private final WithdrawNetController withdrawController;

    /**
     * Both controllers are created once from AdSdk's app context and reused by every later call.
     */
    private CoinProvider() {
        coinController = new CoinNetController(AdSdk.getAppContext());
        withdrawController = new WithdrawNetController(AdSdk.getAppContext());
    }

    public static CoinProvider getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the class
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (CoinProvider.class) {
                if (instance == null) {
                    instance = new CoinProvider();
                }
            }
        }
        return instance;
    }

    private static <T> Response.Listener<JSONObject> success(final CallBackListener<T> listener, final Parser<T> parser) {
        // parser.parse runs here, before posting, so only the parsed value crosses to the UI
        // thread.
        return response -> ThreadUtils.runInUIThread(new SuccessCallbackRunnable(listener, parser.parse(response)));
    }

    private static Response.ErrorListener failure(final CallBackErrorListener errorListener) {
        return (VolleyError error) -> ThreadUtils.runInUIThread(new ErrorCallbackRunnable(errorListener, error));
    }

    /**
     * optJSONArray returns null when the key is missing or not an array, so list-based listeners
     * can be handed null.
     */
    private static JSONArray list(JSONObject response) {
        return response.optJSONArray(StringDecoder.decode(""));
    }

    private static <T> Parser<T> bean(final Class<T> type) {
        // Round-trips through the JSON text so fastjson maps the fields by name; fields absent
        // from the answer keep their defaults.
        return response -> JSON.parseObject(response.toString(), type);
    }

    public void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Answers pass through list, so the listener gets only the named array of the response.
        coinController.getUserCoinDetailInfo(userId, success(listener, CoinProvider::list), failure(errorListener));
    }

    public void getWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        withdrawController.pointsWithdrawPage(userId, success(listener, CoinProvider::list), failure(errorListener));
    }

    public void getAllWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Same as getWithdrawList but through the controller's pointsAllWithdrawPage request.
        withdrawController.pointsAllWithdrawPage(userId, success(listener, CoinProvider::list), failure(errorListener));
    }

    /** {@code coin} null: the coins of the type's rule. */
    public void addCoin(String userId, int type, Double coin, String remark,
                        CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Passes null for the five further controller arguments that this entry point does not
        // expose.
        coinController.addCoin(userId, type, coin, remark, null, null, null, null, null,
                success(listener, bean(OperateCoinInfo.class)), failure(errorListener));
    }

    public void subtractCoin(String userId, int type, Double coin,
                             CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Parsed like addCoin, into an OperateCoinInfo bean.
        coinController.subtractCoin(userId, type, coin, success(listener, bean(OperateCoinInfo.class)),
                failure(errorListener));
    }

    /**
     * Overload without a type; the other overload passes its type straight to the controller.
     */
    public void withdrawApplyWithdrawId(String userId, String withdrawId, CallBackListener<CommonResp> listener,
                                        CallBackErrorListener errorListener) {
        withdrawController.withdrawApplyWithdrawId(userId, withdrawId, success(listener, CoinProvider::resp),
                failure(errorListener));
    }

    public void withdrawApplyWithdrawId(int type, String userId, String withdrawId, CallBackListener<CommonResp> listener,
                                        CallBackErrorListener errorListener) {
        withdrawController.withdrawApplyWithdrawId(type, userId, withdrawId, success(listener, CoinProvider::resp),
                failure(errorListener));
    }

    private static CommonResp resp(JSONObject response) {
        // optInt yields 0 and optString an empty string when a key is absent, so a CommonResp is
        // built even from an incomplete answer.
        return new CommonResp(response.optInt(StringDecoder.decode("")), response.optString(StringDecoder.decode("")));
    }

    public void getCoinConfig(String userId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        coinController.getCoinConfig(userId, success(listener, bean(CoinConfig.class)), failure(errorListener));
    }

    public void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        // The named array is turned back into text with String.valueOf and parsed by fastjson into
        // a list of CoinConfig.
        coinController.getCoinConfigList(success(listener,
                response -> JSON.parseArray(String.valueOf(list(response)), CoinConfig.class)), failure(errorListener));
    }

    public void generateCoin(String userId, int type, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        // Identity parser: the listener receives the whole response object unchanged.
        coinController.generateCoin(userId, type, success(listener, response -> response), failure(errorListener));
    }

    public void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        coinController.getUserCoinInfo(userId, success(listener, bean(UserCoinInfo.class)), failure(errorListener));
    }
}
