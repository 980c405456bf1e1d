/*
 * A Context-bound network controller that hands each named event and its JSON payload to the
 * EventUploader for that context. getFunName supplies the endpoint name from a decoded string.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.EventUploader;

public class EventUploadController extends BaseNetController {

    protected EventUploadController(Context mContext) {
        super(mContext);
    }

    @Override
    protected String getFunName() {
        String decode = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decode;
    }

    public void upload(String eventName, JSONObject jsonObject) {
        // This runs on the caller's thread. StatisticsManager.dispatchEvent calls it from a
        // background executor, so the adding happens off the thread that reported the event.
        EventUploader.getInstance(mContext).addEvent(eventName, jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
