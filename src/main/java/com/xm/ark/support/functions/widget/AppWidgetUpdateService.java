/*
 * Runs as an unbound service that turns widget click intents into statistics reports and log
 * lines, and holds a handler that refreshes all widgets every 3 seconds once a message with what 1
 * is posted to it. onStartCommand reads the click type from the intent extras. The 1x1 type
 * reports inline and the 3x1 type goes through reportWidgetEvent. onDestroy removes pending
 * message 1 so the refresh loop stops with the service.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;

public class AppWidgetUpdateService extends Service {
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");

    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each message 1 updates all widgets and then reposts itself 3000 ms later, so a
            // single posted message keeps the loop running until removeMessages(1) is called.
            if (msg.what == 1) {
                NewAppWidget.updateAllWidgets(AppWidgetUpdateService.this);
                sendEmptyMessageDelayed(1, 3000);
            }
        }
    };

    private void reportWidgetEvent() {
        StatisticsManager.getInstance(AppWidgetUpdateService.this).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.logMessage(NewAppWidget.TAG, StringDecoder.decode(""));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
        // Drops the queued refresh so the handler stops updating widgets after the service is
        // gone.
        handler.removeMessages(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);

        String tag = NewAppWidget.TAG;
        StringDecoder.decode("");
        // a sticky restart delivers a null intent
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            String type = extras.getString(EXTRA_TYPE);
            String targetActivityName = extras.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            boolean startLaunchActivity = extras.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);
            // Calling equals on the constant keeps a missing type (null) from throwing, and types
            // other than the two click constants are ignored.
            if (TYPE_1X1_CLICK.equals(type)) {
                StatisticsManager.getInstance(AppWidgetUpdateService.this).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
                Logger.logMessage(tag, StringDecoder.decode(""));
            } else if (TYPE_3X1_CLICK.equals(type)) {
                reportWidgetEvent();
            }

        }

        // Defers to the Service default return value, which decides how the system restarts the
        // service.
        return super.onStartCommand(intent, flags, startId);
    }
}
