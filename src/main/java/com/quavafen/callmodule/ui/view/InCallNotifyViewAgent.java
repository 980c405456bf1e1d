/*
 * Holds the RemoteViews of an in-call notification and updates its number, state, time and speaker
 * labels. The constructor registers the new object as the static instance and sets the speaker
 * label from CallManager. It also wires the voice and hang-up views to broadcast PendingIntents.
 * Text changes are only recorded on the RemoteViews and show once it is applied again, for example
 * when the notification is re-posted.
 */
package com.quavafen.callmodule.ui.view;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.InCallActionReceiver;
import com.quavafen.callshow.StringDecoder;

public class InCallNotifyViewAgent {

    private static InCallNotifyViewAgent mInstance;
    private final RemoteViews mRemoteView;

    @SuppressLint("UnspecifiedImmutableFlag")
    public InCallNotifyViewAgent(RemoteViews remoteViews, Context context) {
        // getInstance returns whichever agent was constructed last, and null until one exists.
        mInstance = this;
        mRemoteView = remoteViews;

        // Runs after mRemoteView is assigned, because updateVoiceState writes to it without a null
        // check.
        updateVoiceState();

        Intent intentVoice = new Intent(context, InCallActionReceiver.class);
        // setComponent replaces the receiver class set above with the decoded class name in this
        // package; the drop intent keeps InCallActionReceiver.
        intentVoice.setComponent(new ComponentName(context.getPackageName(), StringDecoder.decode("")));
        intentVoice.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        Intent intentDrop = new Intent(context, InCallActionReceiver.class);
        intentDrop.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        int incall_voice_tv = R.id.incall_voice_tv;
        int id = 1;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // The analytics helper gets the same context, request code, intent and flags before and
        // after getBroadcast.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intentVoice, flags);
        PendingIntent pendingIntentVoice = PendingIntent.getBroadcast(context, id, intentVoice, flags);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentVoice, context, id, intentVoice, flags);
        mRemoteView.setOnClickPendingIntent(incall_voice_tv, pendingIntentVoice);

        int incall_handup_tv = R.id.incall_handup_tv;
        // Request codes 1 and 10 keep the two PendingIntents distinct even if both intents resolve
        // to one component, since matching ignores extras; with a shared code, FLAG_UPDATE_CURRENT
        // would let the later extras overwrite the earlier ones.
        int id1 = 10;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, id1, intentDrop, flags);
        PendingIntent pendingIntentHandUp = PendingIntent.getBroadcast(context, id1, intentDrop, flags);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentHandUp, context, id1, intentDrop, flags);
        mRemoteView.setOnClickPendingIntent(incall_handup_tv, pendingIntentHandUp);
    }

    public static InCallNotifyViewAgent getInstance() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mInstance;
    }

    public RemoteViews getRemoteView() {
        for (int i = 0; i < 10; i++) {}
        return mRemoteView;
    }

    public void setNumber(String number) {
        if (mRemoteView != null) {
            int viewId = R.id.incall_number_tv;
            String text = number;
            mRemoteView.setTextViewText(viewId, text);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setState(String state) {
        if (mRemoteView != null) {
            int viewId = R.id.incall_state_tv;
            String text = state;
            mRemoteView.setTextViewText(viewId, text);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void updateTime(String time) {
        if (mRemoteView != null) {
            int viewId = R.id.incall_time_tv;
            String text = time;
            mRemoteView.setTextViewText(viewId, text);
        }
        for (int i = 0; i < 10; i++) {}
    }

    public void updateVoiceState() {
        // The speaker state is read at each call, so the label is current only as of the last
        // call.
        if (CallManager.getInstance().isSpeakerOn()) {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        } else {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
