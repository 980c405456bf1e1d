/*
 * Keeps the bottom ad pools topped up. updateConfig stores the pool settings, and
 * requestHighEcpmPool refreshes the high-eCPM config when needed before calling refreshPool, which
 * merges the success and error pool items into one list for fillPoolFromList. fillPoolFromList
 * takes the first item and skips it when its cache already meets the minimum or its pending
 * requests already reach that minimum; otherwise it counts a request and starts an AdWorker load
 * with a LoaderAdListener that holds the same list. When the list runs out, it clears the loading
 * flag and, if any success position type is still below its minimum, schedules a delayed retry, up
 * to maxRetryCount attempts. requestCounts is shared under a read-write lock, and
 * decrementRequestCount is how other classes lower those counts.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.LocalPoolCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.BottomAdPoolItemHolder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AdLoadManager
 * <p>
 * 兜底池管理器
 */
public class AdLoadManager {
    private static final String logTag = StringDecoder.decode("");
    private static final AdLoadManager instance = new AdLoadManager();


    /**
     * Set while a delayed retry is pending so that refreshPool does not start a second pass; the
     * delayed task clears it before calling requestHighEcpmPool.
     */
    private boolean retryScheduled = false;
    /**
     * Counts consecutive passes that ended with some pool still below its minimum; it is reset to
     * 0 when all pools are satisfied or when the limit is reached.
     */
    private final AtomicInteger failCount = new AtomicInteger(0);

    /**
     * Guards requestCounts, which both fillPoolFromList and decrementRequestCount change.
     */
    private final java.util.concurrent.locks.ReadWriteLock lock = new java.util.concurrent.locks.ReentrantReadWriteLock();
    private BottomAdPoolConfig poolConfig;
    /**
     * Holds only the position types of the success pools, filled by updateConfig; only these types
     * are checked when deciding whether to retry.
     */
    private final java.util.Set<Integer> positionTypes = new java.util.HashSet<>();
    /**
     * Only ever raised, by updateConfig, to the largest minimum cache count plus 2, so it never
     * drops below 2.
     */
    private int maxRetryCount = 2; // default
    /**
     * Pending load requests for each position type, keyed by the type written as a string.
     */
    private final java.util.Map<String, Integer> requestCounts = new java.util.HashMap<>();
    /**
     * True from the start of a fill pass until its list is used up; refreshPool will not start a
     * pass while it is set.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);


    private AdLoadManager() {
        // 私有构造
    }

    /**
     * Takes items from the front of the list, one per call, and removes each handled item from the
     * list; the caller's list is the same object and must support remove.
     */
    final void fillPoolFromList(final List<BottomAdPoolConfig.BottomAdPoolConfigItem> positionConfigList) {
        // 1. 安全判空
        if (positionConfigList == null || positionConfigList.isEmpty()) {
            // An empty list marks the end of a pass.
            loading.set(false);
            // 池填充完成，检查是否需要重试
            boolean needRetry = false;

            // 2. 重试逻辑：只要有广告池低于最小缓存，就需要重试
            for (Integer positionType : positionTypes) {
                if (isCacheBelowMin(positionType)) {
                    needRetry = true;
                }
            }

            if (needRetry) {
                // 3. 检查是否达到最大重试次数
                if (failCount.incrementAndGet() >= maxRetryCount) {
                    failCount.set(0);
                } else {
                    retryScheduled = true;
                    // Runs on the UI thread after 30 000 ms and goes through requestHighEcpmPool
                    // so that the high-eCPM config can refresh first.
                    ThreadUtils.runInUIThreadDelayed(() -> {
                        retryScheduled = false;
                        requestHighEcpmPool();
                    }, 30 * 1000L);
                }
            } else {
                failCount.set(0);
            }
            return;
        }
        loading.set(true);

        // 5. 遍历当前广告池
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> currentConfig = positionConfigList;

        // 6. 遍历当前配置，从配置列表中逐个处理兜底请求
        final BottomAdPoolConfig.BottomAdPoolConfigItem positionConfig = currentConfig.get(0);
        final int positionType = positionConfig.getAdPositionType();
        final String positionKey = String.valueOf(positionType);
        final String poolId = positionConfig.getAdPoolId();

        // Skips the item when enough ads are cached, or when pending requests already equal the
        // minimum, e.g. minimum 3 with 3 requests pending. Error-pool types have a minimum of 0,
        // so their cached count is never below it and they are always skipped here. A skipped item
        // is removed and the rest of the list is handled by a recursive call.
        if (!isCacheBelowMin(positionType) || reachedCacheLimit(positionKey, positionType)) {
            // 缓存已充足或请求数已达上限，直接跳过
            currentConfig.remove(positionConfig);
            fillPoolFromList(currentConfig);
            return;
        }

        lock.writeLock().lock();
        try {
            // The count goes up before the load starts, so a later reachedCacheLimit check already
            // includes this request.
            Integer currentCount = requestCounts.get(positionKey);
            int newCount = currentCount != null ? currentCount + 1 : 1;
            requestCounts.put(positionKey, newCount);

        } finally {
            lock.writeLock().unlock();
        }

        SceneAdRequest sceneAdRequest = new SceneAdRequest(poolId);
        // The listener receives the same list object, so it sees the removal made after the load
        // starts.
        AdWorker adWorker = new AdWorker(AdSdk.getAppContext(), sceneAdRequest, new AdWorkerParams(),
                new LoaderAdListener(this, positionKey, poolId, positionType, currentConfig));

        BottomAdPoolItemHolder bottomAdPoolItemHolder = new BottomAdPoolItemHolder(positionConfig);

        // 执行兜底池加载
        adWorker.loadFillBottomAdPool(bottomAdPoolItemHolder);

        // Removed only after the load has started; loading stays true, because only the empty-list
        // path resets it.
        currentConfig.remove(positionConfig);
    }

