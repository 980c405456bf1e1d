/*
 * Static helpers that read device and app facts (permission state, brand, CPU ABIs, app label,
 * network availability), next to a set of native methods. A PackageManager is cached in a static
 * field on first use and reused by hasPermission and getAppName. Several helpers catch any
 * Throwable and return a default or an empty string instead of throwing. getValue reads a string
 * map such as systemProps and returns an empty string when the key is absent.
 */
package com.zx.network;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import unnamed.AdStringUtils;

public class DeviceInfo {

    public static DeviceProfile deviceInfo;

    public static PackageManager packageManager;
    public static HashMap<String, String> systemProps = new HashMap<>();

    /**
     * The result comes from the package manager's check for this app's package name; if the check
     * throws, for example on a null context, the error is logged at level 4 and defaultValue is
     * returned instead.
     */
    public static boolean hasPermission(final Context context, final String permission, final boolean defaultValue) {

        try {
            return getPackageManager(context).checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            try {
                // Logging has its own try so that a failure in the logger chain falls back to
                // printing the stack trace, and defaultValue is still returned.
                Logger2.instance.logger.config.printer.log(4, null, null, t);
            } catch (Throwable t2) {
                t2.printStackTrace();
            }
            return defaultValue;
        }

    }

    public static String getBrand() {
        try {
            String brand = Build.BRAND;
            // Build.MANUFACTURER is used when the brand is empty or equals a decoded string.
            return TextUtils.isEmpty(brand) || brand.equals(StringDecoder.decode("")) ? Build.MANUFACTURER : brand;
        } catch (Throwable t) {
            Logger2.logThrowable(t);
            return "";
        }
    }

    /** Text that describes this device's hardware (brand, device, ABIs). */
    public static String getDeviceInfo() {
        // The three parts are joined with no separator, as brand, then device, then the joined ABI
        // list.
        return getBrand() + Build.DEVICE + getCpuAbi();
    }

    public static String getAppName(final Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(getPackageManager(context)));
        } catch (Throwable t) {
            return "";
        }
    }

    /** The class of that name, or null. */
    public static Class<?> findClass(final String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    public static PackageManager getPackageManager(final Context context) {
        // Only the first context passed fills the cache; later calls return that same manager
        // whatever context they pass.
        if (DeviceInfo.packageManager == null) {
            DeviceInfo.packageManager = context.getPackageManager();
        }
        return DeviceInfo.packageManager;
    }

    public static String getCpuAbi() {
        String[] supportedABIS = Build.SUPPORTED_ABIS;
        String abis = "";
        // A null or empty ABI array leaves the result as an empty string.
        if ((supportedABIS != null) && (supportedABIS.length > 0)) {
            for (String abi : supportedABIS) {
                // Each ABI is added to the running string through AdStringUtils, in the order the
                // platform lists them.
                abis = AdStringUtils.appendToString("", AdStringUtils.concatBuilder(abis, abi));
            }
        }
        return abis;
    }


    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkAvailable(final Context context, boolean defaultValue) {
        try {
            // A null ConnectivityManager or any other error lands in the catch and returns
            // defaultValue, while having no active network returns false.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(""))).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    public static String getValue(final HashMap<String, String> map, final String key) {
        // containsKey is checked first, so an absent key yields an empty string, but a key present
        // with a null value yields null.
        return map.containsKey(key) ? map.get(key) : "";
    }

    @Java2C.Method2C
    @TargetApi(Build.VERSION_CODES.O)
    public static native String a();

    @Java2C.Method2C
    public static native String a(final Context context);

    @Java2C.Method2C
    public static native String a(final String name);

    @Java2C.Method2C
    public static native PackageInfo b(final String packageName);

    @Java2C.Method2C
    public static native String b(final Context context);

    @Java2C.Method2C
    public static native DeviceProfile d(final Context context);

    @Java2C.Method2C
    public static native String d();

    @Java2C.Method2C
    public static native long e(final Context context);

    @Java2C.Method2C
    public static native String e();

    @Java2C.Method2C
    public static native String f();

    @Java2C.Method2C
    private static native boolean f(final Context context);

    @Java2C.Method2C
    public static native String g();

    @Java2C.Method2C
    public static native long h();

    @Java2C.Method2C
    public static native boolean i();
}
