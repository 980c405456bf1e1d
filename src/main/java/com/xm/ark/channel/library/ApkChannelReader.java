/*
 * Reads channel data packed into the installed APK. getApkPath resolves the APK file path from
 * ApplicationInfo, and both public methods pass that file to AdSwitch.readChannelMap to get a
 * key-value map. getChannel returns the "channel" entry and getChannelValue returns any requested
 * key. Both return null when the path is empty or the map is null.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;

import java.io.File;
import java.util.Map;

import unnamed.AdSwitch;

public final class ApkChannelReader {

    /**
     * Wraps the map in a walle ChannelInfo, with the "channel" entry as the channel and the other
     * entries as extras, then returns its channel. The result stays null when there is no path or
     * no map, and it is null when the map has no "channel" key.
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        ChannelInfo info = null;
        String apkPath = getApkPath(context);
        if (!TextUtils.isEmpty(apkPath)) {
            File file = new File(apkPath);
            Map<String, String> array = AdSwitch.readChannelMap(file);
            if (array != null) {
                String channel = array.get("channel");
                // Removing "channel" before building ChannelInfo keeps it out of the extras. Note
                // that this changes the map object that readChannelMap returned.
                array.remove("channel");
                info = new ChannelInfo(channel, array);
                if (67108864 > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            } else {
                if (67108864 > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (67108864 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
        }
        String channelWithV2Data = null;
        if (info == null) {
            if (67108864 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
        } else {
            channelWithV2Data = info.getChannel();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return channelWithV2Data;
    }

    /**
     * Returns ApplicationInfo.sourceDir, the path of the installed APK. It returns null when
     * getApplicationInfo returns null or throws, because any Throwable is caught and sourceDir
     * keeps its starting null.
     */
    @Nullable
    private static String getApkPath(@NonNull Context context) {
        String sourceDir = null;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
                return null;
            }
            sourceDir = appInfo.sourceDir;
        } catch (Throwable e) {
        }
        return sourceDir;
    }

    /**
     * Looks up one key in the channel map without changing the map. It returns null for an empty
     * path, a null map or a missing key.
     */
    @Nullable
    public static String getChannelValue(@NonNull Context context, @NonNull String key) {
        Map<String, String> array = null;
        String apkPath = getApkPath(context);
        if (!TextUtils.isEmpty(apkPath)) {
            File file = new File(apkPath);
            array = AdSwitch.readChannelMap(file);
            if (67108864 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
        }
        if (array == null) {
            if (67108864 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return null;
        }
        String value = array.get(key);
        if (67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return value;
    }
}
