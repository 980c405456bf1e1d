package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/** Sends a statistics event to a partner's own statistics server as well. */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject properties);
}
