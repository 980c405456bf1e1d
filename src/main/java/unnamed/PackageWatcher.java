/*
 * Downloads an installer file through the system DownloadManager and, once that download succeeds,
 * opens the package installer for it. getInstance creates one watcher on the application context.
 * Its constructor reloads the set of package names still waiting for install from shared
 * preferences and registers a PACKAGE_ADDED receiver that is given this watcher. watch adds the
 * downloaded package's name to that set, and the set is written back through
 * onPendingPackagesChanged, which code in this package also reaches through the static accessors.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.xm.ark.base.utils.device.AppUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads an app's installer for a web page, opens the installer when the download is done, and opens the app
 * once it is installed (the packages waiting for their install are kept across restarts).
 */
public class PackageWatcher {
    private static final String PREFS = "scenesdk_package_watcher";
    private static final String KEY_PENDING = "pending_packages";
    private static volatile PackageWatcher instance;

    private final Context context;
    private final Set<String> pendingPackages;

    private PackageWatcher(Context context) {
        this.context = context;
        // Copied because the set returned by getStringSet must not be modified in place.
        pendingPackages = new HashSet<>(prefs().getStringSet(KEY_PENDING, new HashSet<>()));
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // PACKAGE_ADDED broadcasts carry a package: data URI, so without this scheme the filter
        // would match none of them.
        filter.addDataScheme("package");
        ContextCompat.registerReceiver(context, new PackageChangeReceiver(this), filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public static PackageWatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (PackageWatcher.class) {
                if (instance == null) {
                    // The application context is kept so the singleton holds no activity.
                    instance = new PackageWatcher(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live set rather than a copy, so a caller that changes it must call
     * onPendingPackagesChanged to persist the change.
     */
    static Set<String> getPendingPackages(PackageWatcher watcher) {
        return watcher.pendingPackages;
    }

    static void onPendingPackagesChanged(PackageWatcher watcher) {
        // A fresh copy is stored so later changes to the live set do not alias what
        // SharedPreferences holds; apply writes asynchronously.
        watcher.prefs().edit().putStringSet(KEY_PENDING, new HashSet<>(watcher.pendingPackages)).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Downloads {@code url} to {@code fileName} and installs it.
     *
     * @param packageName the app the file installs, or null to read it from the downloaded file
     * @param silent      true: no download notification
     */
    public void watch(String url, String fileName, String packageName, boolean silent) {
        // An app-specific external folder, so the file stays private to the app's storage area.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDestinationUri(Uri.fromFile(file))
                .setNotificationVisibility(silent ? DownloadManager.Request.VISIBILITY_HIDDEN
                        : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The id returned here is the only link between this request and the completion receiver
        // below.
        long downloadId = manager.enqueue(request);
        ContextCompat.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE fires for every download the app finishes, so other ids
                // are ignored; the default -1 never matches an enqueued id.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregisters on its own download's completion, success or not, so each watch call
                // handles exactly one completion.
                c.unregisterReceiver(this);
                try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                    // A missing row or any status other than STATUS_SUCCESSFUL (for example, a
                    // failed download) ends here: nothing is recorded and no installer opens.
                    if (cursor == null || !cursor.moveToFirst()
                            || cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                            != DownloadManager.STATUS_SUCCESSFUL) {
                        return;
                    }
                }
                // If the archive cannot be parsed, pkg stays null: the installer still opens, but
                // the package is not tracked.
                String pkg = packageName;
                if (pkg == null) {
                    PackageInfo info = c.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
                    pkg = info == null ? null : info.packageName;
                }
                if (pkg != null) {
                    // Adding a name already in the set changes nothing, but the set is saved again
                    // anyway.
                    pendingPackages.add(pkg);
                    onPendingPackagesChanged(PackageWatcher.this);
                }
                try {
                    // Failures to open the installer (for example, no activity can handle the
                    // intent) are swallowed, and the package stays pending.
                    c.startActivity(AppUtils.createInstallIntent(c, file));
                } catch (Exception ignored) {
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
    }
}
