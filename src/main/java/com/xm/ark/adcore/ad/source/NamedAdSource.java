/*
 * An ad source whose type name is fixed when it is built. Its init does nothing, so isReady stays
 * false until someone calls initSucceed.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 带名字的广告源
 */

public class NamedAdSource extends AdSource {

    /**
     * Stored exactly as passed, including null.
     */
    private String sourceType;

    public NamedAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {

    }

    /**
     * Overrides the base default of true, so no position of this source is ever cached.
     */
    @Override
    public boolean canCache(int position) {
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Returns false for every position.
     */
    @Override
    public boolean isVideoAd(int position) {
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