    /**
     * Compares pending requests, not cached ads, with the minimum cache count.
     */
    private boolean reachedCacheLimit(String positionKey, int positionType) {
        int currentRequestingCount;
        int minCacheCount;

        try {
            lock.readLock().lock();

            // 检查正在请求的数量是否已达到最小缓存数量
            Integer currentCacheCount = requestCounts.get(positionKey);
            currentRequestingCount = currentCacheCount == null ? 0 : currentCacheCount;
            minCacheCount = getMinCacheCount(positionType);
        } finally {
            lock.readLock().unlock();
        }

        return currentRequestingCount >= minCacheCount;
    }

    /**
     * 获取广告池缓存的广告数量
     *
     * @param positionType 广告位类型
     * @return 缓存数量
     */
    private int getCachedAdCount(int positionType) {
        final String position = String.valueOf(positionType);
        // Casts the pool cache to LocalPoolCache; any other cache type would throw
        // ClassCastException.
        return ((LocalPoolCache) AdCacheManager.getPoolConfig()).countLoaders(position, false);
    }

    /**
     * 检查缓存数量是否低于最小缓存要求
     *
     * @param positionType 广告位类型
     * @return 是否低于最小缓存要求
     */
    private boolean isCacheBelowMin(int positionType) {
        int cachedCount = getCachedAdCount(positionType);
        int minCache = getMinCacheCount(positionType);
        boolean isBelowMin = cachedCount < minCache;
        
        return isBelowMin;
    }

    /**
     * 获取全局唯一实例
     */
    public static AdLoadManager getInstance() {
        return instance;
    }

    /**
     * 减少请求计数
     * @param positionKey 广告位key
     */
    static void decrementRequestCount(AdLoadManager adLoadManager, String positionKey) {
        adLoadManager.lock.writeLock().lock();
        try {
            // Clamped at 0 so that extra decrements never make the count negative.
            int newCount = Math.max(0, adLoadManager.requestCounts.get(positionKey) - 1);
            adLoadManager.requestCounts.put(positionKey, newCount);
        } finally {
            adLoadManager.lock.writeLock().unlock();
        }
    }

    /**
     * The first match in the success pools returns its minCacheAdCount; a type found only in the
     * error pools, or in neither, yields 0.
     */
    private int getMinCacheCount(int positionType) {
        
        if (poolConfig != null && poolConfig.successPoolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem positionConfig : poolConfig.successPoolConfigs) {
                if (positionType == positionConfig.getAdPositionType()) {
                    final int minCacheAdCount = positionConfig.minCacheAdCount;
                    return minCacheAdCount;
                }
            }
        }

