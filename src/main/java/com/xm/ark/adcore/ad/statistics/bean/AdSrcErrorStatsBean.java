/*
 * Payload for ad-source request failures; fastjson writes each field under its annotated key.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 广告源请求失败统计
 *
 */

public class AdSrcErrorStatsBean extends BaseStatsBean {
    @JSONField(name = "error_src")
    public String errorSrc;

    @JSONField(name = "error_type")
    public String errorType;

    @JSONField(name = "result_info")
    public String resultInfo;
}
