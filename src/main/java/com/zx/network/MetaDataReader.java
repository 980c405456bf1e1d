/*
 * Reads application meta-data from the manifest and derives values from it. getMetaData loads the
 * Bundle through PackageManager and caches it in AppConfig.pendingArgs, so later calls from every
 * method here reuse it. getMetaValues collects non-empty values whose keys start with a fixed
 * prefix, and loadChannel stores one entry as AppConfig.buildTag. getKey prefers
 * AppConfig.versionName, then a meta-data entry, and finally a value that the native a computes
 * from the package name, which needs a non-empty buildTag.
 */
package com.zx.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;

/**
 * 读取 AndroidManifest.xml 中 meta-data 的工具类
 */
public class MetaDataReader {

    /**
     * 读取 AndroidManifest.xml 中键以指定前缀开头的 meta-data
     *
     * @return JSONArray 格式，每个元素为一个非空的值
     */
    public static JSONArray getMetaValues() {
        // An empty array is returned when there is no meta-data or the package cannot be found.
        JSONArray result = new JSONArray();
        try {
            Bundle metaData = getMetaData(AppConfig.appContext);
            if (metaData == null) {
                return result;
            }

            // A Bundle does not specify key order, so the order of the array is not fixed.
            for (String key : metaData.keySet()) {
                if (key.startsWith(StringDecoder.StringResolver(""))) {
                    // getString gives null for values that are not strings, and isEmpty then drops
                    // them, so only non-empty strings are collected.
                    String value = metaData.getString(key);
                    if (!TextUtils.isEmpty(value)) {
                        result.put(value);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logThrowable(e);
        }

        return result;
    }


    public static Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        // The cache is filled once. If ApplicationInfo has no meta-data, it stays null and the
        // lookup runs again on the next call.
        if (AppConfig.pendingArgs == null) {
            PackageManager packageManager = DeviceInfo.getPackageManager(context.getApplicationContext());
            // The package name is taken from the context only while it is still empty, and getKey
            // shares it.
            if (TextUtils.isEmpty(AppConfig.packageName)) {
                AppConfig.packageName = context.getPackageName();
            }
            ApplicationInfo app = packageManager.getApplicationInfo(AppConfig.packageName,
                    PackageManager.GET_META_DATA);
            AppConfig.pendingArgs = app.metaData;
        }
        return AppConfig.pendingArgs;
    }

    /**
     * 从 meta-data 读取 buildTag
     */
    public static void loadChannel(Context context) {
        try {
            // Any failure, including a null Bundle, is logged and leaves buildTag as it was.
            AppConfig.buildTag = getMetaData(context).getString(StringDecoder.StringResolver(""));
            Logger2.logInfo(StringDecoder.StringResolver("") + AppConfig.buildTag + StringDecoder.StringResolver(""));
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * 从 AndroidManifest.xml 中读取 key；不存在时由包名生成
     *
     * @param context 上下文
     * @return 去除首尾空白后的 key
     */
    public static String getKey(Context context) throws Exception {
        // A non-empty versionName returns at once, so context may be null on this path.
        if (!TextUtils.isEmpty(AppConfig.versionName)) {
            return AppConfig.versionName.trim();
        }

        if (context == null) {
            throw new RuntimeException(StringDecoder.StringResolver(""));
        }

        String token = null;
        try {
            Bundle metaData = getMetaData(context);
            token = metaData.getString(StringDecoder.StringResolver(""));
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        if (TextUtils.isEmpty(token)) {
            // buildTag is loaded only when it is null. An empty value is not loaded again and
            // leads to the exception below.
            if (AppConfig.buildTag == null) {
                loadChannel(context);
            }
            if (TextUtils.isEmpty(AppConfig.buildTag)) {
                throw new IllegalStateException(StringDecoder.StringResolver(""));
            } else {
                if (TextUtils.isEmpty(AppConfig.packageName)) {
                    AppConfig.packageName = context.getPackageName();
                }
                // The computed token is trimmed on return, the same as a token read from
                // meta-data.
                token = a(AppConfig.packageName);
            }
        }
        return token.trim();
    }



    @Java2C.Method2C
    private static native String a(String packageName) throws NoSuchAlgorithmException, InvalidKeyException;

    @Java2C.Method2C
    private static native String b();


}
