/*
 * A singleton ContentObserver on the ENABLED_ACCESSIBILITY_SERVICES secure setting. startWatching
 * and stopWatching register and unregister it on the app's content resolver, and the watching flag
 * makes repeated calls do nothing. On each change, onChange asks RomChecker whether accessibility
 * is on; if it is, watching stops and PermissionListActivity is brought to the front.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.RomChecker;

/**
 * Watches the accessibility settings while the user is sent there to switch the service on, and brings
 * the permission list back to the front once accessibility is on.
 */
public final class SettingsWatcher extends ContentObserver {
    private static final SettingsWatcher INSTANCE = new SettingsWatcher();
    private boolean watching;

    private SettingsWatcher() {
        // A main-looper Handler, so onChange runs on the main thread.
        super(new Handler(Looper.getMainLooper()));
    }

    public static SettingsWatcher getInstance() {
        return INSTANCE;
    }

    public void startWatching() {
        if (!watching) {
            Utils.getApp().getContentResolver().registerContentObserver(
                    Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), false, this);
            watching = true;
        }
    }

    public void stopWatching() {
        if (watching) {
            Utils.getApp().getContentResolver().unregisterContentObserver(this);
            watching = false;
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        if (RomChecker.isAccessibilityEnabled()) {
            // Stopping first means later changes to the setting do not reopen the list.
            stopWatching();
            Context context = Utils.getApp();
            // NEW_TASK is required when starting from the application context; REORDER_TO_FRONT
            // reuses an existing list activity in the task instead of stacking a new one.
            context.startActivity(new Intent(context, PermissionListActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }
}
