/*
 * Cancel button of the phone-account bottom sheet: it hangs up the current call through
 * CallManager, finishes the call activity and closes the sheet, then reports the click to the
 * analytics helper.
 */
package com.quavafen.callmodule.ui.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callmodule.call.CallManager;

import java.util.Objects;

public final class CancelClickListener implements View.OnClickListener {
    public final CallActivity activity;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        CallActivity activity = this.activity;
        AppCompatDialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        // Hangs up before finishing so the call ends even though the screen goes away.
        CallManager.getInstance().hangUp();
        activity.finish();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public CancelClickListener(CallActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
