/*
 * Supplies a Glide cache signature key for the running package, built from the app's version code
 * so that cached images are tied to the installed version. Keys are kept in a static concurrent
 * map for the life of the process, and one key is stored per package name. If the package info
 * can't be read, a random UUID is used instead, so that key changes on every process start but
 * stays fixed until then.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 用于本地缓存生成的{@link com.bumptech.glide.load.Key}。
 */

public final class AppVersionKeyCache {
    /**
     * Keyed by package name and never cleared, so the first key stored for a package is the one
     * returned for the rest of the process.
     */
    private static final ConcurrentMap<String, com.bumptech.glide.load.Key> cache = new ConcurrentHashMap<>();

    @NonNull
    public static com.bumptech.glide.load.Key getAppVersionKey(@NonNull Context context) {
        final String packageName = context.getPackageName();
        com.bumptech.glide.load.Key key = cache.get(packageName);
        if (key == null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /*flags*/);
            } catch (PackageManager.NameNotFoundException e) {
                context.getPackageName();
            }

            // Example: versionCode 42 gives the key value "42", so a new install with a higher
            // code gets a new signature and old cached entries stop matching.
            final String versionCode = packageInfo != null
                    ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            key = new com.bumptech.glide.signature.ObjectKey(versionCode);
            // Two threads can both miss and build a key; putIfAbsent keeps whichever was stored
            // first, and the other caller switches to it so every caller gets the same key.
            com.bumptech.glide.load.Key existing = cache.putIfAbsent(packageName, key);
            if (existing != null) {
                key = existing;
            }
        }
        return key;
    }
}
