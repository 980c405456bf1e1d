/*
 * Obtains the high eCPM pool configuration and preloads its ad positions through AdWorker.
 * Configuration comes from AdConfigCache when it was fetched within the last 12 hours, otherwise
 * from AdConfigController with the cached copy as fallback; either way it is handed to
 * AdLoadManager and flattened into pool plus error-pool items. loadPosition loads the first item
 * of one position type, while loadTopItems queues all items and starts up to count chains in which
 * every ad callback pulls the next queued item, starting the AdPreLoader cache monitor once the
 * queue drains. Position types with a load in flight are tracked under a read-write lock, and
 * after each ad result a delayed reload is queued on the UI thread unless AdLoaderCache already
 * holds a loader for that type. isAllowedForPool separately checks the global config's high pool
 * list.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.AdTypeErrorStatsBean;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdStatReporter;
import unnamed.AdStringUtils;

/**
 * 高 ECPM 广告位预加载器
 * 负责高价值广告位的加载和失败重试
 */
public final class HighEcpmPositionLoader {

    private static final String logTag = StringDecoder.decode("");

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once.
     */
    public static class InstanceHolder {
        private static final HighEcpmPositionLoader instance = new HighEcpmPositionLoader();
    }
    /**
     * Updated only after a successful server fetch; it starts at 0, so the first needsRefresh call
     * sees a huge elapsed time and returns true.
     */
    private long lastFetchTime;
    /**
     * Reset at the start of every config request and passed, together with lastAttemptTime, into
     * each loadFillHighEcpmPool call.
     */
    private long fetchStartTime;
    /**
     * Set whenever a config request finishes, by cache hit, fetch success or fetch failure.
     */
    private long lastAttemptTime;

    /**
     * Replaced wholesale by loadTopItems and consumed from its head; items leave the list when
     * they start loading, are skipped, or already have a cached loader.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    /**
     * Keys are position types as strings; only touched through isLoading, addLoading and
     * removeLoading under lock.
     */
    private final Set<String> loadingKeys = new HashSet<>();
    /**
     * Per-type retry counter: read by scheduleRetry to size the delay and incremented by
     * retryAfterDelay.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /** Tracks keys with scheduled retries to prevent timer stacking. */
    private final Set<String> scheduledKeys = Collections.synchronizedSet(new HashSet<>());

    /**
     * Guards loadingKeys only; the other collections are accessed without it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 从配置构建广告位 item 列表（成功 + 错误配置）
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> buildItemList(
            HighEcpmPositionConfigBean bean) {
        // Pool configs go first, then error-pool configs, and that order decides which item
        // loadPosition matches and which loadFromPending takes first. A null list adds nothing,
        // but bean itself must not be null.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
        if (bean.poolConfigs != null && !bean.poolConfigs.isEmpty()) {
            items.addAll(bean.poolConfigs);
        }
        if (bean.errorPoolConfigs != null && !bean.errorPoolConfigs.isEmpty()) {
            items.addAll(bean.errorPoolConfigs);
        }
        return items;
    }

    /**
     * 判断是否需要刷新高 eCPM 配置，缓存超过 12 小时视为过期
     */
    public boolean needsRefresh(HighEcpmPositionConfigBean cachedConfig) {
        // 12 * 3600 * 1000 = 43,200,000 ms, which fits in an int. A null cache forces a refresh
        // even right after a fetch.
        return System.currentTimeMillis() - lastFetchTime > 12 * 3600 * 1000 || cachedConfig == null;
    }

