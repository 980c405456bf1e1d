/*
 * Fetches the global ad configuration from the server as a protobuf POST through a lazily created
 * process-wide instance. fetchGlobalConfig builds a request carrying the operation count and the
 * group-package flag and sends it with a retry policy. The protobuf response passes through
 * GlobalConfigResponseListener, which converts it to a GlobalConfigBean before the caller's
 * listener sees it, and failures go to FailErrorListener. Only the application context from the
 * first getInstance call is kept.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.proto.ProtobufNetRequest;

import unnamed.OperationTracker;

public class GlobalConfigController {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile GlobalConfigController instance;

    private final GlobalConfigNetController netController;

    private GlobalConfigController(Context context) {
        Context appContext = context.getApplicationContext();
        netController = new GlobalConfigNetController(appContext);
    }

    /**
     * Later calls return the first instance and ignore the context they pass.
     */
    public static GlobalConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalConfigController.class) {
                if (instance == null) {
                    instance = new GlobalConfigController(context);
                }
            }
        }
        return instance;
    }

    public void fetchGlobalConfig(final ICommonRequestListener<GlobalConfigBean> listener) {
        Response.Listener<GlobalConfigBean> successListener = response -> listener.onSuccess(response);
        Response.ErrorListener errorListener = new FailErrorListener(listener);
        String url = netController.getNewUrl(
                StringDecoder.decode(""));
        GlobalConfigBeanPb.Req.Builder requestBuilder = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) OperationTracker.getInstance().getOperationCount())
                .setSupportGroupPackages(AdSdk.getSceneAdParams().isSupportGroupPackages());
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(AdSdk.getAppContext(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .RequestProtobuf(requestBuilder.build())
                .Url(url)
                .Method(Request.Method.POST)
                .Success(new GlobalConfigResponseListener(successListener))
                .Fail(errorListener)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
    }

}
