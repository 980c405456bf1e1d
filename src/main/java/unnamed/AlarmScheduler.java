/*
 * Schedules one-off or repeating wake-up alarms keyed by an integer id and delivers them back to
 * this object through a broadcast receiver registered for the action the caller chooses. schedule
 * builds a broadcast PendingIntent carrying the id, arms it with AlarmManager and records it in
 * the shared SparseArray, where cancel and the receiver look it up by id. When an alarm fires, the
 * receiver drops one-off entries, re-arms repeating ones, starts ad loading and reports an event
 * if the ad SDK has an application context.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;

import java.util.Objects;

import org.json.JSONObject;

public class AlarmScheduler {

    /**
     * Extra key under which schedule stores the alarm id in each broadcast intent.
     */
    private static final String EXTRA_ID = StringDecoder.decode("");
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    private String action;
    /**
     * Live alarms by id, written by schedule and removed by cancel or by the receiver once a
     * one-off alarm fires; scheduling an id again replaces its entry.
     */
    private SparseArray<ScheduledAlarm> alarms = new SparseArray();
    private Context context;


    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        this.receiver = new AlarmReceiver();
        this.action = action;

        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // Registering here is what lets fired alarms reach AlarmReceiver, so alarms only work once
        // the constructor has run.
        this.context.registerReceiver(receiver, filter);
    }

    /**
     * time is a delay in milliseconds from now, so 60000 fires one minute later; window is the
     * delivery window below Android M and the repeat interval for repeating alarms.
     */
    public void schedule(int id, long time, long window, boolean repeating, AlarmCallback callback) {
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Using the id as request code keeps one PendingIntent per id, and FLAG_UPDATE_CURRENT
            // makes a repeat call for the same id update that intent instead of creating a second
            // one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            long triggerAtMillis = System.currentTimeMillis() + time;
            int alarmMode = repeating ? 0 : 1;

            // From Android M the alarm is exact and fires even while the device is idle; older
            // versions let the system deliver it anywhere between triggerAtMillis and
            // triggerAtMillis + window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent
                );
            } else {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis, window, pendingIntent);
            }

            // The entry is stored only after arming succeeds; if any step throws, the stack trace
            // is printed and nothing is recorded.
            alarms.put(id, new ScheduledAlarm(pendingIntent, callback, repeating, alarmMode, window));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids that are unknown or already fired as one-off alarms are ignored.
     */
    public void cancel(int id) {
        ScheduledAlarm alarm = alarms.get(id);
        if (alarm != null) {
            alarmManager.cancel(alarm.pendingIntent);
            alarms.remove(id);
        }
    }

    private class ScheduledAlarm {
        PendingIntent pendingIntent;
        AlarmCallback callback;
        boolean repeating;
        long interval;

        ScheduledAlarm(PendingIntent intent, AlarmCallback callback, boolean repeating, int extras, long interval) {
            this.pendingIntent = intent;
            this.callback = callback;
            this.repeating = repeating;
            this.interval = interval;
        }
    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (action.equals(intent.getAction())) {
                // A missing extra yields -1, which matches no stored entry, so the broadcast does
                // nothing.
                int id = intent.getIntExtra(StringDecoder.decode(""), -1);
                ScheduledAlarm alarm = alarms.get(id);

                if (alarm != null) {
                    // Repeating alarms are re-armed at now + interval on Android M and later only,
                    // so a window of 300000 makes the next delivery five minutes after this one.
                    if (!alarm.repeating) {
                        alarms.remove(id);
                    } else {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarm.interval, alarm.pendingIntent);
                            }
                        } catch (Throwable ignored) {

                        }
                    }

                    Objects.requireNonNull((AlarmCallback) alarm.callback);

                    // Ad loading and the JSON report run only when the ad SDK has an app context;
                    // the log line below runs either way.
                    if (AdSdk.getAppContext() != null) {
                        AdLoaderHub.getInstance().startAll();

                        JSONObject jsonObject = new JSONObject();
                        AdStatReporter.reportJson(StringDecoder.decode(""), jsonObject);
                    }

                    AdRefreshScheduler.logEvent(AdRefreshScheduler.currentTimeString() + StringDecoder.decode(""));
                }
            }
        }
    }

    public interface AlarmCallback {
    }
}
