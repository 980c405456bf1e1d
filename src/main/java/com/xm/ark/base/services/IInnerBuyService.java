/*
 * Joins the purchase functions of FunctionInnerBuy with the module contract of IModuleService.
 * EmptyService implements it without a server. It keeps the user id in memory, ignores init and
 * getGlobalUser, and answers each call that takes an error listener with a failure.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.app.Application;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;

/** The in-app purchase (membership) module. */
public interface IInnerBuyService extends FunctionInnerBuy, IModuleService {

    /** Used when the purchase module is absent: nothing is bought, every request fails. */
    class EmptyService implements IInnerBuyService {
        /**
         * Code put into the CommonResp of every failure EmptyService reports.
         */
        private static final int CODE_NO_SERVICE = -1;
        private String userId;

        /**
         * Calls onError with code -1 and a fixed message; with a null listener it does nothing. No
         * method here ever calls a success listener, so a caller that passes no error listener
         * gets no answer at all.
         */
        private static void fail(CallBackErrorListener errorListener) {
            if (errorListener != null) {
                errorListener.onError(new CommonResp(CODE_NO_SERVICE, StringDecoder.decode("")));
            }
        }

        @Override
        public void init(Application application) {
        }

        @Override
        public void setUserId(String userId) {
            // Held only in this object. getUserId returns the last value set, or null before any
            // call.
            this.userId = userId;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        /**
         * Takes only a success listener and never calls it, so the caller gets no answer.
         */
        @Override
        public void getGlobalUser(CallBackListener<GlobalUser> callBackListener) {
        }

        @Override
        public void bindPhoneToGlobalUser(String phone, CallBackListener<String> callBackListener,
                                          CallBackErrorListener callBackErrorListener) {
            fail(callBackErrorListener);
        }

        /**
         * Both queryCommodityList overloads, both orderWithCommodity overloads, and the
         * subscription, order status and history calls all fail the same way, whatever arguments
         * they get.
         */
        @Override
        public void queryCommodityList(String commodityType, CallBackListener<JSONArray> callBackListener,
                                       CallBackErrorListener callBackErrorListener) {
            fail(callBackErrorListener);
        }

        @Override
        public void queryCommodityList(CallBackListener<JSONArray> callBackListener,
                                       CallBackErrorListener callBackErrorListener) {
            fail(callBackErrorListener);
        }

        @Override
        public void orderWithCommodity(OrderConfig orderSelect, CallBackListener<OrderResult> callBackListener,
                                       CallBackErrorListener callBackErrorListener) {
            fail(callBackErrorListener);
        }

        @Override
        public void orderWithCommodity(Activity activity, int payMode, OrderConfig orderConfig,
                                       CallBackListener<OrderResult> callBackListener,
                                       CallBackErrorListener callBackErrorListener) {
            fail(callBackErrorListener);
        }

        @Override
        public void subscribeCommodityByAlipay(OrderConfig orderSelect, CallBackListener<OrderResult> callBackListener,
                                               CallBackErrorListener callBackErrorListener) {
            fail(callBackErrorListener);
        }

        @Override
        public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callBackListener,
                                     CallBackErrorListener callBackErrorListener) {
            fail(callBackErrorListener);
        }

        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener,
                                          CallBackErrorListener callBackErrorListener) {
            fail(callBackErrorListener);
        }
    }
}
