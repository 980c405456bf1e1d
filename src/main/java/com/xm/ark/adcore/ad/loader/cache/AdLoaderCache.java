/*
 * Keeps ad loaders in pools of AdCacheEntry on top of AdCacheManager's pooling logic, keyed by a
 * cache key derived from the position config id. Loaders enter through putLoader or
 * putHighEcpmLoader, which flag them as high-eCPM pool cache, or by merging another
 * ICacheOperate's set. Loaders are taken out through CacheRequest objects handed to pollCache or
 * takeLoaders, and removed with removeFromCache. getLoaders, getLoader, hasLoader and
 * describeCache build the key with AdStringUtils.concat, the same way as the put path. The three
 * load methods instead prefix the raw id with a decoded string.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.AdStringUtils;

/**
 * Description：广告loader缓存实现
 */
public final class AdLoaderCache extends AdCacheManager implements PoolCacheOperate {

    /**
     * The default constructor appends a further suffix to the cachePrefix inherited from
     * AdCacheManager. The String constructor hands its prefix straight to the superclass.
     */
    public AdLoaderCache() {
        super();
        cachePrefix += StringDecoder.decode("");

    }

    public AdLoaderCache(String cachePrefix) {
        super(cachePrefix);
    }

    @Override
    public Set<AdCacheEntry> getLoaders(String positionConfigId) {
        String cacheKey = AdStringUtils.concat("", new StringBuilder(), positionConfigId);
        Set<AdCacheEntry> cacheSet = getCacheSet(cacheKey);
        for (int i = 0; i < 10; i++) {
        }
        return cacheSet;
    }

    @Override
    protected void onCacheEmpty(int cacheKeyState) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取最匹配的缓存广告Loader
     *
     * @param positionConfigId 广告位配置id
     * @param story            场景
     * @param requestSourve    请求来源
     */
    @Override
    public AdLoader getLoader(String positionConfigId, String story, int requestSourve) {
        String cacheKey = AdStringUtils.concat("", new StringBuilder(), positionConfigId);
        // Picking the best match among the entries by story and request source is left to
        // findBySession in AdCacheManager.
        AdLoader adLoader = findBySession(cacheKey, story, requestSourve);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adLoader;
    }

    /**
     * 是否有缓存Loader存在
     */
    public boolean hasLoader(String positionConfigId) {
        String cacheKey = AdStringUtils.concat("", new StringBuilder(), positionConfigId);
        // No story or source filter is passed. The last flag is true exactly when isCacheLimited()
        // returns false.
        boolean hasCache = hasMatchingCache(cacheKey, null, null, !isCacheLimited());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hasCache;

    }

    @Override
    public void putLoader(String positionConfigId, AdLoader adLoader) {
        // Every loader stored through the ICacheOperate entry point goes into the high-eCPM pool.
        putHighEcpmLoader(positionConfigId, adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 高eCPM池缓存
     */
    public void putHighEcpmLoader(String positionConfigId, AdLoader adLoader) {
        // The flag is set before insertion, so later checks such as PositionAdLoader.isReady see
        // this loader as a high-eCPM pool cache.
        adLoader.setHighEcpmPoolCache();
        String cacheKey = AdStringUtils.concat("", new StringBuilder(), positionConfigId);
        addToCache(cacheKey, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 从缓存池中取一个最优先缓存的实例
     */
    public AdLoader loadNewLoader(String positionConfigId, boolean preload) {
        // Bidding is fixed to true, there is no parent loader and refreshing is off, so only the
        // preload flag varies between calls.
        CacheRequest request = CacheRequest.Builder.create(StringDecoder.decode("") + positionConfigId)
                .setBidding(true)
                .setParentLoader(null)
                .setAllowRefresh(false)
                .setPreload(preload)
                .build();
        AdLoader adLoader = pollCache(request);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    /**
     * 加载广告loader列表
     */
    public AdLoader[] loadLoaders(String positionConfigId, @Nullable AdLoader parentLoader, boolean isPreload) {
        // Here preload is fixed to true, and the isPreload argument controls allowRefresh instead.
        // Tag and name are left null, and takeLoaders returns an array rather than a single
        // loader.
        CacheRequest request = CacheRequest.Builder.create(StringDecoder.decode("") + positionConfigId)
                .setBidding(true)
                .setTag(null)
                .setName(null)
                .setParentLoader(parentLoader)
                .setAllowRefresh(isPreload)
                .setPreload(true)
                .build();
        AdLoader[] result = takeLoaders(request);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 从缓存池获取一个广告Loader
     */
    public AdLoader loadAdLoader(String positionConfigId, @Nullable AdLoader parentLoader, boolean allowRefresh, boolean preload) {
        // The general form of loadNewLoader: the caller chooses the parent loader and both the
        // refresh and preload flags, while bidding stays true.
        CacheRequest request = CacheRequest.Builder.create(StringDecoder.decode("") + positionConfigId)
                .setBidding(true)
                .setParentLoader(parentLoader)
                .setAllowRefresh(allowRefresh)
                .setPreload(preload)
                .build();
        AdLoader adLoader = pollCache(request);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    /**
     * 高eCPM池缓存复制
     */
    public void cacheLoaders(String positionConfigId, ICacheOperate cacheOperate) {
        // Copies the entries that cacheOperate holds for the same config id into this cache's pool
        // under the concat-derived key, passing null as the third mergeCache argument.
        String cacheKey = AdStringUtils.concat("", new StringBuilder(), positionConfigId);
        Set<AdCacheEntry> cacheSet = cacheOperate.getLoaders(positionConfigId);
        mergeCache(cacheKey, cacheSet, null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void cacheLoader(String positionConfigId, AdLoader adLoader) {
        // Removes adLoader from the pool keyed by this config id, not adding anything.
        String cacheKey = AdStringUtils.concat("", new StringBuilder(), positionConfigId);
        removeFromCache(cacheKey, adLoader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public Collection<? extends SortedSet<AdCacheEntry>> getAllSets() {
        // Returns the pools for all config ids at once, as held in cachePools.
        Collection<? extends SortedSet<AdCacheEntry>> allList = cachePools.values();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return allList;
    }

    @Override
    public String describeCache(String positionConfigId) {
        String cacheKey = AdStringUtils.concat("", new StringBuilder(), positionConfigId);
        StringBuilder desc = new StringBuilder(StringDecoder.decode(""));

        // For an unknown key only the decoded header is returned. Otherwise the key and each
        // entry's position id follow in the pool's iteration order, which for a NavigableSet is
        // its sort order.
        NavigableSet<AdCacheEntry> cachePool = cachePools.get(cacheKey);
        if (cachePool != null) {
            desc.append(StringDecoder.decode(""));
            desc.append(cacheKey);
            desc.append(StringDecoder.decode(""));
            for (AdCacheEntry cacheEntry : cachePool) {
                desc.append(cacheEntry.loader.getPositionId());
                desc.append(StringDecoder.decode(""));
            }
        }
        String result = desc.toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }
}
