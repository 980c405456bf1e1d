/*
 * Sets up crash reporting through CrashReporter and keeps it in step with a boolean flag in the
 * default shared preferences. init creates an instance, registers it as a preference listener,
 * then reads the flag. When the flag is set, showCrashNotification configures the reporter with a
 * URI, notification mode and a bundle of icon and string resource IDs, then registers it and
 * prompts the user. Later changes to the flag either re-run that setup or restore the default
 * handler.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashLogger;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * 程序崩溃信息处理类
 */

public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG                  = StringDecoder.decode("");
    /**
     * These are the bundle keys under which showCrashNotification stores resource IDs before
     * passing the bundle to CrashReporter through setExtras.
     */
    public final static String KEY_SMALL_ICON       = StringDecoder.decode("");
    public final static String KEY_TICKER_TEXT      = StringDecoder.decode("");
    public final static String KEY_TITLE            = StringDecoder.decode("");
    public final static String KEY_TEXT             = StringDecoder.decode("");
    public final static String KEY_DIALOG_ICON      = StringDecoder.decode("");
    public final static String KEY_DIALOG_TITLE     = StringDecoder.decode("");
    public final static String KEY_DIALOG_TEXT      = StringDecoder.decode("");

    // decoded values here are not used
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * This is the preference key for the enabled flag, read both in init and in the change
     * listener.
     */
    private final static String KEY_ENABLED         = StringDecoder.decode("");

    /**
     * Set only by init, which also fills preferences; showCrashNotification depends on both.
     */
    private Context context                         = null;
    SharedPreferences preferences                   = null;

    private void showCrashNotification() {
        CrashLogger.debug(TAG, StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));

        CrashReporter customCrashReportManager = CrashReporter.getInstance();
        // The URI is assembled from a decoded prefix, the value of getCrashUrl and a decoded
        // suffix.
        Uri uri = Uri.parse(StringDecoder.decode("") + getCrashUrl() + StringDecoder.decode(""));
        customCrashReportManager.handleUri(uri);
        customCrashReportManager.setInteractionMode(ReportingInteractionMode.NOTIFICATION);
        Bundle localCrashReportDialogExtras = new Bundle();
        // The icons come from system drawables, while the ticker, title and body texts are the
        // app's own string resources.
        localCrashReportDialogExtras.putInt(KEY_SMALL_ICON, android.R.drawable.stat_notify_error);
        localCrashReportDialogExtras.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        localCrashReportDialogExtras.putInt(KEY_TITLE, R.string.crash_notif_title);
        localCrashReportDialogExtras.putInt(KEY_TEXT, R.string.crash_notif_text);
        localCrashReportDialogExtras.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        localCrashReportDialogExtras.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        localCrashReportDialogExtras.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        customCrashReportManager.setExtras(localCrashReportDialogExtras);
        // The application context is passed so the reporter does not keep the caller's context.
        customCrashReportManager.register(context.getApplicationContext());
        customCrashReportManager.promptUser();
    }


    /**
     * @param ctx context
     */
    public static void init(Context ctx) {
        CrashReportInitializer instance = new CrashReportInitializer();
        instance.context = ctx;
        instance.preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // The listener is registered before the flag is read, so any change after init reaches
        // onSharedPreferenceChanged.
        instance.preferences.registerOnSharedPreferenceChangeListener(instance);

        // A missing key reads as true; this false default applies only when getBoolean throws,
        // such as when a non-boolean value is stored under the key.
        boolean enabled = false;
        try {
            enabled = instance.preferences.getBoolean(KEY_ENABLED, true);
        } catch (Exception e) {}

        if (enabled) {
            instance.showCrashNotification();
        } else {
            // When disabled at startup, only a log line is written, because no handler has been
            // installed yet.
            CrashLogger.debug(TAG, StringDecoder.decode("") + instance.context.getPackageName() + StringDecoder.decode(""));
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key are ignored, and the flag is re-read from the same preferences
        // object the listener was registered on.
        if (KEY_ENABLED.equals(key)) {
            Boolean enabled = false;
            try {
                enabled = preferences.getBoolean(KEY_ENABLED, true);
            } catch (Exception e) {}

            // Each switch back to true repeats the full setup, including register and promptUser.
            if (enabled) {
                showCrashNotification();
            } else {
                // Switching the flag off puts back the default uncaught-exception handling through
                // CrashReporter.
                CrashReporter.getInstance().restoreDefaultHandler();
            }
        }
    }

    /**
     * Supplies the middle part of the crash URI built in showCrashNotification.
     */
    public String getCrashUrl() {
        return StringDecoder.decode("");
    }
}
