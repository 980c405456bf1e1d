/*
 * Back-button listener for SceneSdkSignFuliActivity. A click finishes the activity and then passes
 * the view to the analytics auto-track helper.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 结束点击事件
 */
public final class FinishOnClickListener implements View.OnClickListener {
    public final SceneSdkSignFuliActivity activity;

    public FinishOnClickListener(SceneSdkSignFuliActivity r1) {
        this.activity = r1;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
