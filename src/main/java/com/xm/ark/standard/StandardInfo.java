/*
 * Builds a text listing every permission the app's manifest requests, one per line. Each is
 * followed by " +" if granted or " -" if not, checked through the SDK's application context.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.xm.ark.adcore.core.AdSdk;

/** What the debug tools show of the app's standard check: each permission the app asks for and whether it has it. */
public final class StandardInfo {
    private StandardInfo() {
    }

    public static String getInfo() {
        Context context = AdSdk.getAppContext();
        // Before the SDK has an app context, an empty string is returned.
        if (context == null) {
            return "";
        }
        StringBuilder info = new StringBuilder();
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // An app requesting no permissions has a null array here, giving an empty result.
            if (packageInfo.requestedPermissions != null) {
                for (String permission : packageInfo.requestedPermissions) {
                    boolean granted = ContextCompat.checkSelfPermission(context, permission)
                            == PackageManager.PERMISSION_GRANTED;
                    // For example, a granted android.permission.CAMERA yields the line
                    // "android.permission.CAMERA +".
                    info.append(permission).append(granted ? " +" : " -").append('\n');
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return info.toString();
    }
}
