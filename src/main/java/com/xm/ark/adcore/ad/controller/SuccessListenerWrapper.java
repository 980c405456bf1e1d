/*
 * Adapts a listener of protobuf AdConfigResp messages into one that takes PositionConfigBean. The
 * message is printed as JSON and bound by field name with fastjson.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;

/**
 * 广告位配置接口的 protobuf 返回转为 {@link PositionConfigBean}（按字段名对应）后交给调用方
 */
final class SuccessListenerWrapper implements Response.Listener<AdConfigProto.AdConfigResp> {
    private final Response.Listener<PositionConfigBean> delegate;

    SuccessListenerWrapper(Response.Listener<PositionConfigBean> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResponse(AdConfigProto.AdConfigResp response) {
        // A null protobuf response is passed on as a null bean, so the delegate sees null rather
        // than an empty config.
        PositionConfigBean bean = response == null ? null
                : JSON.parseObject(JsonFormat.printToString(response), PositionConfigBean.class);
        delegate.onResponse(bean);
    }
}
