/*
 * Looks up an installed package's display label and icon through PackageManager, returning null
 * instead of throwing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * @description 应用信息
 */
@SuppressLint("NewApi")
public final class AppInfoUtils {

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context, String packageName) {
        // A null context or package name returns null before PackageManager is touched.
        if (context == null || packageName == null) return null;
        try {

            PackageManager mPackageManager = context.getPackageManager();
            // A package that is not installed makes getApplicationInfo throw, and the catch turns
            // that into null. A label that is not a String fails the cast and is caught the same
            // way.
            return (String) mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(packageName, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用icon
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || packageName == null) return null;
        try {
            PackageManager mPackageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = mPackageManager.getApplicationInfo(packageName, 0);
            // loadIcon gives the system default icon when the app declares none.
            return applicationInfo.loadIcon(mPackageManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
