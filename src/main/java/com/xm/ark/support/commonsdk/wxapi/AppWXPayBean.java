package com.xm.ark.support.commonsdk.wxapi;

import com.alibaba.fastjson.annotation.JSONField;

/** A WeChat app payment order from the server (parsed from JSON). */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String sign;
    /** The order's "package" value (a Java keyword, hence the name). */
    @JSONField(name = "package")
    public String replacePackage;
}
