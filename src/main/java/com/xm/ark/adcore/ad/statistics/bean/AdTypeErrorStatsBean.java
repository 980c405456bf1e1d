/*
 * Ad-type error payload holding only the error type and result info, written by fastjson under the
 * annotated keys.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdTypeErrorStatsBean extends BaseStatsBean {

    @JSONField(name = "error_type")
    public String errorType;

    @JSONField(name = "result_info")
    public String resultInfo;
}
