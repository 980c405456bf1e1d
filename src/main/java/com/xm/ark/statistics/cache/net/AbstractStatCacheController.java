/*
 * Base class for the stat-cache network controllers. One StatCacheHandler is created per
 * controller, and every path feeds it. Builders from createBuilder pass response JSON into it,
 * writeEvent records events in it, and flush empties it. Subclasses must start every request from
 * createBuilder so that the handler's listener is attached before they add their own.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.JsonEventSink;
import unnamed.StatCacheHandler;
import unnamed.StatCacheSource;

abstract class AbstractStatCacheController extends BaseNetController implements StatCacheSource, JsonEventSink {

    private final StatCacheHandler handler;

    protected AbstractStatCacheController(Context context) {
        super(context);
        // The handler gets this controller as its StatCacheSource and JsonEventSink; the second
        // argument is null.
        handler = new StatCacheHandler(this, null);
    }

    protected final StatCacheRequest.StatCacheRequestBuilder createBuilder() {
        StatCacheRequest.StatCacheRequestBuilder builder = new StatCacheRequest.StatCacheRequestBuilder(mContext);
        // StatCacheRequest calls this internal listener before the subclass's success listener. It
        // receives the JSON saved by transformJson, not the raw Volley response.
        builder.setInternalListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handler.submitJson(response);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        return builder;
    }

    @Override
    public void flush() {
        handler.flush();
    }

    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public final void writeEvent(String code, JSONObject jsonObject) {
        // Events are passed to the shared handler keyed by their code; nothing is sent here until
        // a flush or a request response reaches the handler.
        handler.recordEvent(code, jsonObject);
    }

}
