/*
 * An ad source that always reports itself ready and never allows caching. Its type string is
 * decoded afresh on each call.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 不可进行缓存的广告源
 */

public class NonCacheableAdSource extends AdSource {

    /**
     * Nothing is stored, so each call decodes the type again.
     */
    @Override
    public String getSourceType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {

    }

    /**
     * Returns false for every position, unlike the base default of true.
     */
    @Override
    public boolean canCache(int position) {
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public boolean isVideoAd(int position) {
        for (int i = 0; i < 10; i++) {
        }
        return false;
    }

    /**
     * Ignores the base ready flag, so initSucceed and initFailed have no effect on what callers
     * see here.
     */
    @Override
    public boolean isReady() {
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