        if (poolConfig != null && poolConfig.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem errorPoolConfig : poolConfig.errorPoolConfigs) {
                if (positionType == errorPoolConfig.getAdPositionType()) {
                    return 0;
                }
            }
        }

        return 0;
    }

    /**
     * 刷新广告池，按最新配置加载池广告。
     * 本方法依赖于 poolConfig，如果为空则无效。
     */
    public void refreshPool() {
        // 2. 校验 poolConfig 合法性
        if (poolConfig == null) {
            return;
        }

        // 3. 如果正在加载中，直接返回
        if (loading.get()) {
            // Prevents overlapping passes; loading is cleared only when a pass reaches an empty
            // list.
            return;
        }

        // 4. 如果已有重试任务在调度中，直接返回
        if (retryScheduled) {
            return;
        }

        // 5. 获取最新广告池配置
        final BottomAdPoolConfig config = poolConfig;

        // 6. 合并成功和失败广告池
        java.util.LinkedList mergedList = new java.util.LinkedList<>();
        if (config.successPoolConfigs != null && !config.successPoolConfigs.isEmpty()) {
            mergedList.addAll(config.successPoolConfigs);
        }
        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            mergedList.addAll(config.errorPoolConfigs);
        }

        // 7. 如果合并后的广告池列表有效，执行池填充
        if (!mergedList.isEmpty()) {
            fillPoolFromList(mergedList);
        }
    }

    /**
     * Returns false only when the global base pool entry for this position type has a non-empty
     * positionIds list that contains ssp. Missing config, no matching type or an empty list all
     * allow the source, and only the first matching entry is consulted.
     */
    public boolean isSourceAllowed(String ssp, PositionConfigBean config) {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        
        if (config == null || globalConfig == null || globalConfig.basePoolConfigList == null || globalConfig.basePoolConfigList.size() == 0) {
            return true;
        }

        int adType = config.getAdPositionType();
        for (GlobalConfigBean.PoolConfig poolConfig : globalConfig.basePoolConfigList) {
            if (adType == poolConfig.adType) {
                if (poolConfig.positionIds != null && !poolConfig.positionIds.isEmpty()) {
                    final boolean contains = !poolConfig.positionIds.contains(ssp);
                    return contains;
                }
                return true;
            }
        }

        return true;
    }

    public void requestHighEcpmPool() {
        HighEcpmPositionConfigBean highEcpmPositionConfig = AdConfigCache.getHighEcpmPositionConfig();
        // Both outcomes of the config refresh lead to refreshPool, so a failed refresh still fills
        // the pools with the current config.
        boolean needRefresh = HighEcpmPositionLoader.getInstance().needsRefresh(highEcpmPositionConfig);
        if (needRefresh) {
            HighEcpmPositionLoader.getInstance().refreshHighEcpmConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onFail(String message) {
                    refreshPool();
                }

                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                    refreshPool();
                }
            });
        } else {
            refreshPool();
        }
    }

    /**
     * 更新广告池配置。
     *
     * @param positionConfig 广告池配置数据
     */
    public void updateConfig(HighEcpmPositionConfigBean positionConfig) {
        // 1. 判空保护，无配置直接跳过
        if (positionConfig == null) {
            return;
        }

        // 2. 更新 poolConfig 成员变量，解析并缓存成功与失败广告池配置
        this.poolConfig = new BottomAdPoolConfig(positionConfig.basePoolConfigs, positionConfig.errorBasePoolConfigs);

        final List<BottomAdPoolConfig.SuccessPositionConfigItem> success = this.poolConfig.successPoolConfigs;

        // 3. 收集广告位类型到 positionTypes 集合中
        this.positionTypes.clear();
        if (success != null) {
            for (PositionConfigBean pc : success) {
                int type = pc.getAdPositionType();

                this.positionTypes.add(type);
            }
        }

        // 4. 设置最大重试次数，取配置值与默认值中的较大者（最小为2）
        for (Integer type : positionTypes) {
            // Example: minimums of 1 and 4 give 3 and 6, so maxRetryCount becomes 6, or stays
            // higher if it already was.
            int retry = getMinCacheCount(type) + 2;
            this.maxRetryCount = Math.max(this.maxRetryCount, retry);
        }
    }
}
