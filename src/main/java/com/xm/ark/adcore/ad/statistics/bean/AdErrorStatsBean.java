/*
 * Ad error statistics payload; fastjson writes each field under its annotated key.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdErrorStatsBean extends BaseStatsBean {

    @JSONField(name = "error_type")
    public String errorType;
    @JSONField(name = "adpos_id")
    public String adposId;
    @JSONField(name = "result_info")
    public String resultInfo;
}
