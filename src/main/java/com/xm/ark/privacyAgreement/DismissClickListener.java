/*
 * Click listener that closes a PrivacyAgreementVChangeDialog and then passes the click to the
 * analytics auto-tracker.
 */
package com.xm.ark.privacyAgreement;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DismissClickListener implements View.OnClickListener {
    public final PrivacyAgreementVChangeDialog dialog;

    public DismissClickListener(PrivacyAgreementVChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so the dialog is closed before tracking runs.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
