/*
 * Splits pool position configs into a success list and an error list that fastjson fills from
 * JSON, both sharing the PositionConfigBean fields plus a base count and a message. The list an
 * item belongs to is carried by its subclass, and isSuccess reads it back from that type.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Description :常驻底部信息流池配置
 */
public class BottomAdPoolConfig {

    /**
     * The success list is read from the JSON key poolConfigs, not from a key matching the field
     * name.
     */
    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successPoolConfigs;

    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> successPoolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.successPoolConfigs = successPoolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    public static class BottomAdPoolConfigItem extends PositionConfigBean{
        /**
         * 最小缓存广告数目
         */
        @JSONField(name = "baseAdCount")
        public int minCacheAdCount;
        @JSONField(name = "msg")
        public String errorMsg;

        /**
         * True only for SuccessPositionConfigItem instances; an error item or a plain
         * BottomAdPoolConfigItem returns false whatever errorMsg holds.
         */
        public boolean isSuccess() {
            boolean success = this instanceof SuccessPositionConfigItem;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return success;
        }
    }


    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem{

    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {

    }



}
