/*
 * Defines the in-app purchase contract: setting and reading a user id, fetching a global user and
 * binding a phone to it, listing commodities, placing orders, subscribing through Alipay, and
 * querying order status and history. Results are delivered through CallBackListener and, where the
 * method takes one, failures through CallBackErrorListener. The nested classes hold the data these
 * calls exchange. Lombok's @Data generates their accessors, and @Keep holds the kept members under
 * their declared names through shrinking.
 */
package com.xm.ark.base.services.function;

import android.app.Activity;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

import lombok.Data;

public interface FunctionInnerBuy {

    /**
     * 设置用户ID
     */
    @Keep
    void setUserId(String userId);

    /**
     * 获取用户ID
     */
    String getUserId();

    /**
     * user信息
     */
    @Keep
    @Data
    class GlobalUser {
        @Keep
        private long userId;
        @Keep
        private String phone;

        @Override
        public String toString() {
            // Joins resolved label strings around userId and phone; a null phone appears as the
            // text null.
            return StringDecoder.StringResolver("") + userId + StringDecoder.StringResolver("") + phone + StringDecoder.StringResolver("");
        }
    }

    /**
     * Takes only a success listener, unlike bindPhoneToGlobalUser below, which also accepts an
     * error listener.
     */
    @Keep
    void getGlobalUser(CallBackListener<GlobalUser> callBackListener);

    /**
     * 绑定手机号到user
     *
     * @param phone 待绑定的手机号
     */
    @Keep
    void bindPhoneToGlobalUser(String phone,
                               CallBackListener<String> callBackListener,
                               CallBackErrorListener callBackErrorListener);


    /**
     * String constants intended for the commodityType argument of queryCommodityList; their values
     * come from StringResolver when the type is initialized, not from literals.
     */
    @Keep
    @interface CommodityType {
        /**
         * 消耗型商品
         */
        String TYPE_COMSUMABLE = StringDecoder.StringResolver("");

        /**
         * 非消耗性商品
         */
        String TYPE_NO_COMSUMABLE = StringDecoder.StringResolver("");

        /**
         * 自动续费订阅
         */
        String TYPE_AUTO_RENEWAL = StringDecoder.StringResolver("");

        /**
         * 非自动续费订阅
         */
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.StringResolver("");
    }

    /**
     * 获取商品列表
     */
    @Keep
    void queryCommodityList(@CommodityType String commodityType,
                            CallBackListener<JSONArray> callBackListener,
                            CallBackErrorListener callBackErrorListener);

    /**
     * 获取商品列表
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> callBackListener,
                            CallBackErrorListener callBackErrorListener);


    @Keep
    @IntDef({PayMode.BOTH, PayMode.WECHAT, PayMode.ALIPAY})
    @interface PayMode {
        /**
         * 啊里+微信都选择
         */
        int BOTH = 0;

        /**
         * 微信
         */
        int WECHAT = 1;

        /**
         * 支付宝
         */
        int ALIPAY = 2;
    }

    /**
     * 下单 - 包括付款，发货
     */
    @Keep
    @Deprecated
    void orderWithCommodity(
            OrderConfig orderSelect,
            CallBackListener<OrderResult> callBackListener,
            CallBackErrorListener callBackErrorListener);

    /**
     * 下单 - 包括付款，发货
     */
    @Keep
    void orderWithCommodity(Activity activity,
            int payMode,
            OrderConfig orderConfig,
            CallBackListener<OrderResult> callBackListener,
            CallBackErrorListener callBackErrorListener);

    /**
     * Unlike the current orderWithCommodity it takes no Activity or pay mode, yet it reports the
     * order through the same OrderResult callback.
     */
    @Keep
    void subscribeCommodityByAlipay(
            OrderConfig orderSelect,
            CallBackListener<OrderResult> callBackListener,
            CallBackErrorListener callBackErrorListener);

    /**
     * Delivers an OrderStatus, a numeric status paired with its description, for the given order
     * id.
     */
    @Keep
    void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callBackListener,
                          CallBackErrorListener callBackErrorListener);

    /**
     * History arrives as a raw JSONArray rather than typed objects, so callers read each entry
     * themselves.
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener,
                               CallBackErrorListener callBackErrorListener);


    /**
     * 商品下单
     * <p/>
     * {"commodityNum": 1, "commodityID": "999999"}
     */
    @Keep
    @Data
    class OrderConfig {
        /**
         * Names match the keys in the sample above, so commodityID corresponds to "999999" and
         * commodityNum to 1 there.
         */
        @Keep
        private String commodityID;
        @Keep
        private int commodityNum;
        // 如果有其他字段要添加,在此处加上@Keep, 如果无法添加,在proguard中keep住

        @Override
        public String toString() {
            // Same layout as GlobalUser.toString, with resolved labels around commodityID and
            // commodityNum.
            return StringDecoder.StringResolver("") + commodityID + StringDecoder.StringResolver("") + commodityNum + StringDecoder.StringResolver("");
        }
    }

    /**
     * 下单成功返回结果
     * <p/>
     * {"orderId": "999999"}
     */
    @Keep
    @Data
    class OrderResult {
        private String orderId;
        // 如果有其他字段要添加,在此处加上@Keep, 如果无法添加,在proguard中keep住

        @Override
        public String toString() {
            // Wraps the single orderId between resolved labels; a null id appears as the text
            // null.
            return StringDecoder.StringResolver("") + orderId + StringDecoder.StringResolver("");
        }
    }

    @Keep
    @Data
    class OrderStatus {
        @Keep
        private int status;
        @Keep
        private String desc;

        // 如果有其他字段要添加,在此处加上@Keep, 如果无法添加,在proguard中keep住
        @Override
        public String toString() {
            // Joins resolved labels around the numeric status and desc; a null desc appears as the
            // text null.
            return StringDecoder.StringResolver("") + status + StringDecoder.StringResolver("") + desc + StringDecoder.StringResolver("");
        }
    }

}
