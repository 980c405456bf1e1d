/*
 * Finds usable cached ads on a worker thread and hands them, keyed by position type, to a
 * callback. A chain of filters decides whether a single cache entry is usable. It checks age and
 * expiry first, then the ecpm threshold from the frequency config, then whether the ad was already
 * shown by transfer. Two pool selectors walk the sorted sets of the first-level and second-level
 * cache pools and key the first accepted entry of each set by position type. A composite selector
 * runs them in that order, keeps the higher-ecpm entry per type and, when isCallback is true,
 * drops entries marked used.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager2;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import unnamed.AdStringUtils;

/**
 * 广告缓存查询，一般在子线程中
 * 通过单链式筛选器和多个缓存池查询器，筛选出按广告类型区分的缓存广告
 */
class AdCacheDispatcher {

    private static final String logTag = StringDecoder.decode("");

    /**
     * 广告缓存找出来后回调这个接口
     */
    private final AdCacheLifecycle callback;

    /**
     * 单链式筛选器
     */
    private final CacheFilter filter;

    /**
     * 多链式查找器（依次查询各个缓存池）
     */
    private final CacheSelector selector;

    /**
     * @param cacheCallback 缓存查找回调
     */
    public AdCacheDispatcher(AdCacheLifecycle cacheCallback) {
        // The callback is stored as given and may be null, in which case loadCachedAds still runs
        // the selection but reports nothing.
        callback = cacheCallback;

        /* 单链式筛选器：先检查缓存时长，再检查ecpm配置，最后检查转手 */
        filter = new TransferShowFilter(new EcpmFrequencyFilter(new ExpiryFilter(null)));

        /* 依次从一级缓存池和二级缓存池中查询 */
        selector = new CompositeCacheSelector(
                new PrimaryPoolSelector(),
                new SecondaryPoolSelector());
    }

