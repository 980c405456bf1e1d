/*
 * Singleton network controller for the pendant. getConfig and requestReward each POST an empty
 * JSON object to the URL that getUrl builds from their own path. The answer is parsed into
 * JindouFloatConfig, its coin value is cached for getCoin, and the result is passed to the
 * listener. Failures pass only the error message on.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

import org.json.JSONObject;

/** The bean pendant's server calls: its configuration and the reward of one watch. */
public final class JindouFloatController extends BaseNetController {
    private static volatile JindouFloatController instance;

    /**
     * Written in the success callback and read by getCoin; volatile makes the latest write visible
     * to other threads. It stays 0 until the first parsed answer.
     */
    private volatile int coin;

    private JindouFloatController() {
        super(AdSdk.getAppContext());
    }

    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /** Coins of one watch, from the last answer. */
    public int getCoin() {
        return coin;
    }

    public void getConfig(ICommonRequestListener<JindouFloatConfig> listener) {
        request(StringDecoder.decode(""), listener);
    }

    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        request(StringDecoder.decode(""), listener);
    }

    private void request(String path, final ICommonRequestListener<JindouFloatConfig> listener) {
        requestBuilder().Url(getUrl(path)).Json(new JSONObject()).Method(Request.Method.POST)
                .Success(response -> {
                    JindouFloatConfig config = JSON.parseObject(response.toString(), JindouFloatConfig.class);
                    // A null parse result leaves the cached coin unchanged but is still handed to
                    // the listener.
                    if (config != null) {
                        coin = config.getCoin();
                    }
                    // The listener may be null; the request still runs and still updates coin.
                    if (listener != null) {
                        listener.onSuccess(config);
                    }
                })
                .Fail(error -> {
                    if (listener != null) {
                        listener.onFail(error.getMessage());
                    }
                })
                .build().request();
    }
}
