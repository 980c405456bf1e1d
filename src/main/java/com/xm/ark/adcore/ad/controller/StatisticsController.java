/*
 * Lazily created, process-wide singleton that forwards each event name and its JSON data to
 * StatisticsManager.dispatchEvent.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * Sends the ad statistics events through the statistics module's upload queue.
 */
public class StatisticsController {
    private static volatile StatisticsController instance;
    private final Context context;

    private StatisticsController(Context context) {
        // Only the application context is kept, so an Activity passed in is not held by this
        // long-lived instance.
        this.context = context.getApplicationContext();
    }

    public static StatisticsController getInstance(Context context) {
        // Double-checked locking on the volatile field means later calls skip the lock. The
        // Context passed on any call after the first is ignored.
        if (instance == null) {
            synchronized (StatisticsController.class) {
                if (instance == null) {
                    instance = new StatisticsController(context);
                }
            }
        }
        return instance;
    }

    public void sendRequest(String eventName, JSONObject data) {
        StatisticsManager.getInstance(context).dispatchEvent(eventName, data);
    }
}
