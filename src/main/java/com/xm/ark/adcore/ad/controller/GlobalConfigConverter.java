/*
 * Converts the global-config protobuf reply into a GlobalConfigBean by printing the message as
 * JSON text and letting fastjson bind fields by matching names. A null reply gives null.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 全局配置接口的 protobuf 返回转为 {@link GlobalConfigBean}（按字段名对应）
 */
final class GlobalConfigConverter {
    private GlobalConfigConverter() {
    }

    static GlobalConfigBean convert(GlobalConfigBeanPb.Resp response) {
        if (response == null) {
            return null;
        }
        return JSON.parseObject(JsonFormat.printToString(response), GlobalConfigBean.class);
    }
}
