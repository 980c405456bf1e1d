/*
 * A single shared, stateless click listener that closes every activity in the app through
 * ActivityUtils, then reports the click to Sensors analytics auto-tracking using the clicked view.
 */
package com.xm.ark.deviceActivate.operation;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FinishAllActivitiesListener implements View.OnClickListener {
    public static final FinishAllActivitiesListener INSTANCE = new FinishAllActivitiesListener();

    private FinishAllActivitiesListener() {
    }

    @Override
    public final void onClick(View view) {
        ActivityUtils.finishAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
