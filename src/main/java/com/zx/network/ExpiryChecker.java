/*
 * Decides whether the stored ad configuration is still fresh by comparing the time since
 * AppConfig.lastFetchTime with an interval read from adConfig.
 */
package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class ExpiryChecker {
    public static boolean isCacheValid() {
        try {
            if (TextUtils.isEmpty(AppConfig.adConfig)) {
                return false;
            }
            JSONObject configJson = new JSONObject(AppConfig.adConfig);
            // The interval is stored in seconds. For example, 3600 becomes 3,600,000 ms, so a
            // fetch 600,000 ms ago counts as valid.
            long intervalMs = configJson.getLong(StringDecoder.decode("")) * 1000L;
            long elapsedTime = System.currentTimeMillis() - AppConfig.lastFetchTime;
            if (elapsedTime < intervalMs) {
                Logger2.logInfo(StringDecoder.decode(""));
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return false;
        }
    }
}
