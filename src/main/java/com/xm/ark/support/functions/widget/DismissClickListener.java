/*
 * Click handler for the guide dialog's close icon: it dismisses the dialog it was built with,
 * which runs that dialog's dismiss handling, then reports the click to the analytics auto-tracker.
 */
package com.xm.ark.support.functions.widget;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public final WidgetGuideDialog dialog;

    public DismissClickListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }
}
