/*
 * Handles the OK button of the cancel-confirm panel in LogoutHintActivity. It clears the device's
 * logout state, asks AdController to cancel the logout with a success listener and an error
 * listener bound to the same activity, and reports the click to Sensors Data.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import java.util.Objects;

public final class LogoutConfirmClickListener implements View.OnClickListener {

    public final LogoutHintActivity activity;

    public LogoutConfirmClickListener(LogoutHintActivity logoutHintActivity) {
        this.activity = logoutHintActivity;
    }

    @Override
    public final void onClick(View view) {
        LogoutHintActivity logoutHintActivity = this.activity;
        Objects.requireNonNull(logoutHintActivity);
        // The local logout state is reset before the request is sent, so it stays cleared even if
        // the request later fails.
        DeviceActivateHelper.getInstance().updateLogoutState(false, false);
        AdController.getInstance(logoutHintActivity).cancelLogout(new LogoutResponseListener(logoutHintActivity), new LogoutErrorListener(logoutHintActivity));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
