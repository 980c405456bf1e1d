/*
 * Collects device, app, network and locale facts for an Android app as static helpers. Several of
 * them keep their result in static fields: android id, IMEI, MAC, location, install time, the
 * tablet flag and the user agents. Later calls then skip the system query. Most lookups go through
 * Context system services or PackageManager and swallow failures, returning "", null, 0 or false
 * instead of throwing. Android id resolution flows from getAndroidId into getDeviceAndroidId, both
 * consulting the module service from ModuleService; the static caches have no synchronization, and
 * the user-agent getters return null until initUserAgent's background task has finished.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import unnamed.AdStringUtils;

/**
 * 设备信息工具类
 */
public class Machine {

    public static final boolean IS_SDK_ABOVE_KITKAT = true;

    /**
     * 是否是 pad
     */
    private static boolean sCheckTablet;
    /**
     * Holds the isPad result; it only means something once sCheckTablet is true, which isTablet
     * sets just before computing it.
     */
    private static boolean sIsTablet;
    /**
     * Set by initUserAgent right after scheduling the background lookup, so later calls return
     * early even while that lookup is still running or after it failed.
     */
    private static boolean sHasGetUA;

    /**
     * null means not yet fetched; getIMEI caches whatever it computed, including "" on API 29+, so
     * only a null result leads to a retry.
     */
    private static String sImei = null;
    /**
     * getMac caches only non-null results, so a null lookup is repeated on the next call while ""
     * stays cached.
     */
    private static String sMac = null;
    /**
     * Both user agents are filled asynchronously by initUserAgent and stay null until its worker
     * task completes.
     */
    private static String sUserAgentHttp;
    private static String sUserAgentWeb;

    /**
     * Stored as {longitude, latitude}, in that order, and set only once some provider returned a
     * last known fix.
     */
    private static double[] sLocation;
    /**
     * Zero means not cached; getInstallTime stores 0 when the package lookup fails, so that case
     * is retried.
     */
    private static long sfirstInstallTime;


    /**
     * Shared by getDeviceAndroidId and getAndroidId; an empty string stored here is returned as is
     * by both, while null keeps the lookup live.
     */
    private static String sAndroidId;

    /**
     * 通过调用 PackageManager 获取应用的版本名
     */
    public static String buildVersion(Context context) {
        try {
            // versionName of the app's own PackageInfo; any failure is printed and the method
            // falls through to "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Returns versionCode of the app's own PackageInfo, or the initial 0 when the lookup throws.
     */
    public static int buildVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取定位信息
     */
    public static double[] getLocation(Context context) {
        // Once a fix is found it is reused for the rest of the process, without re-checking
        // permissions or freshness.
        if (sLocation != null) {
            return sLocation;
        }
        // 检查是否有权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 location needs a runtime grant; null is returned only when neither of
            // the two decoded permissions is granted, so either one is enough.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }

        // 判断是否开启定位服务
        if (!isLocationServiceOpen(context)) {
            return null;
        }

        // Reached only when isLocationServiceOpen found at least one of its two providers enabled.
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        // getProviders(true) lists only enabled providers; each is asked for its cached last fix,
        // and no new location request is made.
        final List<String> providers = locationManager.getProviders(true); // 获取所有可用的位置提供器
        Location bestLocation = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            // A lower getAccuracy value means a smaller error radius, so a 20 m fix replaces a 150
            // m one; providers with no cached fix are skipped.
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location; // 找到精度最高的定位信息
            }
        }
        if (bestLocation != null) {
            // Longitude goes first in the cached array, latitude second.
            sLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            return sLocation;
        }
        // No fix from any provider returns null without caching, so the next call repeats the
        // whole lookup.
        return null;
    }

