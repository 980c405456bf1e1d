package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/** Used when no partner statistics are configured: uploads nothing. */
public class DefaultStatistics implements IThirdPartyStatistics {
    @Override
    public void execUpload(Context context, String eventName, JSONObject properties) {
    }
}
