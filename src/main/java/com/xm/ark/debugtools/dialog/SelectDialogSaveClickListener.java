/*
 * The select dialog's save button. It passes the highlighted choice to the dialog's listener,
 * dismisses the dialog and reports the click to Sensors Data's auto-tracking.
 */
package com.xm.ark.debugtools.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.model.subitem.ExpandItem;

class SelectDialogSaveClickListener implements View.OnClickListener {
    final SelectDialog dialog;

    SelectDialogSaveClickListener(SelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The adapter's index picks from the dialog's own list, so both must hold the same items
        // in the same order. An empty list makes this get(0) throw.
        this.dialog.listener.onItemSelected((ExpandItem) this.dialog.items.get(this.dialog.adapter.getSelectedPosition()));
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
