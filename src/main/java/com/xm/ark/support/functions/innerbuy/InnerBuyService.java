/*
 * Exposes in-app purchase as a module service. init builds an InnerBuyPresenter from the
 * Application, and the other methods forward their arguments unchanged to it. The presenter does
 * the network work and delivers the callbacks. init must run first: the presenter field is null
 * until then, so any earlier call throws NullPointerException. @Keep asks AndroidX-aware shrinkers
 * to keep this class and its name.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {
    /**
     * Set only in init; also holds the user id that setUserId and getUserId work with.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public void init(Application context) {
        // The base service gets the Application before the presenter is built from the same
        // context.
        super.init(context);
        innerBuyPresenter = new InnerBuyPresenter(context);
    }

    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String paperType, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryCommodityList(paperType, successListener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryCommodityList(successListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryOrderHistoryList(successListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> listener, CallBackErrorListener errorListener) {
        // The listener receives a FunctionInnerBuy.OrderStatus rather than raw JSON, so converting
        // the reply is the presenter's job.
        innerBuyPresenter.queryOrderStatus(orderId, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig config, CallBackListener<FunctionInnerBuy.OrderResult> resultListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.subscribeCommodityByAlipay(config, resultListener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig config, CallBackListener<FunctionInnerBuy.OrderResult> resultListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.orderWithCommodity(config, resultListener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void setUserId(String userId) {
        // The id is kept in the presenter, so getUserId reads it back from the same instance.
        innerBuyPresenter.setUserId(userId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public String getUserId() {
        String userId = innerBuyPresenter.getUserId();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return userId;
    }

    @Override
    public void bindPhoneToGlobalUser(String phoneNo, CallBackListener<String> resultListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.bindPhoneToGlobalUser(phoneNo, resultListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void getGlobalUser(CallBackListener<FunctionInnerBuy.GlobalUser> listener) {
        innerBuyPresenter.getGlobalUser(listener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void orderWithCommodity(Activity activity, int type, FunctionInnerBuy.OrderConfig config, CallBackListener<FunctionInnerBuy.OrderResult> resultListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.orderWithCommodity(activity, type, config, resultListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
