/*
 * Public entry point for uploading cached statistics. reportStat builds a request from the base
 * builder, so the shared handler's listener is attached. It then targets the host resolved from
 * hostKey, posts the JSON with this package's response and error listeners, and sends it. flush
 * defers to the base class, which flushes the shared handler.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 统计网络请求
 *
 */
public final class StatCacheNetController extends AbstractStatCacheController {

    private static final String hostKey = StringDecoder.decode("");

    public StatCacheNetController(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        super.flush();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取缓存服务器host
     * @return 服务器域名
     */
    protected String resolveHost() {
        // The host is looked up through the inherited resolver on each call rather than cached, so
        // every report uses the current value for hostKey.
        String host = getHostXmsensors(hostKey);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return host;
    }

    /**
     * 发送缓存的统计信息
     * @param json 统计数据
     */
    public void reportStat(JSONObject json) {
        // createBuilder must come first; building a StatCacheRequestBuilder directly would skip
        // the internal listener that feeds the handler.
        StatCacheRequest.StatCacheRequestBuilder builder = createBuilder();
        builder.setUrl(resolveHost());
        builder.setJson(json);
        builder.setMethod(Request.Method.POST);
        builder.setSuccessListener(new StatCacheResponseListener(this));
        builder.setErrorListener(new StatCacheErrorListener(this));
        // build only creates the request, and request() dispatches it, so each reportStat call
        // sends one POST.
        builder.build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
