package com.rn.io.utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.MmkvStore;

public class EventReporter {

    public static final int FLAG_NONE = 0;
    private static long startTime;
    private static long lastReportTime;

    static {
        new HashMap<>();
        MmkvStore.getBoolean(
                StringDecoder.decode(""), true);
        MmkvStore.putBoolean(
                StringDecoder.decode(""),
                false);
    }


    public static void reportWithDuration(String key, boolean successful) {
        JSONObject jsonObject = new JSONObject();
        try {

            long duration = 0;
            if (lastReportTime > 0) {
                duration = (System.currentTimeMillis() - lastReportTime) / 1000;
            }
            lastReportTime = System.currentTimeMillis();
            jsonObject.put(StringDecoder.decode(""), key);
            jsonObject.put(StringDecoder.decode(""), successful);
            jsonObject.put(StringDecoder.decode(""), duration);
            SensorsTracker.trackEvent2(StringDecoder.decode(""), jsonObject);
            StringDecoder.decode("");
            jsonObject.toString();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void reportEvent(String eventName, String status) {
        if (eventName.contains(StringDecoder.decode(""))) {
            StringDecoder.decode("");

            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        System.currentTimeMillis();
        StringDecoder.decode("");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), eventName);
            jsonObject.put(StringDecoder.decode(""), status);

            jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
            SensorsTracker.trackEvent2(StringDecoder.decode(""), jsonObject);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void reportEventWithExtra(String eventName, String status, String extra) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        System.currentTimeMillis();
        StringDecoder.decode("");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), eventName);
            jsonObject.put(StringDecoder.decode(""), status);
            jsonObject.put(StringDecoder.decode(""), extra);
            jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
            SensorsTracker.trackEvent2(StringDecoder.decode(""), jsonObject);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }
}
