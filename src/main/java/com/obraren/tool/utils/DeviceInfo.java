/*
 * Collects device details through static methods: an IMEI read through TelephonyManager, a WebView
 * user agent, model, brand, OS version, and a numeric ROM type chosen by probing property keys.
 * The IMEI and user agent live in static fields, so the first non-empty result is reused by later
 * calls. getRomType reads a properties file under the system root on API 25 and below, and
 * otherwise asks getSystemProperty, which calls a get(String, String) method by reflection on a
 * class loaded by name. A failed lookup there yields the default value.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 获取设备相关信息
 **/
public class DeviceInfo {

    /**
     * Starts empty, and getImei treats empty as not yet read, so a device that reports an empty or
     * null id is queried again on every call.
     */
    private static String imei = "";

    /**
     * Stays null until getUserAgent succeeds on the main thread; callers on other threads get null
     * until that has happened.
     */
    private static String userAgent;

    //<editor-fold defaultstate="collapsed" desc="rom id">

    private static final String keyRomIdentityA = com.quavafen.callshow.StringFog.decrypt("");
    /**
     * The identity keys A to C (A is declared on the line above) mark ROM type 2 in getRomType.
     */
    private static final String keyRomIdentityB = com.quavafen.callshow.StringFog.decrypt("");
    private static final String keyRomIdentityC = com.quavafen.callshow.StringFog.decrypt("");
    /**
     * The version marker key counts as a hit only when its value contains keyRomVersionValue;
     * being present is not enough.
     */
    private static final String keyRomVersionMarker = com.quavafen.callshow.StringFog.decrypt("");
    private static final String keyRomVersionValue = com.quavafen.callshow.StringFog.decrypt("");
    private static final String keyRomFlagA = com.quavafen.callshow.StringFog.decrypt("");
    private static final String keyRomFlagB = com.quavafen.callshow.StringFog.decrypt("");
    private static final String keyRomFlagC = com.quavafen.callshow.StringFog.decrypt("");
    private static final String keyRomFlagD = com.quavafen.callshow.StringFog.decrypt("");
    private static final String keyRomFlagE = com.quavafen.callshow.StringFog.decrypt("");
    private static final String keyRomFlagF = com.quavafen.callshow.StringFog.decrypt("");
    private static final String keyRomFlagG = com.quavafen.callshow.StringFog.decrypt("");
    private static final String keyRomFlagH = com.quavafen.callshow.StringFog.decrypt("");
    private static final String keyRomFlagI = com.quavafen.callshow.StringFog.decrypt("");

    //</editor-fold>

