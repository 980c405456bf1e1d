/*
 * Lazily created singleton that hands analytics payloads to a SensorsDataUploadNetController bound
 * to the SDK's application context. Each send method uses one upload route: uploadPlain for
 * profile-set, uploadJson for profile-set-once and uploadEncrypted for tracked events. Where the
 * caller gives null, the profile methods put do-nothing listeners in its place, so the controller
 * always receives non-null callbacks.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdk;

import org.json.JSONObject;

class SensorsDataManager {
    /**
     * Volatile, so a thread that passes the unlocked null check sees a fully constructed manager.
     */
    private static volatile SensorsDataManager instance = null;

    private SensorsDataUploadNetController netController;

    private SensorsDataManager() {
        // AdSdk must already hold an application context when getInstance is first called.
        netController = new SensorsDataUploadNetController(AdSdk.getAppContext());
    }

    public static SensorsDataManager getInstance() {
        if (null == instance) { // 避免在正常情况下频繁调用同步
            synchronized (SensorsDataManager.class) {
                if (null == instance) { // 检查NULL
                    instance = new SensorsDataManager();
                }
            }
        }
        return instance;
    }

    public void sendProfileSet(JSONObject profile, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        if (listener == null) {
            listener = EmptySuccessListener.INSTANCE;
        }

        if (errorListener == null) {
            errorListener = EmptyErrorListener.INSTANCE;
        }

        netController.uploadPlain(profile, listener, errorListener);
    }

    public void sendProfileSetOnce(JSONObject profile, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener error) {
        if (listener == null) {
            // 默认不处理成功响应
            listener = response -> {
            };
        }

        if (error == null) {
            error = SilentErrorListener.INSTANCE;
        }

        netController.uploadJson(profile, listener, error);
    }

    /**
     * Responses and errors from track uploads are ignored, so callers get no feedback.
     */
    public void sendTrack(String eventName, JSONObject properties) {
        netController.uploadEncrypted(eventName, properties, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
