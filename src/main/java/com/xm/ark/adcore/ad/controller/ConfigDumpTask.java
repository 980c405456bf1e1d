/*
 * Runnable that, when run, serializes its global config bean to a JSON string with fastjson and
 * then drops the string; the results of the two decode calls are also discarded.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

// 序列化全局配置，结果不保存
public final class ConfigDumpTask implements Runnable {
    public final GlobalConfigBean config;

    @Override
    public final void run() {
        GlobalConfigBean globalConfigBean=this.config;

        StringDecoder.decode("");
        StringDecoder.decode("");

        JSON.toJSONString(globalConfigBean);if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
    }

    public ConfigDumpTask(GlobalConfigBean config) {
        this.config = config;
    }
}
