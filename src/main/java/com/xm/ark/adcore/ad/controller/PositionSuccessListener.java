/*
 * Turns the mapping endpoint's JSON reply into a list of AdProdID2PosAdIDBean and passes it to the
 * wrapped listener. Only onSuccess is ever called from here.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 产品广告位映射接口的返回：解析为映射列表
 */
final class PositionSuccessListener implements Response.Listener<JSONObject> {
    private final ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener;

    PositionSuccessListener(ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null response and a missing key both leave array null. In that case nothing is parsed,
        // and the next line hands the listener a new empty list instead of null.
        String array = response == null ? null : response.optString(StringDecoder.decode(""), null);
        List<AdProdID2PosAdIDBean> list = array == null ? null : JSON.parseArray(array, AdProdID2PosAdIDBean.class);
        listener.onSuccess(list != null ? list : new ArrayList<>());
    }
}
