/*
 * Obtains a device identifier from the FMAgent blackBox callback and hands it to DeviceIdCallback
 * listeners. initFraudAgent builds the options and starts initialisation on a worker thread. Each
 * blackBox result is kept in latestPair, saved with a time in MmkvStore, reported through
 * BlackPkgNetController and dispatched on the UI thread. requestDeviceId answers from latestPair,
 * storedPair or a stored value younger than seven days. Otherwise, when a non-zero delay is
 * stored, it queues the callback until either the SDK result or a delayed timer flushes the queue.
 * callbacksNotified lets only one of those two flush per request, and reportSent limits the timing
 * event to one send per process.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdManager {
    /**
     * Second choice in getCachedDeviceId, consulted only when latestPair is null.
     */
    public static Pair<String, Integer> storedPair;
    public static Pair<String, Integer> latestPair;
    public static final String lookupKey = StringDecoder.decode("");
    /**
     * Reset by each initFraudAgent; the elapsed times passed to trackDeviceIdResult are measured
     * from it.
     */
    public static long startTime = SystemClock.elapsedRealtime();
    private final static List<DeviceIdCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Reset to false by each requestDeviceId and set true by whichever flush runs first.
     */
    private final static AtomicBoolean callbacksNotified = new AtomicBoolean(false);
    private static final AtomicBoolean reportSent = new AtomicBoolean(false);

    public static void initFraudAgent(final Context context) {
        StringDecoder.decode("");
        startTime = SystemClock.elapsedRealtime();
        // Runs in production mode with package-list and sensor collection turned off.
        TDOption tdOption = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(final String blackBox) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        SystemClock.elapsedRealtime();
                        final long eventStartTime = startTime;
                        StringDecoder.decode("");
                        // The 0 later becomes the second argument to trackDeviceIdResult when
                        // getCachedDeviceId returns this pair.
                        latestPair = new Pair<>(blackBox, 0);
                        final long startTimeFinal = eventStartTime;
                        // Queued callbacks are answered on the UI thread, with timing measured
                        // from the startTime read when this event arrived.
                        ThreadUtils.runInUIThread(() -> dispatchResult(blackBox, startTimeFinal, 0));
                        for (int i = 0; i < 10; i++) ;
                        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                        // An empty blackBox is not saved but is still passed to reportPkg.
                        if (!TextUtils.isEmpty(blackBox)) {
                            MmkvStore.saveStringAndTime(blackBox);
                        }
                        BlackPkgNetController blackPkgNetController = new BlackPkgNetController(context);
                        blackPkgNetController.reportPkg(blackBox, null, null);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .build();
        // FMAgent initialisation runs on a worker thread, so the callback above fires only after
        // this method has returned.
        ThreadUtils.runInGlobalWorkThread(new FraudInitTask(context, tdOption));
        StringDecoder.decode("");
    }

    public static void reportElapsed(final long elapsed) {
        StringDecoder.decode("");
        MmkvStore.saveLong(elapsed);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void requestDeviceId(DeviceIdCallback callback) {
        String message = StringDecoder.decode("") + callback;
        // Clearing the flag lets either the SDK result or the timer answer this new request.
        callbacksNotified.set(false);
        String deviceId = getCachedDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            final long timestamp = MmkvStore.getTimestamp();
            // The age limit below is 604,800,000 ms, which fits in an int. A value saved 3 days
            // ago (259,200,000 ms) is reused, but one saved 8 days ago is not.
            final long currentTime = System.currentTimeMillis();
            // A stored id is only reused for seven days.
            if (currentTime - timestamp < 7 * 24 * 60 * 60 * 1000) {
                deviceId = MmkvStore.getString2();
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
        }
        long delay = MmkvStore.getLong2();
        StringDecoder.decode("");
        // The callback is answered at once whenever an id is known or the stored delay is 0; in
        // the second case it may receive an empty string.
        if (TextUtils.isEmpty(deviceId) && delay != 0) {
            // Queue the callback and answer it after the delay if the SDK result has not arrived.
            pendingCallbacks.add(callback);
            ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                // The timer does nothing if dispatchResult has already flushed the queue or
                // nothing is pending.
                if (!callbacksNotified.get() && pendingCallbacks.size() >= 1) {
                    ThreadUtils.runInUIThread(() -> {
                        callbacksNotified.set(true);
                        // Re-read when the timer fires, so a result that arrived meanwhile is
                        // used; it may still be empty, and that is tracked as a failure.
                        String queryId = getCachedDeviceId();
                        List<DeviceIdCallback> deviceIdCallbackList = pendingCallbacks;
                        for (DeviceIdCallback pendingCallback : deviceIdCallbackList) {
                            pendingCallback.onDeviceId(queryId);
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        final int size = pendingCallbacks.size();
                        pendingCallbacks.clear();
                        AdSwitch.trackDeviceIdResult(!TextUtils.isEmpty(queryId), -1, SystemClock.elapsedRealtime() - startTime);
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    });
                    if (android.os.Build.BRAND.equals("")) {
                        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    return;
                }
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }, delay);
        } else {
            callbacksNotified.set(true);
            callback.onDeviceId(deviceId);
            // Success means a non-empty id; -1 is passed instead of a pair's second value.
            final int success = !TextUtils.isEmpty(deviceId) ? 1 : 0;
            AdSwitch.trackDeviceIdResult(success != 0, -1, SystemClock.elapsedRealtime() - startTime);
            StringDecoder.decode("");
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Prefers latestPair, then storedPair, and otherwise returns an empty string. Every hit also
     * tracks a success event, so one requestDeviceId can report more than once.
     */
    private static String getCachedDeviceId() {
        String deviceId;
        if (latestPair != null) {
            deviceId = latestPair.first;
            AdSwitch.trackDeviceIdResult(true, latestPair.second, SystemClock.elapsedRealtime() - startTime);

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return deviceId;
        } else if (storedPair != null) {
            deviceId = storedPair.first;
            AdSwitch.trackDeviceIdResult(true, storedPair.second, SystemClock.elapsedRealtime() - startTime);

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return deviceId;
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        deviceId = "";
        return deviceId;
    }

    static void dispatchResult(final String blackBox, final long requestStartTime, final int source) {
        // An empty blackBox leaves the queue for the delayed timer to answer.
        if (!TextUtils.isEmpty(blackBox) && pendingCallbacks.size() > 0 && !callbacksNotified.get()) {
            callbacksNotified.set(true);
            List<DeviceIdCallback> callbackList = pendingCallbacks;
            for (DeviceIdCallback callback : callbackList) {
                callback.onDeviceId(blackBox);
            }
            pendingCallbacks.clear();
            AdSwitch.trackDeviceIdResult(!TextUtils.isEmpty(blackBox), -1, SystemClock.elapsedRealtime() - requestStartTime);
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // The timing event is only sent once.
        boolean alreadySent = reportSent.get();
        if (alreadySent) {
            for (int i = 0; i < 10; i++) ;
            return;
        }
        reportSent.set(true);
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Measured from the startTime captured when the SDK event arrived, not from the time of
        // any particular request.
        final long elapsedTime = elapsedRealtime - requestStartTime;
        String keyMessage = StringDecoder.decode("");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), keyMessage);
            jsonObject.put(StringDecoder.decode(""), elapsedTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent only once, together with the decoded message and the elapsed milliseconds.
        AdSdk.trackSensorsEvent(StringDecoder.decode(""), jsonObject);
        for (int j = 0; j < 10; j++) ;
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        for (int k = 0; k < 10; k++) ;
    }

    public interface DeviceIdCallback {
        void onDeviceId(String deviceId);
    }
}
