/*
 * Sends report data and tracks events on top of the shared network controller base. postJson nests
 * the caller's JSON under one decoded key and POSTs it to the URL from getHostXmsensors, returning
 * results through the Volley listeners. reportEvent does not use the request builder; it passes
 * the event to the EventTracker instance for the stored context.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;

public class AdRequestController extends BaseNetController {

    private final String funKey= StringDecoder.decode("");

    protected AdRequestController(Context context) {
        super(context);
    }


    /**
     * Override that decodes and returns its key on every call rather than caching it.
     */
    @Override
    protected String getFunName() {
        String uRLKey = StringDecoder.decode("");
  if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");
}
return uRLKey;
    }


    /**
     * 上报数据
     * @param json 上报的数据
     */
    protected  void postJson(JSONObject json, Response.Listener<JSONObject> successListener, Response.ErrorListener failListener) {
        //上报地址
        String url=getHostXmsensors(StringDecoder.decode(""));
        JSONObject rootJson = null;
  // If put throws, the request is never built or sent, so neither listener is called and the
  // exception is only printed.
  try {
    rootJson = new JSONObject();
    rootJson.put(StringDecoder.decode(""), json);
    requestBuilder()
        .Url(url).Json(rootJson)
        .Success(successListener).Fail(failListener)
        .Method(Method.POST).build().request();
  } catch (JSONException e) {
    e.printStackTrace();
  }
  if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");
}



    }




    /**
     * 事件上报.
     */
    public void reportEvent(String eventPoint, JSONObject params){
        EventTracker.getInstance(mContext).trackEvent(eventPoint, params);
  if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
    }
}