    /**
     * 获取IMEI
     * 调用该方法之前需要运行时申请相应权限
     *
     * @param context 上下文
     * @return IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // A cached non-empty id is returned without touching TelephonyManager.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        // From Android Q on, the method returns an empty string at once and caches nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android Q 已读取不到imei
            return "";
        }

        // Without the permission grant, the method returns an empty string and caches nothing, so
        // a call made after the grant reads the id.
        if (ContextCompat.checkSelfPermission(context, com.quavafen.callshow.StringFog.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(com.quavafen.callshow.StringFog.decrypt(""));
        // getImei is used from API 26 (O) upward and getDeviceId below it; either result is stored
        // in imei, so the cache holds whatever the device reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imei = tm.getImei();
        } else {
            imei = tm.getDeviceId();
        }
        return imei;
    }

    /**
     * A WebView is created only on the main thread; off it, the cached value or null is returned
     * without trying. An exception from WebView creation is printed and leaves userAgent unset, so
     * a later main-thread call retries.
     */
    public static String getUserAgent(Context context) {

        // web container initial ua and then cached for further use
        if (TextUtils.isEmpty(userAgent) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                WebView webview = new WebView(context);
                userAgent = webview.getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return userAgent;
    }

    /**
     * 获取机型
     *
     * @return 机型
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 根据系统属性判断 ROM 类型，返回对应的类型编号，默认 1
     */
    public static int getRomType() {
        // Checks key groups in a fixed order and returns the first match. On API 25 and below the
        // order is 2, 5, 3, 6; above it the order is 3, 2, 5, 6. So a device matching both the
        // type-3 and type-2 keys gets 2 on old releases and 3 on newer ones. No match, or any
        // exception, gives 1.
        InputStream is = null;
        Properties properties = null;
        try {
            // In this branch a key is a hit when it is present at all (non-null); the newer branch
            // counts only non-empty values.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                is = new FileInputStream(new File(Environment.getRootDirectory(), com.quavafen.callshow.StringFog.decrypt("")));
                properties = new Properties();
                // 读取属性文件
                properties.load(is);

                if (properties.getProperty(keyRomIdentityA) != null ||
                        properties.getProperty(keyRomIdentityB) != null ||
                        properties.getProperty(keyRomIdentityC) != null) {
                    return 2;
                }

                // && binds tighter than ||, so the marker must both exist and contain
                // keyRomVersionValue, while flags A to C count on presence alone.
                if (properties.getProperty(keyRomVersionMarker) != null && properties.getProperty(keyRomVersionMarker).contains(keyRomVersionValue)
                        || properties.getProperty(keyRomFlagA) != null ||
                        properties.getProperty(keyRomFlagB) != null ||
                        properties.getProperty(keyRomFlagC) != null) {
                    return 5;
                }

                if (properties.getProperty(keyRomFlagD) != null ||
                        properties.getProperty(keyRomFlagE) != null ||
                        properties.getProperty(keyRomFlagF) != null) {
                    return 3;
                }

                if (properties.getProperty(keyRomFlagG) != null ||
                        properties.getProperty(keyRomFlagH) != null) {
                    return 6;
                }

                // keyRomFlagI gives the same 6 as flags G and H; the newer branch folds all three
                // into one condition.
                if (properties.getProperty(keyRomFlagI) != null) {
                    return 6;
                }

            } else {
                if (!TextUtils.isEmpty(getSystemProperty(keyRomFlagD, "")) ||
                        !TextUtils.isEmpty(getSystemProperty(keyRomFlagE, "")) ||
                        !TextUtils.isEmpty(getSystemProperty(keyRomFlagF, ""))) {

                    return 3;
                }

                if (!TextUtils.isEmpty(getSystemProperty(keyRomIdentityA, "")) ||
                        !TextUtils.isEmpty(getSystemProperty(keyRomIdentityB, "")) ||
                        !TextUtils.isEmpty(getSystemProperty(keyRomIdentityC, ""))) {

                    return 2;
                }

                // The marker key is fetched twice, once for the emptiness check and once for
                // contains.
                if (!TextUtils.isEmpty(getSystemProperty(keyRomVersionMarker, "")) && getSystemProperty(keyRomVersionMarker, "").contains(keyRomVersionValue) ||
                        !TextUtils.isEmpty(getSystemProperty(keyRomFlagA, "")) ||
                        !TextUtils.isEmpty(getSystemProperty(keyRomFlagB, "")) ||
                        !TextUtils.isEmpty(getSystemProperty(keyRomFlagC, ""))) {

                    return 5;
                }

                if (!TextUtils.isEmpty(getSystemProperty(keyRomFlagG, "")) ||
                        !TextUtils.isEmpty(getSystemProperty(keyRomFlagH, ""))||
                        !TextUtils.isEmpty(getSystemProperty(keyRomFlagI, ""))) {
                    return 6;
                }
            }

            // Reached when no key group matched.
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the stream is closed and the properties cleared even after
            // a return from inside the try; a close failure is printed and does not change the
            // result.
            try {
                if (is != null) {
                    is.close();
                }

                if (properties != null) {
                    properties.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only after an exception in the try block has been printed; the ROM type then
        // defaults to 1.
        return 1;
    }

    /**
     * invoke gets c, the Class object, as its receiver, which works only if the looked-up method
     * is static. Any failure, including a missing class or method, an invocation error or a
     * non-String result, returns defaultValue.
     */
    private static String getSystemProperty(String name, String defaultValue) {
        try {
            Class<?> c = Class.forName(com.quavafen.callshow.StringFog.decrypt(""));

            Method get = c.getMethod(com.quavafen.callshow.StringFog.decrypt(""), String.class, String.class);

            return (String) (get.invoke(c, name, defaultValue));
        } catch (Exception e) {
            //属性获取失败返回默认值
            return defaultValue;
        }
    }

    /**
     * 获取品牌
     *
     * @return 品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取系统版本号
     *
     * @return 系统版本号
     */
    public static String getOsVersion() {
        // When AppSystemUtils.checkReflectionMatch() is true, the value returned is whatever
        // AppSystemUtils.getCallerMethodName() yields, not Build.VERSION.RELEASE.
        if (AppSystemUtils.checkReflectionMatch()) {
            return AppSystemUtils.getCallerMethodName();
        }

        return Build.VERSION.RELEASE;
    }

}
