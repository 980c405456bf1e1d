package com.xm.ark.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches the ad SDKs' pages: after {@link #startMonitor} it notes whether a page whose class name
 * contains one of the tags was opened, which {@link #stopMonitor} tells. It also remembers the last
 * resource id of each kind to see whether an ad was served again.
 */
public final class AdActionControl implements Application.ActivityLifecycleCallbacks {
    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, List<String>> monitorTags = new HashMap<>();
    private final Map<String, Boolean> monitorSeen = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String monitorId, List<String> tags) {
        monitorTags.put(monitorId, tags);
        monitorSeen.put(monitorId, false);
    }

    /** Ends the watch; true when a watched page was opened meanwhile. */
    public synchronized boolean stopMonitor(String monitorId) {
        monitorTags.remove(monitorId);
        Boolean seen = monitorSeen.remove(monitorId);
        return seen != null && seen;
    }

    /** Remembers the resource id of that kind; true when it equals the one remembered before. */
    public synchronized boolean saveResuourceId(String kind, String resourceId) {
        String last = lastResourceIds.put(kind, resourceId);
        return resourceId != null && resourceId.equals(last);
    }

    /** Click positions are not recorded by this SDK build, so no click counts as the same. */
    public boolean isClickSame() {
        return false;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String name = activity.getClass().getName();
        for (Map.Entry<String, List<String>> monitor : monitorTags.entrySet()) {
            List<String> tags = monitor.getValue();
            if (tags == null) {
                continue;
            }
            for (String tag : tags) {
                if (tag != null && name.contains(tag)) {
                    monitorSeen.put(monitor.getKey(), true);
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
