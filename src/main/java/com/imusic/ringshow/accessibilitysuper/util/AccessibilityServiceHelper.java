package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the user to the accessibility settings for the automatic repair and keeps the pages that
 * wait for it.
 */
public class AccessibilityServiceHelper {
    private static final AccessibilityServiceHelper INSTANCE = new AccessibilityServiceHelper();
    private final List<WeakReference<?>> listeners = new ArrayList<>();
    private Context context;
    private boolean settingsOpen;

    public static AccessibilityServiceHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (context == null) {
            context = Utils.getApp();
        }
    }

    public void addListener(WeakReference<?> listener) {
        listeners.add(listener);
    }

    /** Opens the accessibility settings in a new task. */
    public void openSettings() {
        init();
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            settingsOpen = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The user is back from the settings. */
    public void resumeWatching() {
        settingsOpen = false;
    }

    public void release() {
        listeners.clear();
        settingsOpen = false;
    }
}
