/*
 * Downloads a config file from a URL into the app's files directory. start packs the url and file
 * name into an intent; onStartCommand puts the defaults in for missing values and runs download on
 * a new thread, then stops the service for that start id. download writes into a side file next to
 * the target and renames it onto the target only after the whole body is written, so a failed
 * request never leaves a half-written target.
 */
package com.test.rommatch.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the ROM permission config into the app's files so that the next match reads the newest one.
 */
public class PermissionDownloadService extends Service {
    private static final String EXTRA_URL = StringDecoder.decode("");
    private static final String EXTRA_FILE = StringDecoder.decode("");
    private static final String DEFAULT_URL = StringDecoder.decode("");
    private static final String DEFAULT_FILE = StringDecoder.decode("");

    /** Starts a download; a null url or file name means the default config. */
    public static void start(Context context, String url, String fileName) {
        Intent intent = new Intent(context, PermissionDownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FILE, fileName);
        try {
            // If the system refuses the start, the exception is only printed, so the caller gets
            // no sign that nothing will be fetched.
            context.startService(intent);
        } catch (Exception e) {
            // not allowed to start a service from the background
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent is treated like missing extras, so both defaults are used.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        String fileName = intent == null ? null : intent.getStringExtra(EXTRA_FILE);
        final String source = TextUtils.isEmpty(url) ? DEFAULT_URL : url;
        final File target = new File(getFilesDir(), TextUtils.isEmpty(fileName) ? DEFAULT_FILE : fileName);
        // Nothing is fetched when there is no source or the target path is a directory, since no
        // file can be written there.
        if (TextUtils.isEmpty(source) || target.isDirectory()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            download(source, target);
            // stopSelf with this start id ends the service only if no later start came in; a later
            // start keeps it alive until its own thread stops it.
            stopSelf(startId);
        }).start();
        // If the process is killed mid-download the system does not restart the service, and that
        // download is lost.
        return START_NOT_STICKY;
    }

    private static void download(String source, File target) {
        HttpURLConnection connection = null;
        File temp = new File(target.getPath() + StringDecoder.decode(""));
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            // Any non-200 reply returns before the side file is opened; the finally block still
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            // Both streams are closed before the rename, so the side file is complete when it
            // replaces the target.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // If the rename fails, the side file is removed and the target keeps its earlier
            // content.
            if (!temp.renameTo(target)) {
                temp.delete();
            }
        } catch (Exception e) {
            // A bad URL or an I/O error drops whatever partial side file was written.
            temp.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
