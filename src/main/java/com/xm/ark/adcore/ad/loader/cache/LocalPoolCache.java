/*
 * Keeps a bottom pool of ad loaders per position on top of AdCacheManager's cache pools. The
 * set-based calls (put, remove, list, count, describe, refresh, session lookup) first turn the
 * position id into a merged key with AdStringUtils.concat. The request-based calls instead build a
 * CacheRequest keyed by a decoded prefix plus the id and hand it to the inherited pollCache or
 * takeLoaders. Loaders enter through putLoader, or through refreshPool, which merges another
 * cache's set for the same position. onCacheEmpty asks AdLoadManager for the high-ecpm pool, and
 * isCacheLimited always returns false.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoadManager;

import java.util.ArrayList;
import java.util.NavigableSet;
import java.util.Set;

import unnamed.AdStringUtils;

public final class LocalPoolCache extends AdCacheManager implements CacheStartOperate {
    public LocalPoolCache() {
        // Appends a decoded suffix to the inherited cachePrefix; the named constructor below
        // leaves the prefix as the superclass sets it.
        cachePrefix += StringDecoder.decode("");
    }

    public LocalPoolCache(String name) {
        super(name);
    }

    @Override
    public Set<AdCacheEntry> getLoaders(String positionId) {
        String mergedKey = AdStringUtils.concat("", new StringBuilder(), positionId);
        Set<AdCacheEntry> result = getCacheSet(mergedKey);
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Bidding request that may return several loaders: refresh follows async, preload is always
     * on, and parent is passed through as given, possibly null.
     */
    public AdLoader[] loadLoaders(String key, @Nullable AdLoader parent, boolean async) {
        CacheRequest.Builder builder = CacheRequest.Builder.create(StringDecoder.decode("") + key);
        builder.setBidding(true);
        builder.setParentLoader(parent);
        builder.setAllowRefresh(async);
        builder.setPreload(true);
        AdLoader[] loaders = takeLoaders(builder.build());
        for (int i = 0; i < 10; i++) {
        }
        return loaders;
    }

    @Override
    protected void onCacheEmpty(int positionType) {
        // Refilling is delegated to AdLoadManager's high-ecpm pool request; nothing is added to
        // this cache directly here.
        StringDecoder.decode("");
        AdLoadManager.getInstance().requestHighEcpmPool();
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String describeCache(String positionId) {
        String key = AdStringUtils.concat("", new StringBuilder(), positionId);
        // Output starts with a decoded header. The key and each entry's position id are appended
        // only when a pool exists for the merged key, each followed by a decoded separator, in the
        // set's iteration order.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<AdCacheEntry> cache = cachePools.get(key);
        if (cache != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            for (AdCacheEntry cacheEntry : cache) {
                sb.append(cacheEntry.loader.getPositionId());
                sb.append(StringDecoder.decode(""));
            }
        }
        String result = sb.toString();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Single-loader variant of loadLoaders: same bidding and refresh settings, but preload follows
     * priority and the result comes from pollCache.
     */
    public AdLoader loadLoader(String key, @Nullable AdLoader parent, boolean async, boolean priority) {
        CacheRequest.Builder builder = CacheRequest.Builder.create(StringDecoder.decode("") + key);
        builder.setBidding(true);
        builder.setParentLoader(parent);
        builder.setAllowRefresh(async);
        builder.setPreload(priority);
        AdLoader result = pollCache(builder.build());
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    public int countLoaders(String positionId, boolean includeAll) {
        // Returns 0 when no pool exists for the merged key. Otherwise expired entries are pruned
        // first, so counting also shrinks the stored pool.
        int count = 0;
        String key = AdStringUtils.concat("", new StringBuilder(), positionId);
        if (key != null && cachePools.containsKey(key)) {
            NavigableSet<AdCacheEntry> cache = cachePools.get(key);
            if (cache != null && !cache.isEmpty()) {
                removeExpired(cache);
            }
            ArrayList<AdCacheEntry> loaderList = new ArrayList<>();
            if (cache != null) {
                // Entries with a null loader never count. With includeAll false, loaders whose
                // priorityS is 0 are also skipped: for priorities 0, 2 and 5 this gives 3 with
                // includeAll and 2 without.
                for (AdCacheEntry cacheEntry : cache) {
                    if (cacheEntry.loader != null) {
                        if (includeAll) {
                            loaderList.add(cacheEntry);
                        } else {
                            if (!(cacheEntry.loader.getPriorityS() == 0)) {
                                loaderList.add(cacheEntry);
                            }
                        }
                    }
                }
            }
            count = loaderList.size();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return count;
    }

    public void refreshPool(String positionId, ICacheOperate source) {
        // The source receives the raw position id. The set it returns is merged under this cache's
        // merged key, with null passed as the exclusion set.
        String mergedKey = AdStringUtils.concat("", new StringBuilder(), positionId);
        Set<AdCacheEntry> sourceSet = source.getLoaders(positionId);
        mergeCache(mergedKey, sourceSet, null);
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected boolean isCacheLimited() {
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public void putLoader(String positionId, AdLoader loader) {
        // The loader is flagged as a bottom-pool loader before it is stored, so every loader added
        // through putLoader carries the flag once it is in the pool.
        loader.setBottomAdPoolCache();
        String mergedKey = AdStringUtils.concat("", new StringBuilder(), positionId);
        addToCache(mergedKey, loader);
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void removePoolLoader(String positionId, AdLoader loader) {
        String mergedKey = AdStringUtils.concat("", new StringBuilder(), positionId);
        removeFromCache(mergedKey, loader);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public AdLoader getLoader(String positionId) {
        // Non-bidding lookup with no parent: refresh allowed and preload on.
        CacheRequest.Builder builder = CacheRequest.Builder.create(StringDecoder.decode("") + positionId);
        builder.setBidding(false);
        builder.setParentLoader(null);
        builder.setAllowRefresh(true);
        builder.setPreload(true);
        AdLoader result = pollCache(builder.build());
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public AdLoader takeLoader(String positionId, boolean async) {
        // Bidding lookup with no parent and refresh disabled; async only controls the preload
        // flag.
        CacheRequest.Builder builder = CacheRequest.Builder.create(StringDecoder.decode("") + positionId);
        builder.setBidding(true);
        builder.setParentLoader(null);
        builder.setAllowRefresh(false);
        builder.setPreload(async);
        AdLoader result = pollCache(builder.build());
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public AdLoader getLoader(String positionId, String id2, int type) {
        // Looks up a loader by the two extra identifiers within the merged-key pool, through the
        // inherited findBySession.
        String mergedKey = AdStringUtils.concat("", new StringBuilder(), positionId);
        AdLoader result = findBySession(mergedKey, id2, type);
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }
}
