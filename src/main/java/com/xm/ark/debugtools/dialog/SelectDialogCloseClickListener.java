/*
 * The select dialog's close button. It drops the user's pick, dismisses the dialog, then reports
 * the click to Sensors Data's auto-tracking.
 */
package com.xm.ark.debugtools.dialog;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SelectDialogCloseClickListener implements View.OnClickListener {
    final SelectDialog dialog;

    SelectDialogCloseClickListener(SelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Resetting to the first choice keeps an earlier unsaved tap from staying highlighted if
        // this dialog is shown again.
        this.dialog.adapter.resetSelection();
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }
}
