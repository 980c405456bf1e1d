/*
 * Tracks the calls handed to it, pulls a call tag and a phone number out of each call's details,
 * posts them on the EventBus, and opens CallActivity once a call becomes active. One shared
 * instance holds all state: the tracked calls with their registered callback, the last tag and
 * number, and the speaker flag. Answering and ending are passed to strategies chosen once by SDK
 * level. setCallService must come before setSpeakerOn can route audio, and each addCall should be
 * paired with a removeCall so the callback is unregistered.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import callshow.common.util.ActivityLauncher;

import com.blankj.utilcode.util.LogUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppInitializer;

public class CallManager {

    /**
     * Set from outside through setCallService; while it is null, setSpeakerOn does nothing.
     */
    private CallService callService;
    private static CallManager instance;
    /**
     * Keys are tracked Call objects and values the callback registered on them; below API 23 no
     * callback is registered and the stored value is null.
     */
    private ArrayMap callCallbacks = new ArrayMap();
    /**
     * Only stored and returned here; setSpeakerOn changes the route without updating this field.
     */
    private int audioRoute = 2;
    /**
     * Last number found by handleDetails, overwritten by every later details update that yields
     * one.
     */
    private String phoneNumber;
    private CallAnswerer answerer;
    private CallEnder ender;
    private String callTag;
    /**
     * Records the last state requested through setSpeakerOn, not the device's actual audio route;
     * hangUp clears it.
     */
    private boolean speakerOn;

    // cache
    private Call.Callback callback;

    /**
     * API 26 and up answers through TelecomManager and older versions through a simulated headset
     * button; API 28 and up ends through TelecomManager and older versions through the telephony
     * binder.
     */
    private CallManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            answerer = new TelecomCallAnswerer();
        } else {
            answerer = new MediaButtonCallAnswerer();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ender = new TelecomCallEnder();
        } else {
            ender = new TelephonyCallEnder();
        }
    }

    /**
     * Double-checked creation: only callers that find no instance take the lock, and the second
     * check stops two of them from each building one.
     */
    public static CallManager getInstance() {
        if (null == instance) {
            synchronized (CallManager.class) {
                if (null == instance) {
                    instance = new CallManager();
                }
            }
        }

        return instance;
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void handleDetails(Call.Details details) {
        if (null == details) {
            return;
        }

        if (null != details.getExtras()) {
            // Concatenating with "" turns a missing extra into the text "null" instead of null, so
            // callTag and phoneNumber are never null after these reads.
            callTag = "" + details.getExtras().get(StringDecoder.decode(""));
            if (!StringDecoder.decode("").equals(callTag) && !"".equals(callTag)) {
                EventBus.getDefault().post(new MessageEvent(7, callTag));
            }

            phoneNumber = "" + details.getExtras().get(StringDecoder.decode(""));
            if (!StringDecoder.decode("").equals(phoneNumber) && !"".equals(phoneNumber)) {
                EventBus.getDefault().post(new MessageEvent(8, phoneNumber));
                return;
            }
        }

        if (null != details.getIntentExtras()) {

            SubscriptionManager manager = SubscriptionManager.from(AppInitializer.requireApplication());
            // The SIM-slot tag is set only when the call has an account handle and the decoded
            // permission is granted; otherwise this branch posts no tag event.
            if (null != details.getAccountHandle() && PackageManager.PERMISSION_GRANTED == AppInitializer.requireApplication().checkSelfPermission(StringDecoder.decode(""))) {
                // tag the call by whether it came in on the SIM in slot 0
                if (null != manager.getActiveSubscriptionInfoForSimSlotIndex(0) && manager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId().equals(details.getAccountHandle().getId())) {
                    callTag = StringDecoder.decode("");
                } else {
                    callTag = StringDecoder.decode("");
                }
                EventBus.getDefault().post(new MessageEvent(7, callTag));
            }

            phoneNumber = "" + details.getIntentExtras().get(StringDecoder.decode(""));
            if (!StringDecoder.decode("").equals(phoneNumber) && !"".equals(phoneNumber)) {
                EventBus.getDefault().post(new MessageEvent(8, phoneNumber));
                return;
            }
        }

        // The scheme-specific part drops the scheme, so a handle tel:5551234 yields 5551234.
        if (null != details.getHandle() && null != details.getHandle().getSchemeSpecificPart()) {
            phoneNumber = details.getHandle().getSchemeSpecificPart();
            if (!TextUtils.isEmpty(phoneNumber)) {
                EventBus.getDefault().post(new MessageEvent(8, phoneNumber));
                return;
            }
        }

        // Last source: the original address for a call routed through a gateway.
        if (null != details.getGatewayInfo() && null != details.getGatewayInfo().getOriginalAddress() && null != details.getGatewayInfo().getOriginalAddress().getSchemeSpecificPart()) {
            phoneNumber = details.getGatewayInfo().getOriginalAddress().getSchemeSpecificPart();
            if (!TextUtils.isEmpty(phoneNumber)) {
                EventBus.getDefault().post(new MessageEvent(8, phoneNumber));
            }
        }
    }

    /**
     * On API 23 and up, details are read now and again on each onDetailsChanged, so a number that
     * arrives later is still posted.
     */
    public void addCall(Call call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            handleDetails(call.getDetails());

            if (null == callback) {
                callback = new Call.Callback() {
                    @Override
                    public void onStateChanged(Call call, int state) {
                        super.onStateChanged(call, state);
                        // Only STATE_ACTIVE triggers this. The start uses the application context,
                        // which needs FLAG_ACTIVITY_NEW_TASK, and CLEAR_TOP brings an existing
                        // CallActivity to the front instead of stacking another.
                        if (state == Call.STATE_ACTIVE) {
                            Intent intent = new Intent(AppInitializer.requireApplication(), CallActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra(StringDecoder.decode(""), true);
                            ActivityLauncher.startActivity(AppInitializer.requireApplication(), intent);
                        }
                    }

                    @Override
                    public void onDetailsChanged(Call call, Call.Details details) {
                        super.onDetailsChanged(call, details);
                        handleDetails(details);
                    }

                    @Override
                    public void onConnectionEvent(Call call, String event, Bundle extras) {
                        super.onConnectionEvent(call, event, extras);
                    }
                };
            }
            // Runs on every addCall, including for a call that is already in the map.
            call.registerCallback(callback);
        }

        // The first callback stored for a call is kept, and repeat adds leave the map unchanged.
        if (!callCallbacks.containsKey(call)) {
            callCallbacks.put(call, callback);
        }
    }

    /**
     * Only calls recorded by addCall are unregistered, using the callback stored for them; unknown
     * calls are ignored.
     */
    public void removeCall(Call call) {
        if (callCallbacks.containsKey(call)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                call.unregisterCallback((Call.Callback) callCallbacks.get(call));
            }

            callCallbacks.remove(call);
        }
    }

    /**
     * Returns whatever the chosen strategy reports, or false when there is no ender.
     */
    public boolean endCall(Context context) {
        if (null != ender) {
            return ender.endCall(context);
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setSpeakerOn(boolean enable) {
        // Skipped when no service is set or the requested state already matches, so repeating the
        // same value sends no route change.
        if (null != callService && enable != speakerOn) {
            int route;
            if (enable) {
                route = CallAudioState.ROUTE_SPEAKER;
            } else {
                route = CallAudioState.ROUTE_WIRED_OR_EARPIECE;
            }
            speakerOn = enable;
            // getInstance() returns this same singleton, so this is the service given to
            // setCallService.
            getInstance().callService.setAudioRoute(route);
        }
    }

    public void setCallService(CallService callService) {
        this.callService = callService;
    }

    public void setAudioRoute(int audioRoute) {
        this.audioRoute = audioRoute;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public int getAudioRoute() {
        return audioRoute;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean answerCall(Context context) {
        if (null != answerer) {
            return answerer.answerCall(context);
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public Call getActiveCall() {
        if (null != callCallbacks && !callCallbacks.isEmpty()) {
            return (Call) callCallbacks.keyAt(0);
        }

        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void hangUp() {
        LogUtils.i(StringDecoder.decode(""));
        endCall(AppInitializer.requireApplication());

        Call call = getActiveCall();
        if (null != call) {
            call.disconnect();
        }
        speakerOn = false;
    }
}
