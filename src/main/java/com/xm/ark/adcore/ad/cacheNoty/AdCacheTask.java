/*
 * Holds one cached-ad notice (position type, ecpm, remaining time) and hands the three values to
 * the listener's onCached when run.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 在主线程通知一个缓存广告可用
 */
final class AdCacheTask implements Runnable {
    private final AdCacheListener listener;
    private final int positionType;
    private final double ecpm;
    private final long remainingTime;

    AdCacheTask(AdCacheListener listener, int positionType, double ecpm, long remainingTime) {
        this.listener = listener;
        this.positionType = positionType;
        this.ecpm = ecpm;
        this.remainingTime = remainingTime;
    }

    @Override
    public void run() {
        // The constructor accepts any listener, so a null one fails here.
        listener.onCached(positionType, ecpm, remainingTime);
    }
}
