/*
 * Builds the send-or-cancel dialog from CrashReporter's extras and the report file named in the
 * launching intent. Confirming starts sendReport on a new thread and closes the screen at once.
 * Cancel, back or tapping outside just close it.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.quavafen.callshow.StringDecoder;

/**
 * Opened from the crash notification: asks the user whether to send the crash report, with the
 * icon, title and text the reporter's extras name.
 */
public class CrashReportDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CrashReporter reporter = CrashReporter.getInstance();
        final String reportFile = getIntent().getStringExtra(StringDecoder.decode(""));
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1008);
        Bundle extras = reporter.extras;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setIcon(extras.getInt(StringDecoder.decode(""), android.R.drawable.ic_dialog_info))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Runs on a new thread so finish() need not wait for the report to be sent.
                    new Thread(() -> CrashReporter.sendReport(reporter, getApplicationContext(), reportFile)).start();
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish());
        int title = extras.getInt(StringDecoder.decode(""));
        // getInt returns 0 when the extra is missing, so the title (and the message below) is set
        // only when a resource id was given, while the icon falls back to ic_dialog_info instead.
        if (title != 0) {
            builder.setTitle(title);
        }
        int text = extras.getInt(StringDecoder.decode(""));
        if (text != 0) {
            builder.setMessage(text);
        }
        builder.show();
    }
}
