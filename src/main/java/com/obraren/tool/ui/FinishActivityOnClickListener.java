/*
 * Click listener that finishes the Activity it was given as its context, unless that Activity is
 * already finishing. It then reports the click to the Sensors Data auto-track helper.
 */
package com.obraren.tool.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public final class FinishActivityOnClickListener implements View.OnClickListener {

    public final CommonTitleBar titleBar;

    public final Context context;

    public FinishActivityOnClickListener(CommonTitleBar titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    @Override
    public final void onClick(View it) {
        CommonTitleBar titleBar = this.titleBar;
        Context $context = this.context;
        // Throws NullPointerException when the listener was built with a null title bar.
        Objects.requireNonNull(titleBar);
        // The context must be an Activity. Any other Context throws ClassCastException here,
        // before the click is tracked.
        Activity activity = (Activity) $context;
        if (!activity.isFinishing()) {
            activity.finish();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(it);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
