/*
 * Wraps an ad loader with the monotonic time it was cached, so cached loaders can be ordered and
 * aged out. Every factory funnels into the private constructor, which also stamps that time onto
 * the loader itself, letting isCacheValid later rebuild an entry from the loader alone.
 * compareEntries defines the sort order, ranking by ecpm inside a shared pool and otherwise by
 * priority and weight, while isExpired and getRemainingTime measure age against expiry limits
 * given in minutes.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;

import java.util.concurrent.TimeUnit;

public class AdCacheEntry implements Comparable {

    public final AdLoader loader;
    /**
     * Milliseconds from SystemClock.elapsedRealtime, so age and expiry are unaffected by
     * wall-clock changes.
     */
    private final long cacheTime;
    private final String key;
    private boolean used;


    private AdCacheEntry(AdLoader loader, long cacheTime) {

        this.loader = loader;
        this.cacheTime = cacheTime;
        // Writes the time back onto the loader; isCacheValid reads it through getCacheTime, and a
        // value of zero there makes it return false.
        loader.setCacheTime(cacheTime);
        this.used = false;
        this.key = StringDecoder.decode("") + loader.getSceneAdId();
    }

    public static AdCacheEntry create(AdLoader loader) {

        return createWithTime(loader, SystemClock.elapsedRealtime());
    }

    public static boolean isCacheValid(AdLoader loader) {

        if (loader.getCacheTime() == 0L) {
            return false;
        }
        return createWithTime(loader, loader.getCacheTime()).isExpired();
    }

    public static AdCacheEntry createWithTime(AdLoader loader, long time) {

        return new AdCacheEntry(loader, time);
    }

    public long getCacheTime() {

        return cacheTime;
    }

    @Override
    public int compareTo(Object o) {

        return compareEntries((AdCacheEntry) o);
    }

    public boolean isUsed() {

        return used;
    }

    /**
     * The flag starts false in the constructor and changes only through this setter.
     */
    public void setUsed(boolean used) {

        this.used = used;
    }

    /**
     * A negative result means this entry sorts first. The same loader gives 0; two loaders in the
     * same pool (share, high-ecpm or bottom) rank higher ecpm first, e.g. ecpm 50 against 30
     * returns -1.
     */
    public int compareEntries(AdCacheEntry other) {

        if (this.loader == other.loader) {
            return 0;
        }


        if ((this.loader.isAdCodeSharePoolCache() && other.loader.isAdCodeSharePoolCache())
                || (this.loader.isHighEcpmPoolCache() && other.loader.isHighEcpmPoolCache()) || (this.loader.isBottomAdPoolCache() && other.loader.isBottomAdPoolCache())) {
            if (this.loader.getEcpm() > other.loader.getEcpm()) {

                return -1;
            } else if (this.loader.getEcpm() < other.loader.getEcpm()) {

                return 1;
            } else {

                // With equal ecpm the older entry, the one with the smaller cacheTime, sorts
                // first; this branch never returns 0.
                return this.cacheTime > other.getCacheTime() ? 1 : -1;
            }
        } else {

            boolean isTopPriority = isTopPriority(this.loader);
            boolean isOtherTopPriority = isTopPriority(other.loader);

            // A priority-0 loader on either side lets ecpm decide before priority and weight,
            // unless the two ecpm values are equal.
            if ((isTopPriority || isOtherTopPriority) && this.loader.getEcpm() != other.loader.getEcpm()) {
                return this.loader.getEcpm() > other.loader.getEcpm() ? -1 : 1;
            }

            // A lower priority value and then a lower weight sort first; the identity hash code
            // breaks any remaining tie.
            if (this.loader.getPriorityS() < other.loader.getPriorityS()) {
                return -1;
            } else if (this.loader.getPriorityS() > other.loader.getPriorityS()) {
                return 1;
            } else {
                if (this.loader.getWeightL() < other.loader.getWeightL()) {
                    return -1;
                } else if (loader.getWeightL() > other.loader.getWeightL()) {
                    return 1;
                } else {
                    return Integer.compare(this.loader.hashCode(), other.loader.hashCode());
                }
            }
        }
    }



    public boolean isExpired() {

        // Without a global config, even priority-0 loaders fall back to their own expire minutes.
        boolean isTopPriority = isTopPriority(loader);

        // top priority (bidding) ads may use the global bid cache time when the config is prepared
        int cacheExpireMinute = isTopPriority && AdConfigManager.getInstance().isPrepared() ? AdConfigCache.getGlobalConfig() != null ? AdConfigCache.getGlobalConfig().bidCacheTimeMinute : loader
                .getCacheExpireTime() : loader.getCacheExpireTime();

        // Example: a 30-minute limit and an entry cached 31 minutes ago give an offset of
        // 1,860,000 ms against 1,800,000, so it counts as expired.
        long offset = SystemClock.elapsedRealtime() - cacheTime;
        boolean isExpired = offset >= TimeUnit.MINUTES.toMillis(cacheExpireMinute);

        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        Integer.toHexString(hashCode());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdWorker targetWorker = loader.getTargetWorker();
        if (isExpired && isTopPriority) {
            boolean isSuccessLoader;
            // With no target worker, or one in a push, preload or high-ecpm caching mode, only the
            // show-cache worker can vouch for the loader; otherwise the show-cache worker is
            // preferred and the target worker is the fallback.
            if (targetWorker == null || targetWorker.isPushCacheMode() || targetWorker.isStartPreLoadMode() || targetWorker.isPreloadAfterImpressionMode() || targetWorker.isCacheHighEcpmMode() || targetWorker.isFillHighEcpmPoolMode()) {
                isSuccessLoader = loader.getShowCacheAdWorker() != null && loader.getShowCacheAdWorker().isSuccessLoader(loader);
                StringDecoder.decode("");
            } else {
                AdWorker adWorker;
                if (loader.getShowCacheAdWorker() != null) {
                    adWorker = loader.getShowCacheAdWorker();
                } else {
                    adWorker = loader.getTargetWorker();
                }
                isSuccessLoader = adWorker != null && adWorker.isSuccessLoader(loader);
                StringDecoder.decode("");
            }
            if (isSuccessLoader) {
                // a successfully loaded ad falls back to its own expire time
                isExpired = offset >= TimeUnit.MINUTES.toMillis(loader.getCacheExpireTime());
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else if (isExpired) {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        return isExpired;
    }

    public long getRemainingTime() {

        long offset = SystemClock.elapsedRealtime() - cacheTime;
        // Uses only the loader's own expire minutes, never the global bid time, and clamps at
        // zero; e.g. 30 minutes with 10 elapsed leaves 1,200,000 ms.
        return Math.max(0L, loader.getCacheExpireTime() * 60L * 1000L - offset);
    }


    @Override
    public String toString() {

        // Joins position type, priority, weight, position id, source type, ecpm and the target
        // worker's normal cache key, or an empty string when there is no target worker.
        return StringDecoder.decode("") + loader.getPositionType() +
                StringDecoder.decode("") + loader.getPriorityS() +
                StringDecoder.decode("") + loader.getWeightL() +
                StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode("") + loader.getSource().getSourceType() +
                StringDecoder.decode("") + loader.getEcpm() + '}' +
                StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) +
                StringDecoder.decode("");
    }

    private boolean isTopPriority(AdLoader loader) {

        // A priority value of 0 marks top priority; a null loader is never top priority.
        return loader != null && loader.getPriorityS() == 0;
    }
}
