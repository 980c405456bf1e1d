/*
 * Network controller for the global ad config endpoint. It supplies its own function name and
 * overrides getNewUrl only to pass the path on to the base controller.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

/**
 * 全局广告配置的服务端接口
 */
class GlobalConfigNetController extends BaseNetController {

    GlobalConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getNewUrl(String path) {
        return super.getNewUrl(path);
    }
}
