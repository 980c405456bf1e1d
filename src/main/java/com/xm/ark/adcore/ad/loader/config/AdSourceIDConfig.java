/*
 * Holds one ad platform's credentials as parsed by fastjson. appSecret is read from the
 * appSecretKey JSON field, and bidType falls back to client-side bidding (2) when that field is
 * absent. toList and toString expose the values.
 */
package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdStringUtils;

/**
 * 广告源 token 配置
 */
public class AdSourceIDConfig {

    @JSONField(name = "platform")
    public String platform;
    @JSONField(name = "appId")
    public String appId;
    @JSONField(name = "appKey")
    public String appKey;
    @JSONField(name = "appSecretKey")
    public String appSecret;
    @JSONField(name = "bidType")
    public int bidType = BIDDING_MODE_C2S;

    public static final int BIDDING_MODE_S2S = 1;
    public static final int BIDDING_MODE_C2S = 2;

    /**
     * Returns the credentials in a fixed order, appId then appKey then appSecret, so callers read
     * them by index; a null field stays a null element.
     */
    public List<String> toList() {
        List<String> sourceInfoList = new ArrayList<>();
        sourceInfoList.add(appId);
        sourceInfoList.add(appKey);
        sourceInfoList.add(appSecret);
        return sourceInfoList;
    }

    @Override
    @NonNull
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode("")).append(platform).append('\'')
                        .append(StringDecoder.decode("")).append(appId).append('\'')
                        .append(StringDecoder.decode("")).append(appKey).append('\'')
                        .append(StringDecoder.decode("")).append(appSecret).append('\'')
                        .append(StringDecoder.decode(""));
        // The trailing part, built from bidType and a closing brace, is left to
        // AdStringUtils.finishWithBidType.
        return AdStringUtils.finishWithBidType(stringBuilder, bidType, '}');
    }
}
