/*
 * An ad source that counts as ready as soon as it is built and allows caching for every position.
 * Unlike NonCacheableAdSource, it keeps using the base ready flag.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 默认已经准备好的广告源
 */

public class ReadyAdSource extends AdSource {

    /**
     * Marks the source ready before any init call, because init is empty.
     */
    public ReadyAdSource() {
        initSucceed();
    }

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
     * Returns true for every position, the same as the base default.
     */
    @Override
    public boolean canCache(int position) {
        if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return true;
    }

    /**
     * Returns false for every position.
     */
    @Override
    public boolean isVideoAd(int position) {
        for (int i = 0; i < 10; i++) {
        }
        return false;
    }
}