    /**
     * 获取运营商信息
     */
    public static String getCnUser(Context context) {
        // This decoded default is returned when context is null or the telephony lookup throws.
        String simOperator = StringDecoder.decode("");
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                // getSimOperator yields the SIM operator's MCC followed by its MNC as digits.
                simOperator = telephonyManager.getSimOperator();
            } catch (Throwable e) {
                //ignore
            }
        }
        return simOperator;
    }

    /**
     * 根据 android id 源生方法，获取对应的 android id,
     *
     * @param context app context
     * @return 可能为 null 或者长度为 0。调用者应该一直传入正确的参数
     */
    public static String getDeviceAndroidId(Context context) {
        // A cached value, even an empty one, short-circuits the disable check below.
        if (sAndroidId != null) {
            // 在第一次调用的过程中，已经从设备消费，查询过 android id 的信息
            return sAndroidId;
        }

        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // When the module service reports android id as disabled, "" is returned without caching,
        // so the flag is consulted again on each call until some value has been cached.
        if (service.isDisableAndroidId()) {
            return "";
        }
        if (context != null) {
            // Settings.Secure lookup by the decoded key; an empty result is cached, a null result
            // leaves the cache unset.
            sAndroidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
            return sAndroidId;
        }
        // null only when context is null and nothing has been cached yet.
        return null;
    }

    /**
     * 获取android id
     *
     * @return 可能为 null 或者长度为 0。调用者应该一直传入正确的参数
     */
    public static String getAndroidId(Context context) {

        {

            // In debug mode a value from AndroidIdUtils, keyed by the product id, takes priority
            // over the cache and is not cached itself.
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            // 调试模式
            if (service != null && service.isDebug()) {

                String diffuseAndroidId = AndroidIdUtils.getAndroidId(context, service.getPrdId());
                if (!TextUtils.isEmpty(diffuseAndroidId)) {
                    return diffuseAndroidId;
                }
            }

        }

        // Whatever getDeviceAndroidId cached earlier, "" included, wins here.
        if (sAndroidId != null) {
            // 已缓存过 android id
            return sAndroidId;
        }

        String deviceAndroidId = getDeviceAndroidId(context);
        // Only non-empty values are written back; getDeviceAndroidId may already have cached the
        // same value.
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            sAndroidId = deviceAndroidId;
        }
        // May be "", null when context is null, or the device id.
        return deviceAndroidId;
    }

    /**
     * 获取设备信息
     *
     * @param context context
     * @return 长度可能为 0
     */
    public static String getDisplay(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(metrics);

        int displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;
        // Width comes first, then the decoded separator, then height, so metrics of 1080 by 2340
        // give "1080", the separator, then "2340".
        return AdStringUtils.stringBuilderOf(displayWidth).append(StringDecoder.decode("")).append(displayHeight).toString();
    }

    /**
     * 获取设备信息 高度
     *
     * @param context context
     * @return 长度可能为 0
     */
    public static int getDisplayHeight(Context context) {
        // Same metrics query as getDisplay, returning only heightPixels as an int.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(metrics);
        int displayHeight = metrics.heightPixels;
        return displayHeight;
    }

    /**
     * 获取设备信息  宽度
     *
     * @param context context
     * @return 长度可能为 0
     */
    public static int getDisplayWidth(Context context) {
        // Same query as getDisplayHeight, returning widthPixels instead.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(metrics);
        int displayWidth = metrics.widthPixels;
        return displayWidth;
    }

    /**
     * 获取手机imei
     *
     * @param context context
     * @return 长度可能为 0
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // A cached value, "" included, is returned as is; only null triggers a fresh lookup.
        if (sImei != null) {
            if (!TextUtils.isEmpty(sImei)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            return sImei;
        }

        String imei = null;
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // From API 29 the device identifier is not read at all; "" is used and cached without any
        // system call.
        if (Build.VERSION.SDK_INT >= 29) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            imei = "";
        } else if (!service.isOnlyPreInit() &&
                ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // Reached only below API 29 when the module service is not in pre-init-only mode and
            // the decoded permission is granted.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));

            // getImei exists from API 26; older releases use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }
            // Whichever branch runs, the later assignment stores imei itself into sImei, so a null
            // result leaves the cache null and the next call retries.
            if (imei == null) {
                sImei = "";
                StringDecoder.decode("");
                StringDecoder.decode("");
            }else{
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            // Permission missing or pre-init-only mode: imei stays null, so nothing is cached and
            // the next call tries again.
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        sImei = imei;
        return imei;
    }

    /**
     * 获取手机IMSI
     *
     * @param context context
     * @return null 表示没有获取到 imsi 信息；其他情况为正常的 imsi 信息
     */
    public static String getIMSI(Context context) {
        // Subscriber id is read only below API 29 with the decoded permission granted;
        // getSubscriberId itself may return null.
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            return telephonyManager.getSubscriberId();
        }
        // The fallback is the decoded default, not null.
        return StringDecoder.decode("");
    }

    /**
     * 获取IP地址
     *
     * @param context context
     */
    public static String getIPAddress(Context context) {
        // Returned unchanged when there is no connection, the network type is neither mobile nor
        // Wi-Fi, or no address matches.
        String hostAddress = StringDecoder.decode("");
        Context appContext = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) appContext.
                getSystemService(StringDecoder.decode(""));
        if (cm == null) {
            return hostAddress;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            return hostAddress;
        }
        // On mobile data the first non-loopback IPv4 address found on any interface is returned,
        // whichever interface it belongs to.
        if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                     en.hasMoreElements(); ) {
                    final NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                         enumIpAddr.hasMoreElements(); ) {
                        final InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                // After a SocketException the Wi-Fi check below fails for a mobile network, so the
                // result is the default.
                e.printStackTrace();
            }

        }
        // On Wi-Fi the address comes from WifiInfo as an int and is turned into text by
        // intIP2StringIP.
        if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wm = (WifiManager) appContext.getSystemService(StringDecoder.decode(""));
            if (wm != null) {
                return intIP2StringIP(wm.getConnectionInfo().getIpAddress());
            }
        }
        return hostAddress;
    }

    public static long getInstallTime(Context context) {
        // Only a positive value counts as cached.
        if (sfirstInstallTime > 0) {
            return sfirstInstallTime;
        }

        long firstInstallTime = 0;

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Storing 0 is the same as not caching, so a failing lookup repeats on each call.
        sfirstInstallTime = firstInstallTime;
        return firstInstallTime;
    }

    /**
     * 获取联网状态
     *
     * @param context context
     * @return 可能返回 ""
     */
    public static String buildNetworkState(Context context) {
        // "" is returned when there is no active network or any exception occurs.
        String netType = "";
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return netType;
            }
            int nType = networkInfo.getType();
            // Wi-Fi maps to one decoded label, mobile subtypes map to grouped labels, and any
            // other type gets its own label.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode("");
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                switch (nSubType) {
                    // LTE alone forms its own group.
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode("");
                        break;
                    // These subtypes share one label; 17 is written as a literal for TD-SCDMA.
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case 17:  // TelephonyManager.NETWORK_TYPE_TD_SCDMA
                        netType = StringDecoder.decode("");
                        break;
                    // GPRS and EDGE share one label.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringDecoder.decode("");
                        break;
                    // UNKNOWN and every unlisted subtype fall to the default label.
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        netType = StringDecoder.decode("");
                        break;
                }
            } else {
                // Any active type other than Wi-Fi or mobile, such as Ethernet, ends here.
                netType = StringDecoder.decode("");
            }
        } catch (Exception ex) {
            //ignore
        }
        return netType;
    }

    public static int getNumberOfCPUCores() {
        // Counts processors available to the runtime, which can be fewer than the physical cores.
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getUserAgentHttp() {
        // null until initUserAgent's worker task has completed.
        return sUserAgentHttp;
    }

    public static String getUserAgentWeb() {
        return sUserAgentWeb;
    }

    public static void initUserAgent(final Context context) {
        // Two guards: the flag set on the first call and the presence of either cached agent.
        if (sHasGetUA) {
            return;
        }
        if (sUserAgentWeb != null || sUserAgentHttp != null) {
            return;
        }
        // The lookup runs on a global worker thread, not on the calling thread.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The HTTP agent comes from a decoded system property, the web agent from
                    // WebSettings.
                    sUserAgentHttp = System.getProperty(StringDecoder.decode(""));
                    sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        // The flag is set before the task runs, so a failed lookup is never retried in this
        // process.
        sHasGetUA = true;
    }

    public static boolean isHwPhone() {
        // Build.MANUFACTURER is trimmed and compared case-insensitively with two decoded names; a
        // null manufacturer is first replaced by a decoded default.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }
        if (StringDecoder.decode("").equalsIgnoreCase(manufacturer) ||
                StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkOK(Context context) {
        boolean isNetwork = false;
        try {
            ConnectivityManager cm;
            NetworkInfo networkInfo;
            if (context != null && (cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""))) != null && (networkInfo = cm.getActiveNetworkInfo()) != null && networkInfo.isConnected()) {
                isNetwork = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isNetwork;
    }

    /**
     * 判断是否开启开发者选项
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        // A missing setting reads as 0, meaning off; any non-zero value counts as on.
        return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
    }

    /**
     * 判断HW手机是否开启互传
     */
    public static boolean isOpenHwShare(Context context) {
        // Devices where isHwPhone is false always report false.
        if (!isHwPhone()) {
            return false;
        }
        boolean isOpen = false;
        try {
            // This getInt has no default, so a missing global setting throws
            // SettingNotFoundException, which is printed and yields false; only exactly 1 counts
            // as on.
            if (Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode("")) == 1) {
                isOpen = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    /**
     * 判断是否开启Usb 调试
     */
    public static boolean isOpenUsbDebug(Context context) {
        // Same pattern as isOpenDevelopmentSettings with another decoded key.
        return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
    }

    /**
     * 判断是否是平板电脑
     *
     * @return boolean
     */
    public static boolean isTablet(Context context) {
        // The first result is kept for the process lifetime; later configuration changes are not
        // re-read.
        if (sCheckTablet) {
            return sIsTablet;
        }
        sCheckTablet = true;
        sIsTablet = isPad(context);
        return sIsTablet;
    }

    public static boolean isWifiEnable(Context context) {
        if (context != null) {
            try {
                boolean isWifiConnected = false;
                // True only when the active network is connected and of Wi-Fi type; a Wi-Fi radio
                // that is on but not connected gives false.
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connManager != null) {
                    NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
                    if (activeInfo != null && activeInfo.isConnected()) {
                        if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            isWifiConnected = true;
                        }
                    }
                }
                return isWifiConnected;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取系统语言
     *
     * @param context context
     * @return 由语言与国家代码组成，均为小写
     */
    public static String language(Context context) {
        // The language always comes from the default Locale; only the country part may come from
        // the SIM.
        Locale locale = Locale.getDefault();
        String result = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                String sim = tm.getSimCountryIso();
                // A non-empty SIM country is combined with the locale language through the decoded
                // format; both are lowercased and passed language first.
                if (sim != null && !sim.equals("")) {
                    result = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(),
                            sim.toLowerCase());
                }
            }
        } catch (Throwable e) {
            //ignore
        }
        // Falls back to the locale's own country when the SIM gives nothing or the telephony
        // lookup throws.
        if (result == null || result.equals("")) {
            result = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(),
                    locale.getCountry().toLowerCase());
        }
        if (result == null) {
            result = StringDecoder.decode("");
        }
        return result;
    }

    /**
     * 获取国家 iso, 比如 us,cn
     *
     * @param context context
     * @return 国家缩写
     */
    public static String local(Context context) {
        String result = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                // The SIM country iso is returned as the system gives it.
                result = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
            //ignore
        }
        // Missing or empty SIM country falls back to the default locale's country, lowercased;
        // this can still be "" if the locale has no country.
        if (result == null || result.equals("")) {
            result = Locale.getDefault().getCountry().toLowerCase();
        }
        return result;
    }

    /**
     * 返回 MAC Address
     */
    public static String getMac(Context context) {
        if (sMac != null) {
            return sMac;
        }
        // Below API 23 the MAC comes from WifiInfo, on API 23 only from a shell command, from API
        // 24 from the interface's hardware address.
        int api = Build.VERSION.SDK_INT;
        String mac;
        if (api < Build.VERSION_CODES.M) {
            mac = getMacDefault(context);
        } else if (api < Build.VERSION_CODES.N) {
            mac = getMacAddress();
        } else {
            mac = getMacFromHardware();
        }
        if (mac != null) {
            sMac = mac;
        }
        return mac;
    }

    /**
     * Android 6.0 上通过执行命令读取 MAC 地址
     */
    private static String getMacAddress() {
        String line = "";
        String macSerial = null;
        try {
            // Runs the decoded command and keeps only the first line of its output, trimmed; the
            // result is null if there is no output or an IOException occurs.
            Process process = Runtime.getRuntime().exec(
                    StringDecoder.decode(""));
            InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(streamReader);

            // The loop ends at the first non-null line or at end of stream.
            for (; null != line; ) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    /**
     * 获取设备的MAC地址，这个方法会获取到可联网网卡的mac地址，会用到wifi权限
     */
    private static String getMacDefault(Context context) {
        // A null context gives "", while a failing getConnectionInfo gives null, so callers can
        // see two different empty results.
        if (context == null) {
            return "";
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Upper-cased with an English locale so the hex letters do not depend on the device
            // locale.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only interfaces whose name equals the decoded name, ignoring case, are examined.
                if (!nif.getName().equalsIgnoreCase(StringDecoder.decode(""))) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                // If the matching interface has no hardware address, the search ends with "".
                if (macBytes == null) {
                    return "";
                }

                StringBuilder macText = new StringBuilder();
                for (Byte macByte : macBytes) {
                    // Each byte is formatted with the decoded pattern; the for-each autoboxes it
                    // to Byte.
                    macText.append(String.format(StringDecoder.decode(""), macByte));
                }

                if (!TextUtils.isEmpty(macText)) {
                    // The final character of the joined text is removed before returning.
                    macText.deleteCharAt(macText.length() - 1);
                }
                return macText.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // No matching interface, or an exception while listing interfaces, gives "".
        return "";
    }

    private static boolean isPad(Context context) {
        // Size bits of LARGE or XLARGE count as a tablet; SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean isLocationServiceOpen(Context context) {
        // True if either of the two decoded providers is enabled.
        LocationManager service = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean gps = service.isProviderEnabled(StringDecoder.decode(""));
        boolean network = service.isProviderEnabled(StringDecoder.decode(""));
        return gps || network;
    }

    /**
     * The WifiInfo int holds the first octet in its lowest byte, so 0x0101A8C0 yields 192, 168, 1,
     * 1 in that order.
     */
    private static String intIP2StringIP(int ip) {
        StringBuilder stringbuilder = new StringBuilder();
        AdStringUtils.appendPart(stringbuilder, (ip & 0xff), "");
        AdStringUtils.appendPart(stringbuilder, ((ip >> 8) & 0xff), "");
        AdStringUtils.appendPart(stringbuilder, ((ip >> 16) & 0xff), "");
        // Masking with 0xff after the signed shift keeps only the top byte, so a negative int
        // still gives a value from 0 to 255.
        return stringbuilder.append((ip >> 24) & 0xff).toString();
    }


    public static boolean isStatAccessPermissionSet(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));

            appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
            // Counts as set only when the mode is exactly MODE_ALLOWED; every other mode returns
            // false.
            return appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName)
                    == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ex) {
            // Any failure, such as an unknown package or a missing service, is treated as not set.
            ex.printStackTrace();
            return false;
        }
    }

    // 根据 android id 末位字符的奇偶判断用户分组
    public static boolean userA(boolean isCn) {
        final Application application = ModuleService.getService(IModuleSceneAdService.class).getApplication();

        // Uses NetSeverUtils for the android id, not this class's getAndroidId; a null application
        // gives "" and so returns false.
        String androidIdStr = application == null ? "" : NetSeverUtils.getAndroidId(application);
        if (TextUtils.isEmpty(androidIdStr)) {
            return false;
        }
        // charAt gives a char whose code is tested, so '4' (52) is even and 'a' (97) odd; an even
        // last char gives true before the XOR, and isCn flips it: '4' with isCn true gives false.
        return (androidIdStr.charAt(androidIdStr.length() - 1) % 2 != 1) ^ isCn;
    }

    public static boolean singularUserA() {
        // With isCn fixed to true, the result is true exactly when the last character's code is
        // odd.
        return userA(true);
    }
}