    /**
     * 在耗时线程中查找可用的缓存广告，并回调结果
     */
    @WorkerThread
    void loadCachedAds() {
        // Passing true as isCallback makes the selectors prefer used entries per type and the
        // composite drop them, so every entry in the result is unused.
        final HashMap<Integer, AdCacheEntry> entries = selector.select(filter, true);
        // The callback is cast to AdCacheMonitor, so any other AdCacheLifecycle implementation
        // passed to the constructor fails here with a ClassCastException. A null result is
        // replaced by an empty map, so the receiver never sees null.
        if (null != callback) {
            ((AdCacheMonitor) callback).notifyCacheReady(entries == null ? new HashMap<Integer, AdCacheEntry>() : entries);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 过滤广告缓存是否可用的单链式筛选器接口
     */
    private interface CacheFilter {
        /**
         * @param entry 缓存的广告实体
         * @return true 可用， false不可用
         */
        boolean accepts(AdCacheEntry entry);
    }

    /**
     * 多链式缓存获取对象选择器
     */
    private interface CacheSelector {
        /**
         * @param filter 单链式过滤器
         * @param isCallback 为true时会排除已使用过的缓存
         *
         * @return 按广告类型区分的缓存对象
         */
        HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean isCallback);
    }

    /**
     * 合并多个查询器的结果，同一广告类型保留ecpm高的缓存
     */
    private static final class CompositeCacheSelector implements CacheSelector{
        /**
         * The list keeps the constructor's argument order, which is the query order: first-level
         * pool, then second-level pool. On equal ecpm with isCallback false, the entry with the
         * later cache time wins regardless of which pool supplied it.
         */
        private final List<CacheSelector> selectors;
        CompositeCacheSelector(CacheSelector... selectors) {
            this.selectors = Arrays.asList(selectors);
        }

        @Override
        public HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean isCallback) {
            HashMap<Integer, AdCacheEntry> res = new HashMap<>();

            // A selector returning null is skipped; an empty result simply adds nothing.
            for (CacheSelector s : selectors) {
                final HashMap<Integer, AdCacheEntry> r = s.select(filter, isCallback);
                if (r != null) {
                    for (Map.Entry<Integer, AdCacheEntry> entry : r.entrySet()) {
                        final Integer key = entry.getKey();
                        final AdCacheEntry value = entry.getValue();

                        // A type seen for the first time is taken as is. Later results for the
                        // same type only compete with the entry already stored.
                        if (!res.containsKey(key)) {
                            res.put(key, value);
                        } else {
                            // 如果已经有了，则选出ecpm高的
                            final AdCacheEntry lastEntry = res.get(key);
                            // A missing stored entry or loader counts as ecpm 0, so any positive
                            // incoming ecpm replaces it. The incoming value's loader is
                            // dereferenced without such a check.
                            final double lastEcpm = lastEntry == null || lastEntry.loader == null ? 0d : lastEntry.loader.getEcpm();
                            // Double.compare orders by value, so a higher incoming ecpm replaces
                            // the stored entry even if that entry came from the first-level pool.
                            // For example, a stored ecpm of 30 is replaced by an incoming 45.
                            final int compareRs = Double.compare(value.loader.getEcpm(), lastEcpm);
                            if (compareRs > 0) {
                                res.put(key, value);
                            } else if (compareRs == 0) {
                                // On a tie in callback mode the stored entry is kept. If either
                                // side was used, setUsed(true) marks the stored entry, and that
                                // mark is written into the shared cache entry itself, not a copy.
                                // For example, first-level ecpm 30 unused and second-level ecpm 30
                                // used leaves the first-level entry marked used, and it is then
                                // removed below.
                                if (isCallback) {
                                    if (lastEntry.isUsed() || value.isUsed()) {
                                        lastEntry.setUsed(true);
                                    }
                                } else if (lastEntry.getCacheTime() < value.getCacheTime()) {
                                    // ecpm相同时保留缓存时间更晚的
                                    res.put(key, value);
                                }
                            }
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }
            }

            // Keys are collected first and removed afterwards, because removing from a HashMap
            // while iterating its entrySet would throw ConcurrentModificationException.
            if (isCallback) {
                if (res.size() > 0) {
                    final ArrayList<Integer> keysNeedRemove = new ArrayList<>();
                    for (Map.Entry<Integer, AdCacheEntry> entry : res.entrySet()) {
                        if (entry.getValue().isUsed()) {
                            keysNeedRemove.add(entry.getKey());
                        }
                    }

                    // 排除已经使用过的缓存
                    if (keysNeedRemove.size() > 0) {
                        for (Integer key : keysNeedRemove) {
                            // The removed entry's loader supplies the cache type, position type,
                            // scene id, position id and ecpm for a descriptive message. The cache
                            // type is chosen by checking ad-code share pool first, then high-ecpm
                            // pool, then neither.
                            final AdCacheEntry remove = res.remove(key);
                            if (remove != null) {
                                final AdLoader loader = remove.loader;
                                final String cacheType = StringDecoder.decode(loader.isAdCodeSharePoolCache()
                                        ? ""
                                        : loader.isHighEcpmPoolCache() ? "" : "");
                                AdStringUtils.newBuilder("")
                                        .append(StringDecoder.decode(""))
                                        .append(cacheType)
                                        .append(StringDecoder.decode(""))
                                        .append(key)
                                        .append(StringDecoder.decode(""))
                                        .append(loader.getSceneAdId())
                                        .append(StringDecoder.decode(""))
                                        .append(loader.getPositionId())
                                        .append(StringDecoder.decode(""))
                                        .append(loader.getEcpm())
                                        .append(StringDecoder.decode(""))
                                        .toString();
                            }
                        }
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // The merged map is described once per key before it is returned, after any used
            // entries were removed.
            logCachedAds(res);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return res;
        }
    }

    /**
     * 从二级缓存池中，根据筛选器筛选符合条件的可用缓存广告
     */
    private static final class SecondaryPoolSelector implements CacheSelector {

        @Override
        public HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean isCallback) {
            // Each element of the collection is a sorted set, and its own ordering decides which
            // entry is met first. An empty collection yields an empty map, not null.
            final Collection<? extends SortedSet<AdCacheEntry>> allSets = ((AdLoaderCache) AdCacheManager.getCoreSettings()).getAllSets();
            if (allSets.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, AdCacheEntry> res = new HashMap<>();
            // A set contributes at most one entry. The inner loop breaks on the first entry the
            // filter accepts, whether or not that entry is stored.
            for (SortedSet<AdCacheEntry> networkPos : allSets) {
                // 每个有序集合只取第一个通过筛选的缓存
                for (AdCacheEntry entry : networkPos) {
                    // Running the filter on an entry evaluates the whole chain, so the expiry and
                    // ecpm rules apply here, and it reads the global config on each call.
                    if (filter.accepts(entry)) {
                        final AdLoader loader = entry.loader;
                        final int positionType = loader.getPositionType();
                        // In callback mode a used entry overwrites whatever this pool already
                        // stored for its type. An unused one only fills an empty slot. So the pool
                        // reports a used entry for a type if any set's first accepted entry of
                        // that type is used, and the composite then drops that type.
                        if (isCallback && entry.isUsed()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            StringDecoder.decode("");
                            res.put(positionType, entry);
                            break;
                        }

                        // Among unused entries of the same type, the set iterated first wins,
                        // since later ones find the slot taken.
                        if (res.get(positionType) == null) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            res.put(positionType, entry);
                        }
                        break;
                    }
                }
            }

            // Each stored entry's position type, position id and ecpm are assembled into a
            // message. The else branch covers a pool with nothing usable.
            if (res.size() > 0) {
                for (Integer positionType : res.keySet()) {
                    final AdCacheEntry adCacheEntry = res.get(positionType);
                    final AdLoader loader = adCacheEntry == null ? null : adCacheEntry.loader;
                    if (loader != null) {
                        AdStringUtils.newBuilder("")
                                .append(StringDecoder.decode(""))
                                .append(positionType).append(StringDecoder.decode(""))
                                .append(loader.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(loader.getEcpm()).toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return res;
        }
    }

    /**
     * 从一级缓存池中，根据筛选器筛选符合条件的可用缓存广告
     */
    private static final class PrimaryPoolSelector implements CacheSelector{

        @Override
        public HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean isCallback) {
            // This mirrors the second-level selector step for step, but reads the first-level
            // pool's sets. The composite queries it first, so on equal ecpm outside callback mode
            // its entry competes only by cache time.
            final Collection<? extends SortedSet<AdCacheEntry>> allCacheSets = ((AdCacheManager2) AdCacheManager.getPoolManager()).getAllCacheSets();
            if (allCacheSets.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, AdCacheEntry> res = new HashMap<>();
            // As in the other pool, one entry per sorted set at most: the loop breaks on the first
            // accepted entry.
            for (SortedSet<AdCacheEntry> networkPos : allCacheSets) {
                // 每个有序集合只取第一个通过筛选的缓存
                for (AdCacheEntry entry : networkPos) {
                    if (filter.accepts(entry)) {
                        final AdLoader loader = entry.loader;
                        final int positionType = loader.getPositionType();
                        // A used entry overwrites the slot for its type, while an unused one is
                        // stored only if the slot is empty. A used entry therefore cannot be
                        // hidden by an unused one from another set.
                        if (isCallback && entry.isUsed()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            StringDecoder.decode("");
                            res.put(positionType, entry);
                            break;
                        }

                        if (res.get(positionType) == null) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            res.put(positionType, entry);
                        }
                        break;
                    }
                }
            }

            if (res.size() > 0) {
                for (Integer positionType : res.keySet()) {
                    final AdCacheEntry adCacheEntry = res.get(positionType);
                    final AdLoader loader = adCacheEntry == null ? null : adCacheEntry.loader;
                    if (loader != null) {
                        AdStringUtils.newBuilder("")
                                .append(StringDecoder.decode(""))
                                .append(positionType).append(StringDecoder.decode(""))
                                .append(loader.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(loader.getEcpm()).toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return res;
        }
    }


    /**
     * 筛选器基类
     */
    private static abstract class BaseCacheFilter implements CacheFilter {
        /**
         * The next filter is run before this filter's own test, so the innermost filter in the
         * constructor nesting is evaluated first.
         */
        protected CacheFilter next;

        /**
         * @param next 级联的下一个筛选器
         */
        public BaseCacheFilter(CacheFilter next) {
            this.next = next;
        }

        /**
         * 每次获取当前的频次配置
         */
        protected GlobalConfigBean.PositionConfig getFrequencyConfig() {
            // The global config is read again on every call rather than cached, so config changes
            // apply to the next query. Null is returned when no global config is loaded.
            return AdConfigCache.getGlobalConfig() != null ? AdConfigCache.getGlobalConfig().adFrequencyConfig : null;
        }
    }

    /**
     * 转手过的广告不可用
     */
    private final static class TransferShowFilter extends BaseCacheFilter {

        public TransferShowFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accepts(AdCacheEntry entry) {
            // A rejection further down the chain short-circuits this test, so the transfer flag is
            // only consulted for entries that already passed ecpm and expiry.
            boolean ret = next == null || next.accepts(entry);
            if (ret) {
                // An entry whose loader has been shown by transfer is rejected even if it passed
                // every other check.
                ret = !entry.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode("");
                entry.loader.getPositionType();
                StringDecoder.decode("");
                entry.loader.getPositionId();
                StringDecoder.decode("");
                entry.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode(ret ? "" : "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }
    }

    /**
     * 检测广告缓存的时长：未过期且缓存时长达到配置的分钟数（默认10）才可用
     */
    private final static class ExpiryFilter extends BaseCacheFilter {
        public ExpiryFilter(CacheFilter next) {
            // The argument is not forwarded: next is always null, so this filter ends the chain
            // and its superPre check is always true.
            super(null);
        }

        @Override
        public boolean accepts(AdCacheEntry entry) {
            // The result starts false, so an expired entry is rejected without any further test.
            boolean ret = false;
            final boolean superPre = next == null || next.accepts(entry);
            if (superPre) {
                // The limit is in minutes and defaults to 10 when no frequency config is loaded.
                // When a config exists, its highPriceCacheTime is used even if it is 0, which
                // makes any unexpired entry pass.
                int expiredTime = 10;
                if (getFrequencyConfig() != null) {
                    expiredTime = getFrequencyConfig().highPriceCacheTime;
                }

                // The age is measured against SystemClock.elapsedRealtime, so it is meaningful
                // only if the cache time was recorded on that same clock.
                long cacheTime = entry.getCacheTime();
                long now = SystemClock.elapsedRealtime();
                long cacheAge = now - cacheTime;
                AdLoader figure = entry.loader;
                figure.getPositionType();
                figure.getPositionId();
                if (entry.isExpired()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long cacheSeconds = cacheAge / 1000L;
                    StringDecoder.decode("");
                } else {
                    // The entry is usable only once it has been cached at least the configured
                    // number of minutes. The int limit is widened to long by the 60000L factor, so
                    // it cannot overflow. For example, a limit of 10 needs an age of at least
                    // 600000 ms: an age of 720000 ms passes, 300000 ms does not.
                    ret = cacheAge >= expiredTime * 60000L;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long cacheSeconds = cacheAge / 1000L;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode(ret ? "" : "");
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return ret;
        }
    }


    /**
     * 根据频次配置过滤广告：广告类型需在配置中，且ecpm不低于该配置的ecpm
     */
    private final static class EcpmFrequencyFilter extends BaseCacheFilter {
        public EcpmFrequencyFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accepts(AdCacheEntry entry) {
            // The expiry result arrives through next, so an entry rejected for age never reaches
            // the ecpm check.
            boolean accepted = next == null || next.accepts(entry);
            if (accepted) {
                AdLoader loader = entry.loader;
                int positionType = loader.getPositionType();
                double ecpm = loader.getEcpm();

                // inPool tracks whether any config row names this position type. A type with no
                // row, or no config at all, is rejected further down.
                boolean inPool = false;
                List<GlobalConfigBean.HighPriceUnshowField> highPriceUnshowRecycleFields = null;
                if (getFrequencyConfig() != null) {
                    highPriceUnshowRecycleFields = getFrequencyConfig().highPriceUnShowRecycleFields;
                }

                if (highPriceUnshowRecycleFields != null) {
                    for (GlobalConfigBean.HighPriceUnshowField config : highPriceUnshowRecycleFields) {
                        // Only the first row with a matching position type decides, because of the
                        // break. A type listed twice uses the earlier row's threshold.
                        if (positionType == config.positionType) {
                            inPool = true;
                            // The comparison is inclusive. For example, with a row threshold of
                            // 40, an ecpm of 40 or 50 is accepted and 39.9 is rejected.
                            accepted = ecpm >= config.ecpm;
                            AdStringUtils.newBuilder("")
                                    .append(StringDecoder.decode(""))
                                    .append(positionType)
                                    .append(StringDecoder.decode(""))
                                    .append(loader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(ecpm)
                                    .append(StringDecoder.decode(""))
                                    .append(config.ecpm).append(StringDecoder.decode(""))
                                    .append(StringDecoder.decode(accepted ? ""
                                    : "")).toString();
                            break;
                        }
                    }
                }

                // Missing config, a null field list or no matching row all reject the entry, so an
                // ad type must be listed to be reused from cache.
                if (!inPool) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    accepted = false;
                }
            }
            for (int i = 0; i < 10; i++) {}
            return accepted;
        }
    }

    /**
     * For each key with a non-null loader, a message is assembled from the cache type, position
     * type, scene id, position id and ecpm. An empty map takes the else branch instead.
     */
    private static void logCachedAds(HashMap<Integer, AdCacheEntry> entries) {
        if (entries.size() > 0) {
            final Set<Integer> idSet = entries.keySet();
            for (Integer key : idSet) {
                final AdCacheEntry entry = entries.get(key);
                final AdLoader loader = entry == null ? null : entry.loader;
                if (loader != null) {
                    // The cache type is chosen with the ad-code share pool first, then the
                    // high-ecpm pool, then neither, so a loader flagged as both is treated as
                    // share pool.
                    final String cacheType = StringDecoder.decode(loader.isAdCodeSharePoolCache() ? ""
                            : loader.isHighEcpmPoolCache() ? "" : "");
                    final String message = StringDecoder.decode("") + cacheType
                            + StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loader.getSceneAdId()
                            + StringDecoder.decode("") + loader.getPositionId()
                            + StringDecoder.decode("") + loader.getEcpm();
                }
            }
        } else {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
