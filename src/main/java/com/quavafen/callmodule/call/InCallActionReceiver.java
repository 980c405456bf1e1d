/*
 * An intent whose action equals ACTION_IN_CALL stops in the first branch. On API 23 and up, any
 * other intent either toggles the speaker or hangs up through CallManager, depending on a string
 * extra.
 */
package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.MmkvFlagStore;
import com.quavafen.callshow.StringDecoder;

public class InCallActionReceiver extends BroadcastReceiver {

    /**
     * Compared with TextUtils.equals in onReceive, which also handles an intent that has a null
     * action.
     */
    public final static String ACTION_IN_CALL = StringDecoder.decode("");


    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if(TextUtils.equals(ACTION_IN_CALL,intent.getAction())){
            intent.getBooleanExtra(StringDecoder.decode(""), MmkvFlagStore.getFlagKeyC());
            StringDecoder.decode("");
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken");}
            return;
        }
        // This matches CallService's API 23 minimum. Below it, intents with any other action do
        // nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String type = StringDecoder.decode("");
            // Calling equals on the decoded constant handles a missing extra: getStringExtra
            // returns null, the test fails, and the call is hung up.
            if (type.equals(intent.getStringExtra(StringDecoder.decode("")))) {
                // Toggle the speaker
                if (CallManager.getInstance().isSpeakerOn()) {
                    CallManager.getInstance().setSpeakerOn(false);
                } else {
                    CallManager.getInstance().setSpeakerOn(true);
                }
                // Refreshes the notification view, when one exists, so its speaker indicator shows
                // the new state.
                if (InCallNotifyViewAgent.getInstance() != null) {
                    InCallNotifyViewAgent.getInstance().updateVoiceState();
                }
            } else {
                // Reached for any other extra value, including none at all.
                CallManager.getInstance().hangUp();
            }
        }
        for(int p = 0; p < 10; p++) {}
    }
}
