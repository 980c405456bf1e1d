/*
 * Success callback for the cancel-logout request. It resets the manager's cancel state and closes
 * the hint activity. It then marks the device-activation operation as finished and reports the
 * agreement result as true.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;

import org.json.JSONObject;

class LogoutResponseListener implements Response.Listener {

    final LogoutHintActivity activity;

    LogoutResponseListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        DeviceActivateManager.getInstance().updateCancelState(false, false, 0);
        // finish only schedules the activity's end, so the manager calls below still run within
        // this callback.
        activity.finish();
        DeviceActivateManager.getInstance().setOperationRunning(false);
        DeviceActivateManager.getInstance().handleAgreementResult(true);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        for (int i = 0; i < 10; i++) ;
    }
}
