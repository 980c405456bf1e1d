/*
 * Holds four fastjson-mapped lists of position configs: the base pool success and error lists
 * reuse BottomAdPoolConfig's item types, while the other two use this class's own items with a bid
 * threshold. The nested success and error types here are distinct from the same-named
 * BottomAdPoolConfig types, so the two families are not interchangeable.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Description :超高返
 */
public class HighEcpmPositionConfigBean {
    /**
     * 池子配置
     */
    @JSONField(name = "basePoolConfigs")
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> basePoolConfigs;

    /**
     * 错误的池子配置
     */
    @JSONField(name = "errorBasePoolConfigs")
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBasePoolConfigs;
    /**
     * 池子配置
     */
    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> poolConfigs;

    /**
     * 错误的池子配置
     */
    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;


    /**
     * bidLimitEcpm is a boxed Double, so it stays null when the JSON omits bidEcpm, and unboxing
     * it then throws.
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean{
        /**
         * 超高返竞价入池阈值
         */
        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;
        @JSONField(name = "msg")
        public String errorMsg;

        public boolean isSuccess() {
            boolean success = this instanceof SuccessPositionConfigItem;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return success;
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem{

    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {

    }




}
