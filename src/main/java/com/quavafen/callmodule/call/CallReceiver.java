package com.quavafen.callmodule.call;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.Call;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callshow.StringDecoder;

import callshow.common.util.ActivityLauncher;

/**
 * Call broadcasts of the app:
 * <ul>
 * <li>phone-state changes: a ringing call shows the call-show window ({@link CallWindowManager})
 * unless the app's in-call screen handles the call; the end or answer of the call removes it;</li>
 * <li>the ringing broadcast {@link CallService} sends on OPPO: opens {@link CallActivity};</li>
 * <li>the call-back button of the missed-call notification: opens the dialer with the number.</li>
 * </ul>
 */
public class CallReceiver extends BroadcastReceiver {

    /** Id of the missed-call notification (see CallLogHelper). */
    private static final int MISSED_CALL_NOTIFY_ID = 10294;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            onPhoneState(context, intent);
            return;
        }
        Call call = CallManager.getInstance().getActiveCall();
        if (call != null && call.getState() == Call.STATE_RINGING) {
            Intent callIntent = new Intent(context, CallActivity.class);
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            callIntent.putExtra(StringDecoder.decode(""), true);
            ActivityLauncher.launch(context, callIntent);
            return;
        }
        String number = intent.getStringExtra(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(number)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(MISSED_CALL_NOTIFY_ID);
            }
            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLauncher.launch(context, dial);
        }
    }

    private void onPhoneState(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            if (CallManager.getInstance().getActiveCall() == null) {
                CallWindowManager.getInstance(context).showCall(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            }
        } else if (state != null) {
            CallWindowManager.getInstance(context).dismiss();
        }
    }
}
