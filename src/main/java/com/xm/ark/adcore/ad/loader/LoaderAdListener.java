/*
 * Listens to one ad source's request. Whether the ad fails or loads, it calls the parent handler,
 * decrements the manager's request count for its sourceId, writes a log and asks the manager to
 * refill its pool from the listener list given at construction.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.listener.AdListener;

import java.util.List;

import unnamed.AdStringUtils;

class LoaderAdListener extends AdListener {
    final AdLoadManager manager;
    final String sourceId;
    final String sourceName;
    final int priority;
    /**
     * Raw list held unchanged and passed to fillPoolFromList on every callback.
     */
    final List listeners;

    LoaderAdListener(AdLoadManager manager, String sourceId, String sourceName, int priority, List listeners) {
        this.manager = manager;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.priority = priority;
        this.listeners = listeners;
    }

    @Override
    public void onAdFailed(String errorReason) {
        super.onAdFailed(errorReason);
        //请求数 -1
        AdLoadManager.decrementRequestCount(manager, sourceId);
        AdStringUtils.printLog("TltGUlNfU0BTXWl0dWl9eXJzaXR6ZWJ+e2x2cmllfnl9",
                "07Op1Iyk04qI06e/1LyR3o6K05KE2YKU2Y+70b+c1qa304qI06e/1Yu82Y+t", "2Yq51I+O06K90YeO1Ki62Y+t");
        manager.fillPoolFromList(listeners);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onAdLoaded() {
        // Same steps as onAdFailed, so the request count drops once per request whatever its
        // result.
        super.onAdLoaded();
        //请求数 -1
        AdLoadManager.decrementRequestCount(manager, sourceId);
        AdStringUtils.printLog("TltGUlNfU0BTXWl0dWl9eXJzaXR6ZWJ+e2x2cmllfnl9",
                "07Op1Iyk04qI06e/1LyR3o6K0L6l1Lyu2Y+70b+c1qa304qI06e/1Yu82Y+t", "2Yq51I+O06K90YeO1Ki62Y+t");
        manager.fillPoolFromList(listeners);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
