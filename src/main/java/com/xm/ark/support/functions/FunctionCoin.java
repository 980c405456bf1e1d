/*
 * Static entry points for coin features such as balances, withdrawals, coin config and coin
 * generation. Each of these delegates to the CoinProvider singleton and passes the caller's
 * listener and error listener straight through, so results come back only through those listeners.
 * The add and subtract methods turn an amount of 0 into null before delegating. The two launch
 * methods build a nested JSON page description whose URL joins NetSeverUtils.getHost2(), a fixed
 * path part and the record id, then open it through AdSdk.openLaunchPage.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币相关
 */
public class FunctionCoin {

    /**
     * 获取用户所有金币详情信息
     *
     * @param userId 用户id
     */
    public static void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinDetailInfo(userId, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取用户提现列表
     */
    public static void getWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getWithdrawList(userId, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * 获取用户全部提现列表
     */
    public static void getAllWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getAllWithdrawList(userId, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 加币
     */
    public static void addCoin(String userId, int type, double coin, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Delegates to the full overload with a null remark, so the zero-to-null rule below still
        // applies.
        addCoin(userId, type, coin, null, listener, errorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 加币
     */
    public static void addCoin(String userId, int type, double coin, String remark, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // An amount of exactly 0 (including -0.0) is passed as null, while any other value is
        // boxed and passed; for example, 0 sends null and 0.5 sends 0.5.
        if (coin == 0) {
            CoinProvider.getInstance().addCoin(userId, type, null, remark, listener, errorListener);
        } else {
            CoinProvider.getInstance().addCoin(userId, type, coin, remark, listener, errorListener);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * 减币
     */
    public static void subtractCoin(String userId, int type, double coin, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Same zero-to-null rule as addCoin; this overload takes no remark.
        if (coin == 0) {
            CoinProvider.getInstance().subtractCoin(userId, type, null, listener, errorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(userId, type, coin, listener, errorListener);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 用户提现
     */
    public static void withdrawApplyWithdrawId(String userId, String gold, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // The gold amount is passed as a string, unchanged.
        CoinProvider.getInstance().withdrawApplyWithdrawId(userId, gold, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * 用户提现
     */
    public static void withdrawApplyWithdrawId(int type,String userId, String gold, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // Same as the overload above, with the type value placed first in the provider call.
        CoinProvider.getInstance().withdrawApplyWithdrawId(type, userId, gold, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }



    /**
     * 获取关于金币的配置信息
     */
    public static void getCoinConfig(String userId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getCoinConfig(userId, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Unlike getCoinConfig, this takes no user id and returns a list of configs.
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getCoinConfigList(listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 生成金币
     */
    public static void generateCoin(String userId, int type, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().generateCoin(userId, type, listener, errorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取用户金币总信息
     */
    public static void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        // The summary info arrives through the listener as a UserCoinInfo.
        CoinProvider.getInstance().getUserCoinInfo(userId, listener, errorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 启动提现页面
     */
    public static void launchWithDrawActivity(Context context, String recId) {
        try {
            // toolInfo is added to the outer object before it is filled; JSONObject.put keeps the
            // reference, so the later entries still appear in the final string.
            JSONObject jsonObject = new JSONObject();
            JSONObject toolInfo = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), toolInfo);
            // The URL is host plus fixed path plus recId; a null recId is appended as the text
            // "null" by string concatenation.
            toolInfo.put(StringDecoder.decode(""),
                    NetSeverUtils.getHost2() + StringDecoder.decode("") + recId);
            // This entry is the boolean true, whereas launchWithDrawDialog stores the integer 1 at
            // this point.
            toolInfo.put(StringDecoder.decode(""), true);
            AdSdk.openLaunchPage(context, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * 启动提现弹窗
     */
    public static void launchWithDrawDialog(Context context, String recId) {
        // Same structure as launchWithDrawActivity; only the last toolInfo value differs.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject toolInfo = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), toolInfo);
            toolInfo.put(StringDecoder.decode(""),
                    NetSeverUtils.getHost2() + StringDecoder.decode("") + recId);
            toolInfo.put(StringDecoder.decode(""), 1);
            AdSdk.openLaunchPage(context, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
