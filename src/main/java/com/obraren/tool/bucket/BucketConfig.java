/*
 * Collects start-up settings in one mutable object. Builder setters write straight into a single
 * BucketConfig, build hands that same object out, and it is then passed to AppHolder.init. The
 * fields are package-private, so AppHolder and SettingService in this package read them directly,
 * with no getters.
 */
package com.obraren.tool.bucket;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's start-up settings (product, keys, hosts, channel, its activities), built once in the Application. */
public class BucketConfig {
    String productId;
    boolean debug;
    String appName;
    String appVersion;
    String appId;
    String appKey;
    String appSecret;
    String serverHost;
    String trackHost;
    int appIcon;
    String wxAppId;
    String wxAppSecret;
    /**
     * Each push value feeds several readers. pushAppId is SettingService's Meizu app id and
     * AppHolder.getSlotId. pushAppKey is both the Meizu and the Oppo key. pushAppSecret is the
     * Oppo secret and AppHolder.getAppId.
     */
    String pushAppId;
    String pushAppKey;
    String pushAppSecret;
    String umengAppKey;
    List<Class<? extends Activity>> activityList = new ArrayList<>();
    int mode;
    boolean channelMatched;
    Class<? extends Activity> launchActivity;
    /**
     * Defaults to false like any unset boolean, and AppHolder.isBlocked reports true whenever it
     * is false, so a Builder that never calls setEnabled(true) yields a blocked app.
     */
    boolean enabled;
    String channel;

    /**
     * Package-private, so code outside this package gets a config only through Builder.
     */
    BucketConfig() {
    }

    public static class Builder {
        private final BucketConfig config = new BucketConfig();

        public Builder setProductId(String productId) { config.productId = productId; return this; }

        public Builder setDebug(boolean debug) { config.debug = debug; return this; }

        public Builder setAppName(String appName) { config.appName = appName; return this; }

        public Builder setAppVersion(String appVersion) { config.appVersion = appVersion; return this; }

        public Builder setAppId(String appId) { config.appId = appId; return this; }

        public Builder setAppKey(String appKey) { config.appKey = appKey; return this; }

        public Builder setAppSecret(String appSecret) { config.appSecret = appSecret; return this; }

        public Builder setServerHost(String serverHost) { config.serverHost = serverHost; return this; }

        public Builder setTrackHost(String trackHost) { config.trackHost = trackHost; return this; }

        public Builder setAppIcon(int appIcon) { config.appIcon = appIcon; return this; }

        public Builder setWxAppId(String wxAppId) { config.wxAppId = wxAppId; return this; }

        public Builder setWxAppSecret(String wxAppSecret) { config.wxAppSecret = wxAppSecret; return this; }

        public Builder setPushAppId(String pushAppId) { config.pushAppId = pushAppId; return this; }

        public Builder setPushAppKey(String pushAppKey) { config.pushAppKey = pushAppKey; return this; }

        public Builder setPushAppSecret(String pushAppSecret) { config.pushAppSecret = pushAppSecret; return this; }

        public Builder setUmengAppKey(String umengAppKey) { config.umengAppKey = umengAppKey; return this; }

        public Builder setActivityList(List<Class<? extends Activity>> activityList) {
            // Copies the list, so later changes to the caller's list don't reach the config; a
            // null list throws NullPointerException here.
            config.activityList = new ArrayList<>(activityList);
            return this;
        }

        public Builder setMode(int mode) { config.mode = mode; return this; }

        public Builder setChannelMatched(boolean channelMatched) { config.channelMatched = channelMatched; return this; }

        public Builder setLaunchActivity(Class<? extends Activity> launchActivity) { config.launchActivity = launchActivity; return this; }

        public Builder setEnabled(boolean enabled) { config.enabled = enabled; return this; }

        public Builder setChannel(String channel) { config.channel = channel; return this; }

        /**
         * Returns the builder's one instance rather than a copy, so setters called after build
         * still change the config already handed out.
         */
        public BucketConfig build() {
            return config;
        }
    }
}