    /**
     * 从服务端拉取配置并更新缓存与加载管理器，拉取失败时回退到缓存配置。
     *
     * @param listener 回调（成功返回高 eCPM 广告位配置项列表；失败返回错误信息）
     */
    public void refreshHighEcpmConfig(
            ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        fetchStartTime = System.currentTimeMillis();
        // Snapshot taken before the request so the failure callback can fall back to it.
        HighEcpmPositionConfigBean cached =
                AdConfigCache.getHighEcpmPositionConfig();
        AdConfigController.getInstance(AdSdk.getAppContext()).fetchHighEcpmConfig(
                new ICommonRequestListener() {
                    @Override
                    public void onSuccess(Object object) {
                        // The listener is raw, so the result arrives as Object and is cast.
                        HighEcpmPositionConfigBean config = (HighEcpmPositionConfigBean) object;
                        lastFetchTime = System.currentTimeMillis();
                        lastAttemptTime = System.currentTimeMillis();
                        // AdLoadManager gets the new config before the listener runs, so loads
                        // started from the listener see it; the cache is written only after the
                        // listener returns.
                        AdLoadManager.getInstance().updateConfig(config);
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = buildItemList(config);
                        listener.onSuccess(items);
                        // 更新到缓存（可用于后续读取）
                        AdConfigCache.saveHighEcpmPositionConfig(config);
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        lastAttemptTime = System.currentTimeMillis();
                        AdTypeErrorStatsBean errorStatsBean = new AdTypeErrorStatsBean();
                        errorStatsBean.errorType = StringDecoder.decode("");
                        errorStatsBean.resultInfo = errorMessage;
                        AdStatReporter.reportSerializedBean(errorStatsBean);
                        // After the failure is reported, a cached config is still delivered
                        // through onSuccess; the caller sees onFail only when no cache exists.
                        if (cached != null) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            AdLoadManager.getInstance().updateConfig(cached);
                            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = buildItemList(cached);
                            listener.onSuccess(items);
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            listener.onFail(errorMessage);
                        }
                    }
                });
    }

    /**
     * 加载指定 positionType 的广告
     */
    public void loadPosition(String positionType) {
        // Nothing is loaded, and no retry is scheduled, until AdPreLoader has started.
        if (!AdPreLoader.getInstance().isStarted()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        fetchConfigOrCache(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> highEcpmConfigs) {
                // With an empty item list nothing loads and no retry is queued, which also ends
                // any retry chain for this type.
                if (highEcpmConfigs == null || highEcpmConfigs.isEmpty()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return;
                }
                // Compares the item's numeric type as a string, e.g. positionType "3" matches an
                // item whose type is 3; only the first match is loaded.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : highEcpmConfigs) {
                    if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                        loadHighEcpmItem(item);
                        return;
                    }
                }
                // 没有匹配的广告位类型
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            // A config failure is swallowed, so a retry that reaches here stops without scheduling
            // another.
            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * 拉取配置后将 item 设为待加载队列，并加载最多 count 个
     */
    public void loadTopItems(int count) {
        StringDecoder.decode("");
        fetchConfigOrCache(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                // buildItemList returns a new ArrayList each time, so the queue can be mutated
                // without touching the config bean; any older queue is dropped.
                pendingItems = items;
                loadFromPending(HighEcpmPositionLoader.this, count);
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * 正在加载则跳过，否则标记 loading 并创建 AdWorker 执行加载
     */
    final void loadHighEcpmItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // This string is the shared key for loadingKeys, retryCounts, scheduledKeys and the
        // AdLoaderCache lookup.
        final String positionType = String.valueOf(item.getAdPositionType());
        final String adPoolId = item.getAdPoolId();
        SceneAdRequest adRequest = new SceneAdRequest(adPoolId);
        // A type that is already loading is skipped without a retry, since the running load will
        // schedule one when it ends.
        if (isLoading(positionType)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        // Unlike loadPendingItem, no AdWorkerParams are passed.
        AdWorker adWorker = new AdWorker(AdSdk.getAppContext(), adRequest, null,
                new AdListener() {
                    @Override
                    public void onAdFailed(String reason) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Both outcomes clear the loading flag and then call scheduleRetry, which
                        // returns at once when the loaded ad left a loader in AdLoaderCache.
                        removeLoading(positionType);
                        scheduleRetry(positionType);
                    }

                    @Override
                    public void onAdLoaded() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        removeLoading(positionType);
                        scheduleRetry(positionType);
                    }
                });
        StringDecoder.decode("");
        adWorker.loadFillHighEcpmPool(item, fetchStartTime, lastAttemptTime);
        // The type is marked loading only after the load call has been made.
        addLoading(positionType);
    }

    /**
     * 从待加载队列中加载指定 item，正在加载的项则跳过并加载下一个
     */
    private void loadPendingItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final String positionType = String.valueOf(item.getAdPositionType());
        final String adPoolId = item.getAdPoolId();
        // An already-loading item is dropped from the queue and the next head is tried at once, so
        // the skip does not end the chain.
        if (isLoading(positionType)) {
            // 已经有在加载中的，就先加载下一个
            StringDecoder.decode("");
            StringDecoder.decode("");
            pendingItems.remove(item);
            loadNextPending();
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(adPoolId);
        AdWorker adWorker = new AdWorker(AdSdk.getAppContext(), adRequest, new AdWorkerParams(), new AdListener() {
            @Override
            public void onAdFailed(String error) {
                AdStringUtils.trace("", "", "");
                // The chain moves on before this item's loading flag is cleared.
                loadNextPending();

                removeLoading(positionType);
                List<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                List<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                // An item with neither ad configs nor bid configs is not retried after a failure,
                // because reloading it could not succeed differently.
                boolean configEmpty = (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
                if (!configEmpty) {
                    scheduleRetry(positionType);
                }
            }

            @Override
            public void onAdLoaded() {
                AdStringUtils.trace("", "", "");
                // On success the next item starts; scheduleRetry then does nothing if the loader
                // is now cached.
                loadNextPending();
                removeLoading(positionType);
                scheduleRetry(positionType);
            }
        });
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The worker's log label ends with the pool id, so log lines can be traced to one pool.
        adWorker.setAdWorkerLog(StringDecoder.decode("") + adPoolId);
        adWorker.loadFillHighEcpmPool(item, fetchStartTime, lastAttemptTime);
        // Removal uses equals, so the item is taken out of the queue wherever it sits.
        pendingItems.remove(item);
        addLoading(positionType);
    }

    private void loadNextPending() {
        // Once the queue is empty, the end of a chain starts the AdPreLoader cache monitor.
        if (!pendingItems.isEmpty()) {
            loadPendingItem(pendingItems.get(0));
        } else {
            StringDecoder.decode("");
            AdPreLoader.getInstance().startCacheMonitor();
        }
    }

    /**
     * 跳过已缓存项，最多加载 count 个 pending items
     */
    private static void loadFromPending(HighEcpmPositionLoader self, int count) {
        if (self.pendingItems != null && !self.pendingItems.isEmpty()) {
            // Skip items already loaded in cache, then attempt up to
            // `count` sequential loads (each callback triggers the next).
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> alreadyCached = new ArrayList<>();
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : self.pendingItems) {
                // Types whose loader is already in AdLoaderCache are removed before any load
                // starts.
                if (((AdLoaderCache) AdCacheManager.getCoreSettings()).hasLoader(String.valueOf(item.getAdPositionType()))) {
                    alreadyCached.add(item);
                }
            }
            self.pendingItems.removeAll(alreadyCached);
            if (!self.pendingItems.isEmpty()) {
                // Number of chains is min(size, count): with 5 items and count 2, two chains start
                // and their callbacks load the other three. With count 0 or less nothing starts
                // and the cache monitor is not started either.
                int loadCount = self.pendingItems.size() < count ? self.pendingItems.size() : count;
                // The isEmpty check is needed because one loadPendingItem call can empty the queue
                // through skipped items.
                for (int i = 0; i < loadCount && !self.pendingItems.isEmpty(); i++) {
                    self.loadPendingItem(self.pendingItems.get(0));
                }
            } else {
                StringDecoder.decode("");
                AdPreLoader.getInstance().startCacheMonitor();
            }
        } else {
            StringDecoder.decode("");
            AdPreLoader.getInstance().startCacheMonitor();
        }
    }

    private boolean isLoading(String positionType) {
        try {
            lock.readLock().lock();
            return loadingKeys.contains(positionType);
        } finally {
            lock.readLock().unlock();
        }
    }

    private void addLoading(String positionType) {
        lock.writeLock().lock();
        try {
            loadingKeys.add(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void removeLoading(String positionType) {
        lock.writeLock().lock();
        try {
            loadingKeys.remove(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 按重试次数延迟重试
     */
    private void scheduleRetry(String positionType) {
        // No retry is needed while a loader for this type is cached.
        if (((AdLoaderCache) AdCacheManager.getCoreSettings()).hasLoader(positionType)) {
            return;
        }
        // Only one timer per type may be pending; later results for the same type are ignored
        // until it fires.
        if (scheduledKeys.contains(positionType)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // A type's first retry uses count 0.
        if (retryCounts.get(positionType) == null) {
            retryCounts.put(positionType, 0);
        }
        int retryCount = retryCounts.get(positionType);
        // 延迟（毫秒）随重试次数按对数增长
        int delay = (int) ((Math.log((retryCount + 34) * 0.5615468709932208) * 71.45003445257866 - 179.9974132387273) * 1000.0);
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The lambda captures this call's count, so the increment in retryAfterDelay is based on
        // the value used for the delay.
        ThreadUtils.runInUIThreadDelayed(() -> retryAfterDelay(positionType, retryCount), delay);
        scheduledKeys.add(positionType);
    }

    /**
     * 延迟定时结束后触发，检查缓存并重新加载
     */
    private void retryAfterDelay(String positionType, int currentRetryCount) {
        // The scheduled mark is cleared first so the reload's own result can queue the next timer.
        scheduledKeys.remove(positionType);
        if (((AdLoaderCache) AdCacheManager.getCoreSettings()).hasLoader(positionType)) {
            return;
        }
        // The raised count lengthens the next delay.
        retryCounts.put(positionType, currentRetryCount + 1);
        // Reload goes through loadPosition, so the config is re-read, from cache or server, before
        // the item is loaded again.
        loadPosition(positionType);
    }
    /**
     * 拉取配置（带缓存策略），成功回调返回 pending items 列表
     */
    private void fetchConfigOrCache(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> baseListener) {
        fetchStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = AdConfigCache.getHighEcpmPositionConfig();
        // Fresh cache: the listener is called synchronously on the calling thread, without a
        // network request.
        if (!needsRefresh(cachedConfig)) {
            lastAttemptTime = System.currentTimeMillis();
            AdLoadManager.getInstance().updateConfig(cachedConfig);
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = buildItemList(cachedConfig);
            baseListener.onSuccess(items);
            return;
        }
        AdConfigController.getInstance(AdSdk.getAppContext())
                .fetchHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                    @Override
                    public void onSuccess(HighEcpmPositionConfigBean highEcpmConfig) {
                        lastFetchTime = System.currentTimeMillis();
                        lastAttemptTime = System.currentTimeMillis();
                        AdLoadManager.getInstance().updateConfig(highEcpmConfig);
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = buildItemList(highEcpmConfig);
                        baseListener.onSuccess(items);
                        // 更新到缓存（可用于后续读取）
                        AdConfigCache.saveHighEcpmPositionConfig(highEcpmConfig);
                    }

                    @Override
                    public void onFail(String error) {
                        lastAttemptTime = System.currentTimeMillis();
                        AdTypeErrorStatsBean errorStatsBean = new AdTypeErrorStatsBean();
                        errorStatsBean.errorType = StringDecoder.decode("");
                        errorStatsBean.resultInfo = error;
                        AdStatReporter.reportSerializedBean(errorStatsBean);
                        // Same fallback as refreshHighEcpmConfig: the failure is reported, then
                        // any cached config is still delivered as success.
                        if (cachedConfig != null) {
                            AdLoadManager.getInstance().updateConfig(cachedConfig);
                            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = buildItemList(cachedConfig);
                            baseListener.onSuccess(items);
                        } else {
                            baseListener.onFail(error);
                        }
                    }

                });
    }

    /**
     * 在主线程执行高价池任务
     */
    public void execute(Runnable task) {
        // Posts the task to the UI thread instead of running it on the calling thread.
        ThreadUtils.runInUIThread(task);
    }

    public static HighEcpmPositionLoader getInstance() {
        return HighEcpmPositionLoader.InstanceHolder.instance;
    }

    /**
     * 判断广告位是否允许使用高价池：当高价池配置中有相同广告位类型且其 positionIds 包含该广告位时不允许
     *
     * @param positionId   广告位 id
     * @param positionBean 广告位配置
     * @return true:允许; false：不允许
     */
    public boolean isAllowedForPool(String positionId, PositionConfigBean positionBean) {
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfig();
        // Missing position or global config, or an empty high pool list, means the position is
        // allowed.
        if (positionBean == null || globalConfigBean == null || globalConfigBean.highPoolConfigList == null || globalConfigBean.highPoolConfigList.size() == 0) {
            StringDecoder.decode("");
            return true;
        }
        // Debug-only walk over the pool list; it does not affect the result.
        if (AdSdk.isDebug()) {
            StringDecoder.decode("");
            for (GlobalConfigBean.PoolConfig poolConfig : globalConfigBean.highPoolConfigList) {
                StringDecoder.decode("");
                int adType1 = poolConfig.adType;
                StringDecoder.decode("");
                if (poolConfig.positionIds != null) {

                    for (String positionId1 : poolConfig.positionIds) {
                        StringDecoder.decode("");
                    }
                }
                StringDecoder.decode("");
            }
        }
        int adPositionType = positionBean.getAdPositionType();
        // The first pool entry with the same type decides. For example, type 2 with positionIds
        // ["a","b"] rejects "a" and allows "c"; null or empty positionIds allow every id.
        for (GlobalConfigBean.PoolConfig poolConfig : globalConfigBean.highPoolConfigList) {
            if (adPositionType == poolConfig.adType) {
                if (poolConfig.positionIds != null && !poolConfig.positionIds.isEmpty()) {
                    boolean allowed = !(poolConfig.positionIds.contains(positionId));
                    AdStringUtils.trace("", "", "");
                    return allowed;
                }
                return true;
            }
        }
        // highPoolConfigList 没有对应类型
        StringDecoder.decode("");
        StringDecoder.decode("");
        // No pool entry for this position type, so the position is allowed.
        return true;
    }
}
