/*
 * The edit dialog's save button. It hands the EditText's current text to the dialog's listener,
 * dismisses the dialog, then reports the click to Sensors Data's auto-tracking.
 */
package com.xm.ark.debugtools.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EditItemDialogSaveClickListener implements View.OnClickListener {
    final EditItemDialog dialog;

    EditItemDialogSaveClickListener(EditItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The listener runs before dismiss, while the dialog is still open; empty text is passed
        // on unchanged.
        this.dialog.listener.onSave(this.dialog.editText.getText().toString());
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
