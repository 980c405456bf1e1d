/*
 * Shows a confirmation dialog when run and passes the user's choice to a PermissionCallback. Each
 * of the three listeners first dismisses the dialog. negativeListener then calls onAuthorized, and
 * positiveListener calls onUnauthorized. dismissListener logs and starts an activity for a decoded
 * action and URI, without calling the callback. Every click is also passed to the Sensors Data
 * auto-track helper after the action.
 */
package com.zx.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.PermissionCallback;

public class PermissionDialogTask implements Runnable {
    public final Activity activity;

    public final PermissionCallback callback;

    /**
     * The flow argument is accepted but not stored.
     */
    public PermissionDialogTask(PermissionFlow flow, Activity action, PermissionCallback callback) {
        this.activity = action;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A failure while building or showing the dialog is reported through ErrorReporter, and
        // the callback is never called.
        try {
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.negativeListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onAuthorized();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

            dialog.positiveListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onUnauthorized();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

            dialog.dismissListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    Logger2.logInfo(StringDecoder.decode(""));
                    Uri trustUri = Uri.parse(StringDecoder.decode(""));
                    Intent trustIntent = new Intent(StringDecoder.decode(""), trustUri);
                    // This runs later, on click, outside run's try block, so an exception here is
                    // not reported by ErrorReporter.
                    activity.startActivity(trustIntent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };


            dialog.show();
        } catch (Throwable t) {
            ErrorReporter.report(t, StringBuilderUtils.createBuilder(StringDecoder.decode("")));
        }
    }
}
