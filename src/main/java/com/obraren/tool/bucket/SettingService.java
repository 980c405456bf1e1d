/*
 * Answers an ARouter-routed DeviceInfoProvider from three sources. Product, channel, host and push
 * values come from the BucketConfig held by AppHolder; ids and display facts come from the
 * platform and AdSdk; the rest are fixed empty or false answers. init must run first, since device
 * id, package name and package channel read the stored context.
 */
package com.obraren.tool.bucket;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.core.AdSdk;

import java.util.Locale;

import unnamed.ChannelReader;
import unnamed.DeviceIdUtils;
import unnamed.DeviceInfoProvider;

/**
 * The app's settings service ({@code ServiceRouter.getSettingService()}): product, channel, hosts and push keys
 * from the {@link BucketConfig} the Application starts with, the rest from the device.
 */
@Route(path = "/app/settingService")
public class SettingService implements DeviceInfoProvider {
    private Context context;

    @Override
    public void init(Context context) {
        // Keeps the application context, so holding it in a field can't keep a caller's Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    private static BucketConfig config() {
        // Throws NullPointerException if AppHolder.init has not yet run, because AppHolder.get()
        // is null until then; every config-backed answer below relies on this.
        return AppHolder.get().config();
    }

    @Override
    public String getUserId() {
        return AdSdk.getUserId();
    }

    @Override
    public String getAppId() {
        return config().appId;
    }

    @Override
    public String getPrdId() {
        return config().productId;
    }

    /** 0 takes the alternate base URL, any other mode the default one. */
    @Override
    public int getNetMode() {
        return config().mode;
    }

    @Override
    public String getChannel() {
        return config().channel;
    }

    @Override
    public String getDeviceId() {
        return DeviceIdUtils.getAndroidId(context);
    }

    /** Apps cannot read the MAC address since Android 6. */
    @Override
    public String getMacAddress() {
        return "";
    }

    @Override
    public String getAppName() {
        return config().appName;
    }

    @Override
    public String getSdkVersion() {
        // The API level as decimal text, e.g. "33" on API 33.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    /** No device-id SDK answers here (its stand-in gives none). */
    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public int getScreenWidth() {
        // System resources give the display's metrics regardless of this app's own configuration;
        // height, dpi and orientation below come from the same source.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public String getCountry() {
        // Empty when the default locale names no country.
        return Locale.getDefault().getCountry();
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public int getDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    @Override
    public int getOrientation() {
        // A Configuration constant such as ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2).
        return Resources.getSystem().getConfiguration().orientation;
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    /** No sign-in: no token. */
    @Override
    public String getAccessToken() {
        return "";
    }

    @Override
    public String getUserTag() {
        return "";
    }

    @Override
    public String getCurrentChannel() {
        return config().channel;
    }

    /** The channel the installed package carries. */
    @Override
    public String getActivityChannel() {
        // Read from the package, unlike getChannel, getCurrentChannel and getDefaultChannel, which
        // all return the configured channel, so the two may differ.
        return ChannelReader.getChannel(context);
    }

    @Override
    public String getDefaultChannel() {
        return config().channel;
    }

    @Override
    public String getDefaultBaseUrl() {
        // The default and alternate base URLs and both hosts all return serverHost.
        return config().serverHost;
    }

    @Override
    public String getAlternateBaseUrl() {
        return config().serverHost;
    }

    @Override
    public String getPrimaryHost() {
        return config().serverHost;
    }

    @Override
    public String getAlternateHost() {
        return config().serverHost;
    }

    @Override
    public String getMeizuAppId() {
        return config().pushAppId;
    }

    @Override
    public String getMeizuAppKey() {
        return config().pushAppKey;
    }

    /**
     * The Oppo key is the same pushAppKey handed out as the Meizu key.
     */
    @Override
    public String getOppoAppKey() {
        return config().pushAppKey;
    }

    @Override
    public String getOppoAppSecret() {
        return config().pushAppSecret;
    }
}
