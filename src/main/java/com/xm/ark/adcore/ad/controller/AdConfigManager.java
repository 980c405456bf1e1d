package com.xm.ark.adcore.ad.controller;

import android.content.Context;

/**
 * Reloads the ad configuration when the activity channel changes (AdSdk has already put the new channel
 * into its params): the global and the ad-source configs are asked for again.
 */
public final class AdConfigManager {

    private static volatile AdConfigManager instance;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    public void loadAdConfig(String activityChannel) {
        com.xm.ark.adcore.ad.loader.config.AdConfigManager config =
                com.xm.ark.adcore.ad.loader.config.AdConfigManager.getInstance();
        config.requestGlobalConfig();
        config.requestSourceConfig();
    }
}
