package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorker;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.AdStringUtils;

/**
 * @description 广告缓存
 */
public final class AdCacheManager2 extends AdCacheManager implements ExtendedCacheOperate {


    public AdCacheManager2() {
        super();
        cachePrefix += StringDecoder.decode("");
    }

    /**
     * 根据代码位 ID 获取所有广告源缓存信息
     * @param adPosID 广告位 ID
     * @return 缓存的广告加载器信息
     */
    @Override
    public Set<AdCacheEntry> getLoaders(String adPosID) {
        String key = AdStringUtils.concat("", new StringBuilder(), adPosID);
        return getCacheSet(key);
    }


    /**
     * 创建缓存的广告加载器
     * @param adPosID  广告位 ID
     * @param sceneAdID 场景 ID
     * @param sceneAdInfo 场景信息
     * @param devIpcEnable 是否预加载
     * @return 广告加载器
     */
    public AdLoader createCachedLoader(String adPosID, final @Nullable String sceneAdID,
            final @Nullable String sceneAdInfo, final boolean devIpcEnable) {
        String positionId = StringDecoder.decode("") + adPosID;
        final CacheRequest.Builder builder = CacheRequest.Builder.create(positionId);
        builder.setBidding(true);
        builder.setTag(sceneAdID);
        builder.setName(sceneAdInfo);
        builder.setPreload(devIpcEnable);
        return pollCache(builder.build());
    }

    /**
     * 获取广告缓存信息
     * @param adPosID 广告位 ID
     * @return 广告缓存信息
     */
    @Override
    public String describeCache(String adPosID) {
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
        String key = AdStringUtils.concat("", new StringBuilder(), adPosID);
        NavigableSet<AdCacheEntry> set = cachePools.get(key);
        if (set != null) {
            stringBuilder.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""));
            for (AdCacheEntry entry : set) {
                stringBuilder.append(entry.loader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
       return stringBuilder.toString();
    }

    /**
     * 创建广告加载器
     * @param adPosID 广告位 ID
     * @param sceneAdID 场景 ID
     * @param sceneAdInfo 场景信息
     * @return 广告加载器
     */
    public AdLoader createLoader(String adPosID, final @Nullable String sceneAdID, final @Nullable String sceneAdInfo) {
        final CacheRequest.Builder adLoader = CacheRequest.Builder
                .create(StringDecoder.decode("") + adPosID);
        adLoader.setBidding(false);
        adLoader.setTag(sceneAdID);
        adLoader.setName(sceneAdInfo);
        return pollCache(adLoader.build());
    }

    /**
     * 判断缓存中是否有目标广告位的加载器
     * @param adPosID 广告位 ID
     * @param targetAdId 源目广告 ID
     * @return  布尔判断
     */
    public boolean hasCachedWorker(String adPosID, String targetAdId) {
        if (targetAdId == null) {
            return false;
        } else {
            String key = AdStringUtils.concat("", new StringBuilder(), targetAdId);
            if (cachePools.containsKey(key)) {
                NavigableSet<AdCacheEntry> set = cachePools.get(key);
                Set<AdCacheEntry> checkedSet = set;
                if (checkedSet != null && !set.isEmpty()) {
                    removeExpired(set);
                }

                if (AdSdk.isDebug()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                   checkedSet.toString();
                }

                if (AdConfigManager.getInstance().isPrepared()) {
                    //筛选掉字段为0的
                    Set<AdCacheEntry> filteredSet = new HashSet<>();
                    for (AdCacheEntry entry : set) {
                        if (entry.loader.getPriorityS() == 0) {
                            continue;
                        }
                        filteredSet.add(entry);
                    }
                    checkedSet = filteredSet;
                }

                for (AdCacheEntry entry : checkedSet) {
                    AdWorker worker = entry.loader.getTargetWorker();
                    if (worker != null && worker.getNormalCacheKey().equals(adPosID)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * 从缓存移除广告加载器
     * @param adPosID 广告位 ID
     * @param loader 广告加载器
     */
    public void cacheLoader(String adPosID, AdLoader loader) {
        String key = AdStringUtils.concat("", new StringBuilder(), adPosID);
        removeFromCache(key, loader);
    }

    /**
     * 广告缓存是否能加载
     * @param adPosID 广告位 ID
     * @param position 广告位信息
     * @param tag 标签
     * @return 广告缓存判断
     */
    public boolean canLoad(String adPosID, @Nullable String position, @Nullable String tag) {
        String key = AdStringUtils.concat("", new StringBuilder(), adPosID);
        return hasMatchingCache(key, position, tag,  !isCacheLimited());
    }

    /**
     * 获取加载广告
     * @param adPosID 广告位 ID
     * @param sceneAdInfo 场景信息
     * @param adNetWorkPlaceholder 聚合广告位源目
     * @return 广告加载器
     */
    @Override
    public AdLoader getLoader(String adPosID, String sceneAdInfo, int adNetWorkPlaceholder) {
        String key = AdStringUtils.concat("", new StringBuilder(), adPosID);
        return findBySession(key, sceneAdInfo, adNetWorkPlaceholder);
    }

    /**
     * 创建广告加载器
     * @param loaderSource 广告源目 ID
     * @param sceneAdID 场景 ID
     * @param sceneAdInfo 场景信息
     * @param coldStreamCode 父加载器
     * @param keepCache 是否缓存
     * @return 广告加载器
     */
    public AdLoader[] createLoaders(String loaderSource, final @Nullable String sceneAdID,
            final @Nullable String sceneAdInfo,  @Nullable AdLoader coldStreamCode, final boolean keepCache) {
        String positionId = StringDecoder.decode("") + loaderSource;
        final CacheRequest.Builder builder = CacheRequest.Builder.create(positionId);
        builder.setBidding(true);
        builder.setTag(sceneAdID);
        builder.setName(sceneAdInfo);
        builder.setParentLoader(coldStreamCode);
        builder.setAllowRefresh(keepCache);
        builder.setPreload(true);
        return takeLoaders(builder.build());
    }

    /**
     * 获取所有缓存广告信息
     * @return 缓存广告合集
     */
    public Collection<? extends SortedSet<AdCacheEntry>> getAllCacheSets() {
        Collection<NavigableSet<AdCacheEntry>> values = cachePools.values();
        return values;
    }

    /**
     * 创建广告加载对象
     * @param adPosID 广告位 ID
     * @param adid 广告 ID
     * @param sceneAdInfo 场景信息
     * @param coldStreamCode  父加载器
     * @param keepCache 缓存判断
     * @param bidEnable 是否预加载
     * @return 加载广告对象
     */
    public AdLoader createLoaderWithOptions(String adPosID, final @Nullable String adid, final @Nullable String sceneAdInfo,
            @Nullable AdLoader coldStreamCode, final boolean keepCache, final boolean bidEnable) {
        final CacheRequest.Builder builder = CacheRequest.Builder
                .create(StringDecoder.decode("") + adPosID);
        builder.setBidding(true);
        builder.setTag(adid);
        builder.setName(sceneAdInfo);
        builder.setParentLoader(coldStreamCode);
        builder.setAllowRefresh(keepCache);
        builder.setPreload(bidEnable);
        AdLoader takenLoader = pollCache(builder.build());
        return takenLoader;
    }

    /**
     * 存储广告加载
     * @param adPositionId 广告位 ID
     * @param loader 广告加载器
     */
    @Override
    public void putLoader(String adPositionId, AdLoader loader) {
        loader.setAdCodeSharePoolCache();
        String key = AdStringUtils.concat("", new StringBuilder(), adPositionId);
        addToCache(key, loader);
    }

}
