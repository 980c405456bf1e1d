/*
 * A Runnable that sends one analytics event through the SensorsDataTracker singleton, carrying a
 * duration and a count as JSON properties. It runs on whatever thread executes it, and a negative
 * duration skips the report entirely.
 */
package com.xm.ark.common;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报数据上传类
 */
public class EventReportTask implements Runnable {
    /**
     * A negative value makes run report nothing; zero is still reported.
     */
    private final long duration;    //持续时间

    private final int count;        //次数

    public EventReportTask(long duration, int count) {
        this.duration = duration;
        this.count = count;
    }

    @Override
    public void run() {
        if (duration >= 0) {
            JSONObject properties = new JSONObject();
            try {
                // Property keys and the event name all come from StringDecoder.decode.
                properties.put(StringDecoder.decode(""), duration);
                properties.put(StringDecoder.decode(""), count);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Reached only if both put calls succeed, so a JSONException means no event is
                // tracked.
                SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);
            } catch (JSONException e) {
                // Only JSONException is caught; an exception thrown by track itself propagates to
                // the executing thread.
                e.printStackTrace();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
