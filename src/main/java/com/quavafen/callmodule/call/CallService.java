/*
 * Acts as the telecom in-call service and routes each call into CallManager and the call screen.
 * While the system is bound, the service is registered with the CallManager singleton, and
 * onUnbind clears it. Each added call is passed to the manager, its audio route is set from the
 * call's state, a broadcast goes to InCallActionReceiver, and for ringing, connecting, dialing or
 * account-selection states the call screen is opened. On OPPO ROMs a ringing call goes through a
 * CallReceiver broadcast instead. A removed call is dropped from the manager, an EventBus message
 * is posted and InCallActionReceiver gets a second broadcast.
 */
package com.quavafen.callmodule.call;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;

import callshow.common.util.ActivityLauncher;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callmodule.util.MmkvFlagStore;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {

    @Override
    public IBinder onBind(Intent intent) {
        // Registers this instance before the binder is returned, so CallManager holds the service
        // for as long as the system stays bound; onUnbind sets it back to null.
        CallManager.getInstance().setCallService(this);
        IBinder result = super.onBind(intent);
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return result;
    }

    @Override
    public void onBringToForeground(boolean showDialpad) {
        super.onBringToForeground(showDialpad);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken");}
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        // On OPPO devices, wake the screen for the incoming call
        if (RomUtils.isOppo()) {
            // The service name comes from StringDecoder, and the cast to PowerManager only holds
            // if that name resolves to the power service.
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(StringDecoder.decode(""));
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP |
                            PowerManager.SCREEN_DIM_WAKE_LOCK,
                    StringDecoder.decode(""));
            // 1 * 60 * 1000L gives 60000 ms. The timed acquire lets the lock release itself, since
            // nothing here calls release(), and ACQUIRE_CAUSES_WAKEUP is what turns the screen on.
            wakeLock.acquire(1 * 60 * 1000L /*1 minute*/);
            if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        }

        // Explicit broadcast to InCallActionReceiver with a boolean extra of false. In onReceive,
        // an intent whose action equals ACTION_IN_CALL takes the branch that reads a boolean extra
        // and returns.
        Intent actionIntent = new Intent(CallService.this, InCallActionReceiver.class);
        actionIntent.setAction(StringDecoder.decode(""));
        actionIntent.putExtra(StringDecoder.decode(""), false);
        sendBroadcast(actionIntent);

        // The state is read once, on arrival, and the same value drives both the audio route and
        // the choice of screen below.
        int state = call.getState();
        StringDecoder.decode("");
        CallManager.getInstance().addCall(call);
        CallManager.getInstance().setAudioRoute(state);
        // Ringing, connecting, dialing and select-phone-account states show the call UI. Any other
        // state at arrival, such as active or holding, starts no screen.
        if (state == Call.STATE_RINGING) {
            // OPPO devices get the call UI through a broadcast instead of starting the activity directly
            if (RomUtils.isOppo()) {
                Intent inCallIntent = new Intent(CallService.this, CallReceiver.class);
                inCallIntent.setAction(StringDecoder.decode(""));
                sendBroadcast(inCallIntent);
            } else {
                Intent callIntent = new Intent(CallService.this, CallActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because this starts an activity from a Service
                // context. CLEAR_TOP removes any activities above an existing CallActivity in that
                // task.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                callIntent.putExtra(StringDecoder.decode(""), true);
                ActivityLauncher.launch(CallService.this, callIntent);
            }
        } else if (state == Call.STATE_CONNECTING || state == Call.STATE_DIALING) {
            Intent callIntent = new Intent(CallService.this, CallActivity.class);
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            callIntent.putExtra(StringDecoder.decode(""), true);
            ActivityLauncher.launch(CallService.this, callIntent);
        } else if (state == Call.STATE_SELECT_PHONE_ACCOUNT) {
            Intent callIntent = new Intent(CallService.this, CallActivity.class);
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            callIntent.putExtra(StringDecoder.decode(""), true);
            ActivityLauncher.launch(CallService.this, callIntent);
        }
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
        if (Math.floorDiv(12,10)<0) { System.out.println("no, I am going to eat launch");}
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        StringDecoder.decode("");
        CallManager.getInstance().removeCall(call);
        // The fixed value 2 is passed where onCallAdded passes the call's state.
        CallManager.getInstance().setAudioRoute(2);
        // Notify listeners that the call has ended
        BaseEvent<String> cancelEvent = new MessageEvent();
        // Subscribers tell this message apart by its what value of 3, so that code has to match on
        // both sides.
        cancelEvent.setWhat(3);
        EventBus.getDefault().post(cancelEvent);
        Intent actionIntent = new Intent(CallService.this, InCallActionReceiver.class);
        actionIntent.setAction(StringDecoder.decode(""));
        // Unlike the broadcast in onCallAdded, the boolean extra here comes from
        // MmkvFlagStore.getFlagKeyC() rather than a constant.
        actionIntent.putExtra(StringDecoder.decode(""), MmkvFlagStore.getFlagKeyC());
        sendBroadcast(actionIntent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
        for(int p = 0; p < 10; p++) {}
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing the reference before super.onUnbind keeps CallManager from holding an unbound
        // service.
        CallManager.getInstance().setCallService(null);
        boolean result = super.onUnbind(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
        return result;
    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken");}
    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();
        for(int p = 0; p < 10; p++) {}
    }
}
