package com.obraren.tool.bucket;

import android.app.Application;

/**
 * Holds the Application and the {@link BucketConfig} given at start-up, and answers the
 * route services' questions (keys, ids, channel) from that config.
 */
public class AppHolder {
    private static AppHolder instance;

    private final Application application;
    private final BucketConfig config;

    private AppHolder(Application application, BucketConfig config) {
        this.application = application;
        this.config = config;
    }

    public static synchronized void init(Application application, BucketConfig config) {
        instance = new AppHolder(application, config);
    }

    /** The holder, or null before {@link #init}. */
    public static AppHolder get() {
        return instance;
    }

    public static AppHolder getInstance() {
        return instance;
    }

    public static Application getApp() {
        return instance.application;
    }

    public static Application getApplication() {
        return instance.application;
    }

    BucketConfig config() {
        return config;
    }

    /** The app is switched off by its config. */
    public boolean isBlocked() {
        return !config.enabled;
    }

    public String getChannel() {
        return config.channel;
    }

    public String getRawChannel() {
        return config.channel;
    }

    /** The crash-report (Bugly) app id. */
    public String getChannelCode() {
        return config.appId;
    }

    /** The Umeng app key. */
    public String getRegionCode() {
        return config.umengAppKey;
    }

    /** The push secret handed to Umeng. */
    public String getAppId() {
        return config.pushAppSecret;
    }

    /** The analytics (Sensors) server. */
    public String getTrackHost() {
        return config.trackHost;
    }

    public String getSecretKey() {
        return config.appSecret;
    }

    public String getSlotId() {
        return config.pushAppId;
    }

    public String getSourceName() {
        return config.appName;
    }

    public String getAdId() {
        return config.productId;
    }

    public String getAdName() {
        return config.appName;
    }

    /** Ad type, position, bidding and video flags are not part of the start-up config: nothing set. */
    public String getAdType() {
        return null;
    }

    public String getAdPosition() {
        return null;
    }

    public unnamed.AdSourceInfo getAdSource() {
        return null;
    }

    public boolean isBiddingEnabled() {
        return false;
    }

    public boolean isVideoAd() {
        return false;
    }
}
