/*
 * Keeps ad loaders that finished loading in sorted pools, one per cache key, and hands them back
 * for display or bidding while evicting expired, already-shown and surplus entries. addToCache and
 * mergeCache put entries into the ConcurrentSkipListSet stored in cachePools, and trimCache then
 * caps the low-priority part of that pool at the configured bid cache limit. takeLoaders,
 * pollCache and hasMatchingCache read a pool after first calling removeExpired; findBySession only
 * reads. Each pool is ordered by AdCacheEntry's natural ordering, and selectBestCache relies on
 * entries with equal eCPM sitting next to each other. Evictions go through notifyEvicted, and
 * onCacheEmpty is a hook that fires when removals empty a pool.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdFrequencyController;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BiddingReporter;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.AdStatReporter;

//缓存加工池抽象类，以缓存池分组为单位对缓存实体进行存取与淘汰计算
public abstract class AdCacheManager {

    /**
     * Lazy holder: the JVM initializes this class the first time one of the static getters touches
     * it, so all four operators are created together, exactly once, under the class-initialization
     * lock.
     */
    private static class InstanceHolder {
        final static ExtendedCacheOperate poolManager = new AdCacheManager2();
        private final static PoolCacheOperate coreSettings = new AdLoaderCache();
        private final static CacheStartOperate poolConfig = new LocalPoolCache();
        private final static SimpleCacheOperate statsManager = new SharePoolCache();
    }

    /**
     * Each static getter returns one shared instance from InstanceHolder, so every caller in the
     * process works on the same pools of that operator.
     */
    public static ExtendedCacheOperate getPoolManager() {
        ExtendedCacheOperate p = InstanceHolder.poolManager;
        if ( System.currentTimeMillis() < (1l << 26)) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return p;
    }

    public static PoolCacheOperate getCoreSettings() {
        PoolCacheOperate c = InstanceHolder.coreSettings;
        if ( System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return c;
    }

    public static CacheStartOperate getPoolConfig() {
        CacheStartOperate p = InstanceHolder.poolConfig;
        if ( System.currentTimeMillis() < (1l << 26)) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return p;
    }

    public static SimpleCacheOperate getStatsManager() {
        SimpleCacheOperate s = InstanceHolder.statsManager;
        if ( System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    /**
     * The string constructor appends its argument to this prefix. No method in this class reads
     * it, so it only matters to subclasses.
     */
    protected String cachePrefix = StringDecoder.decode("");
    /**
     * Maps each cache key to its pool. A ConcurrentSkipListSet orders entries by AdCacheEntry's
     * compareTo, so iteration, first() and set-based remove all follow that ordering rather than
     * insertion order.
     */
    protected final Map<String, NavigableSet<AdCacheEntry>> cachePools = new ConcurrentHashMap<>();

    /**
     * When true, trimCache returns at once, so neither addToCache nor mergeCache enforces the size
     * limit or drops expired entries during a trim.
     */
    protected boolean trimDisabled = false;

    protected AdCacheManager() {
    }

    protected AdCacheManager(String s) {
        cachePrefix += StringDecoder.decode("") + s;
    }

    /**
     * Tied to config readiness: once AdConfigManager is prepared, non-preload requests in
     * pollCache and selectBestCache skip entries whose getPriorityS() is 0.
     */
    protected boolean isCacheLimited() {
        return AdConfigManager.getInstance().isPrepared();
    }

    /**
     * The explicit null check matters because ConcurrentHashMap throws NullPointerException for a
     * null key. An absent key also yields null rather than an empty set.
     */
    protected Set<AdCacheEntry> getCacheSet(String cacheKey) {
        return cacheKey == null || !cachePools.containsKey(cacheKey) ? null : cachePools.get(cacheKey);
    }

    /**
     * Builds a text snapshot of one pool: the uid followed by each entry's position id in pool
     * order. An unknown uid gives only the leading text. reportCacheEvent attaches this snapshot
     * to the statistics bean.
     */
    public String describeCache(String uid) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<AdCacheEntry> s = cachePools.get(uid);
        if (s!=null) {
            sb.append(StringDecoder.decode("")).append(uid).append(StringDecoder.decode(""));
            for (AdCacheEntry e : s) {
                sb.append(e.loader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
        return sb.toString();
    }

    /**
     * Inserts a loaded ad into pool uid. Loaders that do not support caching, or that have already
     * been shown, are rejected with no change to any pool. Otherwise the loader is tagged by its
     * worker's fill mode and converted with toCache, and the result is wrapped in an entry and
     * added. The pool may then be trimmed, and every entry's impression order is renumbered.
     */
    protected void addToCache(String uid, AdLoader loader) {
        if (loader==null) return;
        if (!loader.isSupportCache()) {
            if (AdSdk.isDebug()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                if (loader.getTargetWorker() != null) {
                    loader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }
        if (loader.isHasTransferShow()) {
            if (AdSdk.isDebug()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                if (loader.getTargetWorker() != null) {
                    loader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }

        AdWorker worker = loader.getTargetWorker();
        // Despite its name, this flag only decides whether trimCache runs. Impression order is
        // renumbered in every case. A null worker leaves it true, so such pools are always
        // trimmed.
        boolean isResetImpOrder=true;
        if (worker!=null) {
            //存在代码位预缓存的ad code id: 低eCpm代码位缓存，高eCpm代码位缓存，代码共享池
            if (worker.isFillVAdPosIdCacheMode()||worker.isLoadVAdPosIdHostRequest()) {
                isResetImpOrder=true;
                loader.setVADPosIdRequest();
            }else if(worker.isFillHighEcpmPoolMode()){
                isResetImpOrder=false;
                loader.setHighEcpmPoolCache();
            }else if(worker.isFillBottomAdPoolMode()){
                isResetImpOrder=false;
                loader.setBottomAdPoolCache();
            }
        }
        // The pool stores the loader returned by toCache, but trimCache is given the original
        // loader as its reference for protecting the worker's successful loader.
        AdLoader loader2 = loader.toCache();
        NavigableSet<AdCacheEntry> cacheSet;
        // Reuses the existing pool for uid or creates and registers an empty one. The put at the
        // end of the method registers the same set again.
        if (cachePools.containsKey(uid)) {
            cacheSet = cachePools.get(uid);
            if (cacheSet==null) {
                cacheSet = new ConcurrentSkipListSet<>();
            }
        } else {
            cacheSet = new ConcurrentSkipListSet<>();
            cachePools.put(uid, cacheSet);
        }
        AdCacheEntry cacheEntry = AdCacheEntry.create(loader2);
        // The set decides membership with compareTo. If an entry comparing equal is already
        // present, add leaves the pool unchanged.
        cacheSet.add(cacheEntry);
        if (AdSdk.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader2.getPositionId();
            StringDecoder.decode("");
            if (loader2.getTargetWorker() != null) {
                loader2.getTargetWorker().getNormalCacheKey();
            }
            StringDecoder.decode("");
        }
        if (isResetImpOrder)
            trimCache(cacheSet, loader);

        // Numbering starts at 1 instead of 0 when the worker is in normal mode and already has a
        // succeeded loader. For example, a three-entry pool gets orders 1, 2, 3 in that case and
        // 0, 1, 2 otherwise. Numbers follow pool order, so the first-ranked entry gets the
        // smallest number.
        int start = (worker!=null && worker.isNormalMode() && loader.getSucceedLoader()!=null)?1:0;
        for (AdCacheEntry entry : cacheSet) {
            entry.loader.setImpressionOrder(start++);
        }
        if (AdSdk.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader2.getPositionId();
            StringDecoder.decode("");
            if (loader2.getTargetWorker() != null) {
                loader2.getTargetWorker().getNormalCacheKey();
            }
            StringDecoder.decode("");
        }
        cachePools.put(uid, cacheSet);
        if (AdSdk.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            cacheSet.toString();
        }
    }

    /**
     * Returns a two-slot array with up to two usable loaders from the pool, in pool order. Missing
     * slots stay null. Expired and shown entries are dropped while walking the pool, and entries
     * blocked by frequency control are skipped but kept. When a scene or position id is given,
     * selectBestCache may swap in a better same-eCPM peer. Non-bidding requests count a cache
     * quote on each returned loader. Nothing returned is removed from the pool.
     */
    protected AdLoader[] takeLoaders(CacheRequest request) {
        String cacheKey = request.getCacheKey();
        boolean isBidding = request.getBidding();
        String sceneAdId = request.getTag();
        String adPosId = request.getName();
        AdLoader parentLoader = request.getParentLoader();
        boolean allowRefresh = request.getAllowRefresh();

        AdLoader[] loaders = new AdLoader[2];
        if (cachePools.containsKey(cacheKey)) {
            NavigableSet<AdCacheEntry> cacheSet = cachePools.get(cacheKey);
            AdCacheEntry heightItem = null;
            int count = 0;
            if (cacheSet!=null && !cacheSet.isEmpty()) {
                // This pass may remove entries and call onCacheEmpty. If it empties the pool, both
                // slots stay null and no quote is counted.
                removeExpired(cacheSet);
                if (cacheSet.isEmpty()) {
                    return loaders;
                }

                Iterator<AdCacheEntry> i = cacheSet.iterator();
                StringDecoder.decode("");
                // The walk stops as soon as two loaders are collected, so entries further down are
                // not inspected or cleaned up by this loop.
                while (i.hasNext() && count < 2) {
                    StringDecoder.decode("");
                    AdCacheEntry cacheEntry = i.next();
                    AdLoader loader = cacheEntry.loader;
                    // Expiry is checked again per entry. An expired entry is removed through the
                    // iterator, which ConcurrentSkipListSet supports, and is reported as evicted
                    // with no winner.
                    if (cacheEntry.isExpired()) {
                        if (AdSdk.isDebug()) {
                            if (isBidding) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                loader.getPositionId();
                                StringDecoder.decode("");
                                if (loader.getTargetWorker() != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            } else {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                loader.getPositionId();
                                StringDecoder.decode("");
                                if (loader.getTargetWorker() != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            }
                        }
                        i.remove();
                        notifyEvicted(loader, null);
                        continue;
                    }

                    //舞台队列，在外部不需要入场播放过，若播放过，需要在此删除
                    if (loader.isHasTransferShow()) {
                        if (AdSdk.isDebug()) {
                            if (isBidding) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                loader.getPositionId();
                                StringDecoder.decode("");
                                if (loader.getTargetWorker() != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            } else {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                loader.getPositionId();
                                StringDecoder.decode("");
                                if (loader.getTargetWorker() != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            }
                        }
                        i.remove();
                        continue;
                    }

                    // A loader blocked by frequency control stays in the pool and is skipped. Its
                    // request result is reported, except when it is the request's own parent
                    // loader.
                    if (allowRefresh && AdFrequencyController.isWithinLimit(loader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        loader.getPositionId();
                        StringDecoder.decode("");
                        loader.getPositionType();
                        StringDecoder.decode("");
                        loader.getSessionId();
                        StringDecoder.decode("");
                        if (parentLoader!=null && loader==parentLoader) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getSceneAdId();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            continue;
                        }
                        AdStatReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 1);
                        continue;
                    }

                    if (AdSdk.isDebug()) {
                        if (isBidding) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }

                    if (AdSdk.isDebug()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cacheSet.toString();
                    }

                    // Sets the pool placement eCPM on the statistics bean to -1 before the loader
                    // is handed out. pollCache does the same.
                    loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
                    // Holds the last collected entry, which is the second when two are found. Its
                    // eCPM is the value selectBestCache matches peers against.
                    heightItem = cacheEntry;
                    loaders[count++] = loader;
                }
            }

            if (count>0 && (!TextUtils.isEmpty(sceneAdId) || !TextUtils.isEmpty(adPosId))) {
                AdCacheEntry cacheEntry = selectBestCache(request, heightItem, cacheSet);
                AdLoader loader = cacheEntry.loader;
                // Worked cases, with A and B collected and C the best pick. If C is new and A and
                // B have equal eCPM, the result is [C, A]. If C is new and their eCPMs differ, the
                // result is [A, C]. If C is B and the eCPMs are equal, the result is [B, A]. Any
                // other case leaves [A, B].
                if (count==2) {
                    AdLoader existLoader0 = loaders[0];
                    AdLoader existLoader1 = loaders[1];
                    if (loader!=existLoader0 && loader!=existLoader1) {
                        if (existLoader0.getEcpmByProperty()==existLoader1.getEcpmByProperty()) {
                            loaders[0] = loader;
                            loaders[1] = existLoader0;
                        } else {
                            loaders[1] = loader;
                        }
                    } else if (existLoader0.getEcpmByProperty()==existLoader1.getEcpmByProperty()) {
                        if (existLoader1==loader) {
                            AdLoader tmp = loaders[0];
                            loaders[0] = loaders[1];
                            loaders[1] = tmp;
                        }
                    }
                } else {
                    // With a single collected loader, the best same-eCPM peer (possibly the loader
                    // itself) takes slot 0.
                    loaders[0] = loader;
                }
            }
        }

        // Bidding lookups only inspect candidates, so quote counts, which trimCache uses to
        // protect entries from eviction, rise only for real takes.
        if (!isBidding) {
            //统计loader使用的次数
            AdLoader loader0 = loaders[0];
            if (loader0!=null) {
                loader0.addCacheQuoteCount();
            }
            AdLoader loader1 = loaders[1];
            if (loader1!=null) {
                loader1.addCacheQuoteCount();
            }
        }
        return loaders;
    }

    /**
     * Removes the entry for loader from pool uid. It first tries a set removal with a freshly
     * created entry. If that finds nothing, it scans a copy of the pool for the same loader
     * instance, then builds a new pool from the remainder and registers it under uid. Code still
     * holding the old set object no longer sees the registered pool.
     */
    protected void removeFromCache(String uid, AdLoader loader) {
        StringDecoder.decode("");
        // Returns early on null because ConcurrentHashMap.containsKey(null) throws.
        if (uid==null) return;
        if (cachePools.containsKey(uid)) {
            NavigableSet<AdCacheEntry> set = cachePools.get(uid);
            if (AdSdk.isDebug()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                set.toString();
            }
            if (!set.isEmpty()) {
                AdCacheEntry temp = AdCacheEntry.create(loader);
                // ConcurrentSkipListSet.remove matches by compareTo, not by identity. It succeeds
                // when the new entry compares equal to a stored one, which the fallback below
                // covers when it does not.
                boolean removed = set.remove(temp);
                StringDecoder.decode("");
                if (!removed) {
                    StringDecoder.decode("");
                    temp.loader.getPositionId();
                    // 按loader实例查找并移除，再重建缓存池
                    ArrayList<AdCacheEntry> list = new ArrayList<>(set);
                    AdCacheEntry found = null;
                    for (AdCacheEntry entry : list) {
                        if (entry.loader == temp.loader) {
                            found = entry;
                            break;
                        }
                    }
                    // The pool is rebuilt and re-registered even when no entry held this loader
                    // instance, leaving the same contents in a new set.
                    if (found!=null)
                        list.remove(found);
                    set = new ConcurrentSkipListSet<>(list);
                    cachePools.put(uid, set);
                    if (AdSdk.isDebug()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cachePools.get(uid).toString();
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    if (loader.getTargetWorker() != null) {
                        loader.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");

                    if (AdSdk.isDebug()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        set.toString();
                    }
                }
            }
        }
    }

    // 缓存池被清空时回调，由子类实现
    protected void onCacheEmpty(int positionType) {
    }

    /**
     * Chooses the best entry among those sharing cacheEntry's eCPM. It scans the pool from its
     * start, skipping expired and shown entries, the entry itself, zero-priority entries on
     * limited non-preload requests, and frequency-limited ones. The scan stops at the first
     * remaining entry whose eCPM differs. For example, in pool [A 10, B 10, C 5], starting from A
     * collects [A, B], while starting from C stops at A and returns C unchanged.
     */
    private AdCacheEntry selectBestCache(CacheRequest request,AdCacheEntry cacheEntry, NavigableSet<AdCacheEntry> loaderSet) {
        request.getCacheKey();
        String sceneId = request.getTag();
        String positionId = request.getName();
        boolean preload = request.getPreload();
        boolean allowRefresh = request.getAllowRefresh();

        // Without a scene id or a position id there is nothing to rank by, so the given entry is
        // returned as is.
        if (TextUtils.isEmpty(sceneId) && TextUtils.isEmpty(positionId)) {
            return cacheEntry;
        }
        AdLoader loader = cacheEntry.loader;

        // 收集与当前缓存eCPM相同的缓存，再按场景和广告位选出最合适的一个
        ArrayList<AdCacheEntry> list = new ArrayList<>();
        double ecpm1 = loader.getEcpmByProperty();
        for (AdCacheEntry cacheEntry1 : loaderSet) {
            AdLoader loader1 = cacheEntry1.loader;
            if (cacheEntry1.isExpired()
                    || loader1!=null && loader1.isHasTransferShow()
                    || cacheEntry == cacheEntry1) {
                continue;
            }

            if (!preload&&isCacheLimited()) {
                if (loader1!=null&&loader1.getPriorityS() == 0) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loader1.getPositionId();
                    StringDecoder.decode("");
                    if (loader1.getTargetWorker() != null) {
                        loader1.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");
                    continue;
                }
            }

            if (allowRefresh&&AdFrequencyController.isWithinLimit(loader1)) {
                continue;
            }

            // A null loader counts as eCPM 0, so it joins the group only when the reference eCPM
            // is also 0.
            double ecpm2 = loader1!=null?loader1.getEcpmByProperty():0;
            //在排序后的cacheEntries查找到低ecpm对应的组时，退出查找操作
            if (ecpm1!=ecpm2) {
                break;
            }
            // The reference entry joins the list only once a peer is found, so the list holds
            // either nothing or at least two entries.
            if (list.size()==0) {
                list.add(cacheEntry);
            }
            list.add(cacheEntry1);
        }
        if (list.size()>0) {
            // The winner is whichever entry ScenePosComparator, built from the request's scene and
            // position ids, puts first.
            Collections.sort(list, new ScenePosComparator(sceneId, positionId));
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
            for (AdCacheEntry entry1 : list) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                entry1.loader.getSceneAdId();
                StringDecoder.decode("");
                entry1.loader.getAdPosId();
                StringDecoder.decode("");
                entry1.loader.getPositionId();
                StringDecoder.decode("");
                entry1.loader.getSource().getSourceType();
                StringDecoder.decode("");
                entry1.loader.getEcpm();
                StringDecoder.decode("");
                entry1.getCacheTime();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            cacheEntry = list.get(0);
            StringDecoder.decode("");
            StringDecoder.decode("");
            cacheEntry.loader.getSceneAdId();
            StringDecoder.decode("");
            cacheEntry.loader.getPositionId();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            cacheEntry.loader.getPositionId();
        }
        return cacheEntry;
    }

    /**
     * Returns one loader for a display or bidding request, or null when none qualifies. Unlike
     * takeLoaders, it leaves the returned loader in the pool. Expired and shown entries met during
     * the scan are removed and reported as cache events. The chosen entry may be a better
     * same-eCPM peer from selectBestCache rather than the one being scanned.
     */
    protected AdLoader pollCache(CacheRequest request) {
        String cacheKey = request.getCacheKey();
        boolean isBidding = request.getBidding();
        String sceneAdId = request.getTag();
        String adPosId = request.getName();
        AdLoader parentLoader = request.getParentLoader();
        boolean allowRefresh = request.getAllowRefresh();
        boolean preload = request.getPreload();
        if (cachePools.containsKey(cacheKey)) {
            NavigableSet<AdCacheEntry> cacheSet = cachePools.get(cacheKey);
            if (cacheSet==null || cacheSet.isEmpty())
                return null;
            // Comparing the size before and after removeExpired tells whether this call shrank the
            // pool, which decides whether onCacheEmpty fires at the end.
            int countBefore = cacheSet.size();
            removeExpired(cacheSet);

            if (cacheSet.isEmpty())
                return null;

            // In appointment mode, which needs the key to start with a fixed prefix and the scene
            // to be whitelisted, only entries whose scene id or position id matches the request
            // are eligible.
            boolean isTakeAppointment = cacheKey.startsWith(StringDecoder.decode("")) && AdConfigManager.getInstance().isInWhiteList(sceneAdId);
            int countAfter = cacheSet.size();
            boolean countChanged = countAfter<countBefore;
            Iterator<AdCacheEntry> i = cacheSet.iterator();
            int positionType = -1;
            // When a different loader is returned later in the same call, the parent's request
            // result is reported at that point.
            boolean hasMatch = false;//父loader因频控被跳过时置为true
            while (i.hasNext()) {
                AdCacheEntry cacheEntry = i.next();
                AdLoader loader = cacheEntry.loader;

                // Outside appointment mode every entry is eligible. Inside it, an entry qualifies
                // when its non-empty scene id equals sceneAdId, or its non-empty position id
                // equals adPosId.
                boolean isMustTake = !isTakeAppointment ||
                        ((!TextUtils.isEmpty(loader.getSceneAdId()) && loader.getSceneAdId().equals(sceneAdId))
                                || (!TextUtils.isEmpty(loader.getAdPosId()) && loader.getAdPosId().equals(adPosId)));
                if (!isMustTake) {
                    continue;
                }

                // Remembers the position type of the last eligible entry, which is what
                // onCacheEmpty receives if the pool ends up empty.
                positionType = loader.getPositionType();
                if (cacheEntry.isExpired()) {
                    if (AdSdk.isDebug()) {
                        if (isBidding) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    // Module id 1 marks an expired-entry cache event. Module id 2 is used below
                    // for already-shown entries.
                    reportCacheEvent(loader, 1);
                    i.remove();
                    notifyEvicted(loader, null);
                }else {
                    if(!loader.isHasTransferShow()){
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Zero-priority entries are passed over on limited non-preload requests.
                        // The continue also skips the countChanged assignment at the end of the
                        // loop, since nothing was removed.
                        if (!preload && isCacheLimited() && loader.getPriorityS() == 0) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                            continue;
                        } else {
                            /**
                             * 1.选择最适合广告的缓存池取出
                             * 2.相同广告位，高ecpm/高优先级
                             */
                            AdCacheEntry entry = selectBestCache(request,cacheEntry, cacheSet);
                            loader = entry.loader;
                            // When the best pick is frequency-limited, the scan moves on to the
                            // next entry. selectBestCache already excludes frequency-limited
                            // peers, so the next pick is a different loader.
                            if (allowRefresh && AdFrequencyController.isWithinLimit(loader)) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                loader.getPositionId();
                                StringDecoder.decode("");
                                loader.getPositionType();
                                StringDecoder.decode("");
                                loader.getSessionId();
                                StringDecoder.decode("");
                                if (parentLoader!=null && loader==parentLoader) {
                                    hasMatch = true;
                                    continue;
                                }
                                AdStatReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 1);
                                continue;
                            } else if (hasMatch && loader != parentLoader) {
                                AdStatReporter.reportAdRequestResult(parentLoader.getStatisticsAdBean(), 1);
                            }

                            if (AdSdk.isDebug()) {
                                if (isBidding) {
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    loader.getPositionId();
                                    StringDecoder.decode("");
                                    if (loader.getTargetWorker() != null) {
                                        loader.getTargetWorker().getNormalCacheKey();
                                    }
                                    StringDecoder.decode("");
                                } else {
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    loader.getPositionId();
                                    StringDecoder.decode("");
                                    if (loader.getTargetWorker() != null) {
                                        loader.getTargetWorker().getNormalCacheKey();
                                    }
                                    StringDecoder.decode("");
                                }
                            }


                            if (AdSdk.isDebug()) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                cacheSet.toString();
                            }
                            //统计loader使用的次数
                            if (!isBidding) {
                                loader.addCacheQuoteCount();
                            }
                            loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
                            return loader;
                        }
                    }else{
                        if (AdSdk.isDebug()) {
                            if (isBidding) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                loader.getPositionId();
                                StringDecoder.decode("");
                                if (loader.getTargetWorker() != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            } else {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                loader.getPositionId();
                                StringDecoder.decode("");
                                if (loader.getTargetWorker() != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            }
                        }
                        // Already-shown entries are removed with a cache event, but unlike expired
                        // ones they get no eviction notice.
                        reportCacheEvent(loader, 2);
                        i.remove();
                    }

                }
                //在缓存池因失效移除缓存，需回调外部，以便于二次加载缓存
                countChanged = true;
            }
            // The hook fires only if this call, including removeExpired, removed something and
            // left the pool empty.
            if (countChanged && cacheSet.size()==0) {
                onCacheEmpty(positionType);
            }

        }
        // Reached when the key is unknown or no entry passed the filters.
        return null;
    }

    /**
     * Moves every entry of middleCache into pool uid, except those that finalCache already
     * contains. It then trims the pool and clears middleCache, so the caller's set is emptied.
     * Unlike addToCache, this always calls trimCache, which still honours trimDisabled.
     */
    protected void mergeCache(String uid,final Set<AdCacheEntry> middleCache, final Set<AdCacheEntry> finalCache) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The early return on an empty middle set also guarantees that the later iterator().next()
        // has an element.
        if (middleCache==null || middleCache.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        middleCache.toString();
        NavigableSet<AdCacheEntry> cachePool = cachePools.get(uid);
        if (cachePool==null) {
            cachePool = new ConcurrentSkipListSet<>();
            cachePools.put(uid, cachePool);
        }
        if (finalCache==null || finalCache.size()==0) {
            // With no final set to exclude against, all entries are copied. The pool's compareTo
            // still drops any that compare equal to an existing entry.
            cachePool.addAll(middleCache);
        } else {
            for (AdCacheEntry entry : middleCache) {
                // How contains matches entries depends on the concrete type of finalCache: equals
                // and hashCode for hash sets, compareTo for sorted ones.
                boolean contain = finalCache.contains(entry);
                if (!contain) {
                    cachePool.add(entry);
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    entry.loader.getPositionId();
                    StringDecoder.decode("");
                }
            }
        }
        // 取第一个元素的loader作为淘汰参照，需保证其不为空
        AdCacheEntry cacheEntry = middleCache.iterator().next();
        // The first middle entry's loader becomes trimCache's reference for protecting its
        // worker's successful loader.
        trimCache(cachePool, cacheEntry.loader);

        StringDecoder.decode("");
        StringDecoder.decode("");
        cachePool.toString();
        // Clearing here empties the caller's middle set after a merge, so a repeat call with the
        // same set returns early.
        middleCache.clear();
        StringDecoder.decode("");
        StringDecoder.decode("");
        middleCache.toString();
    }

    //移除异常缓存
    protected void removeExpired(NavigableSet<AdCacheEntry> cacheSet) {
        // Removes expired and already-shown entries from one pool. Each expired entry is reported
        // as evicted, with the highest-eCPM head among related pools as the winner, and as cache
        // event 1. Shown entries get only cache event 2. If this call removed anything and the
        // pool is now empty, onCacheEmpty fires.
        boolean removed = false;
        Iterator<AdCacheEntry> iterator = cacheSet.iterator();
        int positionType = -1;
        while (iterator.hasNext()) {
            AdCacheEntry cacheEntry = iterator.next();
            AdLoader loader = cacheEntry.loader;
            // Recorded for every entry, so onCacheEmpty gets the position type of the last entry
            // the iterator saw.
            positionType = loader.getPositionType();
            if (cacheEntry.isExpired()) {
                // Removal can fail if another thread took the entry first. Only a successful
                // removal leads to an eviction notice, so each entry is reported once.
                boolean remove = cacheSet.remove(cacheEntry);
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getEcpmByProperty();
                StringDecoder.decode("");
                if (remove) {
                    removed = true;
                    // The winner is looked up in the share pool, the high-eCPM pool and the normal
                    // pool of the same worker. The first two keys carry a fixed prefix before the
                    // worker's key.
                    String sharePoolKey = cacheEntry.loader.getTargetWorker() != null ?
                            StringDecoder.decode("") + cacheEntry.loader.getTargetWorker().getAdCodeSharePoolCacheKey() : "";
                    String highEcpmPoolKey = cacheEntry.loader.getTargetWorker() != null ?
                            StringDecoder.decode("") + cacheEntry.loader.getTargetWorker().getHighEcpmPoolCacheKey() : "";
                    String normalCacheKey = cacheEntry.loader.getTargetWorker() != null ?
                            cacheEntry.loader.getTargetWorker().getNormalCacheKey() : "";
                    AdCacheEntry entry = null;
                    try {
                        Set<String> keys = cachePools.keySet();
                        //最高eCPM广告位
                        for (String key : keys) {
                            if (key.equals(sharePoolKey) || key.equals(highEcpmPoolKey) || key.equals(normalCacheKey)) {
                                NavigableSet<AdCacheEntry> set = cachePools.get(key);

                                if (set == null || set.size() == 0) {
                                    continue;
                                }
                                if (entry == null) {
                                    // first() throws NoSuchElementException if another thread
                                    // empties a pool after the size check. The catch keeps
                                    // whatever winner was found so far.
                                    entry = set.first();
                                } else {
                                    // Winner selection compares getEcpm, not getEcpmByProperty.
                                    // For example, heads with eCPM 8 and 12 make the 12 loader the
                                    // winner.
                                    if (entry.loader.getEcpm() < set.first().loader.getEcpm()) {
                                        entry = set.first();
                                    }
                                }

                            }
                        }
                    } catch (NoSuchElementException e) {

                    }
                    AdLoader loader2 = null;
                    if (entry != null) {
                        loader2 = entry.loader;
                    }

                    notifyEvicted(cacheEntry.loader, loader2);
                    reportCacheEvent(loader, 1);

                }
            }else{
                if(loader.isHasTransferShow()){
                    if (cacheSet.remove(cacheEntry)) {
                        reportCacheEvent(loader, 2);
                        removed = true;
                    }
                }
            }

        }
        if (removed && cacheSet.size()==0) {
            onCacheEmpty(positionType);
        }
    }

    /**
     * Reports a cache impression event for a loader leaving a pool, with moduleId 1 for expiry and
     * 2 for already shown. When the loader's worker has a non-empty cache key, a text snapshot of
     * that pool is first attached to the statistics bean.
     */
    private void reportCacheEvent(AdLoader loader, int moduleId) {
        StatisticsAdBean statisticsAdBean = loader.getStatisticsAdBean();
        String cacheKey = null;
        if (loader.getTargetWorker() != null) {
            cacheKey = loader.getTargetWorker().getCacheKey();
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            statisticsAdBean.setCachePoolStrWhenAdShow(describeCache(cacheKey));
        }
        AdStatReporter.reportAdImpression(statisticsAdBean, cacheKey, moduleId, loader.getPositionId());
    }

    /**
     * Caps how many zero-priority, unshown cached entries a pool keeps. It runs only when trimming
     * is enabled and the pool is larger than the limit. Expired cache entries are removed first.
     * The zero-priority entries are then sorted by EcpmComparator, and those past the limit are
     * evicted unless protected. Non-cache loaders, higher-priority loaders and shown loaders are
     * always kept.
     */
    private void trimCache(NavigableSet<AdCacheEntry> cacheSet, AdLoader loader) {
        //首先判断是否开启淘汰机制
        if (trimDisabled) {
            return;
        }
        if (cacheSet.size()<1) {
            return;
        }
        // With no reference loader, the pool's first entry stands in, so the protection check
        // below always has a worker to ask.
        AdLoader parentLoader = loader;
        if (loader==null) {
            parentLoader = cacheSet.first().loader;
        }

        // Example: a bidCacheLimit of 0 or below means 3. With limit 3, a pool of 2 high-priority
        // and 3 zero-priority entries exceeds 3, but only 3 entries are sortable, so nothing
        // beyond expired entries is removed.
        int cacheSize = AdConfigManager.getInstance().bidCacheLimit;
        if (cacheSize<1) {
            // 默认缓存数量3个
            cacheSize = 3;
            for (int i = 0; i < 10; i++) {
            }
        } else if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        boolean findLoad = cacheSet.size()>cacheSize;
        if (findLoad) {
            ConcurrentSkipListSet<AdCacheEntry> tempSet = new ConcurrentSkipListSet<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            cacheSet.size();
            // Captured before any removal. Its loader is named as the winner in every eviction
            // notice from this trim.
            AdCacheEntry firstAdCacheEntry = cacheSet.first();
            ArrayList<AdCacheEntry> sortList = new ArrayList<>();
            for (AdCacheEntry entry : cacheSet) {
                AdLoader loader1 = entry.loader;
                //这个代表的是 不是缓存池的广告
                if (!loader1.isCache()) {
                    tempSet.add(entry);
                    continue;
                }
                //如果过期
                if (entry.isExpired()) {
                    //第一步，就是把过期的给移除缓存池
                    cacheSet.remove(entry);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loader1.getSceneAdId();
                    StringDecoder.decode("");
                    loader1.getPositionId();
                    StringDecoder.decode("");
                    loader1.getEcpmByProperty();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    Integer.toHexString(entry.hashCode());
                    notifyEvicted(loader1, firstAdCacheEntry.loader);
                    continue;
                }
                //判断优先级，
                if (loader1.getPriorityS() == 0 && !loader1.isHasTransferShow()) {
                    sortList.add(entry);
                } else {
                    //在这个重新添加进来
                    tempSet.add(entry);
                }

            }
            //按照eCPM进行一次排序
            Collections.sort(sortList, EcpmComparator.INSTANCE);
            StringDecoder.decode("");
            StringDecoder.decode("");
            int size = sortList.size();
            if (size>cacheSize) {
                int i = 0;
                for (AdCacheEntry value : sortList) {
                    i++;
                    if (i>cacheSize) {
                        //优先允许是在播放的
                        AdLoader loader1 = value.loader;
                        // An entry past the limit is kept if it is the successful loader of the
                        // reference worker or of its show worker, or if takes have quoted it at
                        // least once.
                        boolean sourceTypeMatch = parentLoader.getTargetWorker() != null && parentLoader.getTargetWorker().isSuccessLoader(loader1);
                        boolean isSuccessLoader = loader1.getShowCacheAdWorker() != null && loader1.getShowCacheAdWorker().isSuccessLoader(loader1);
                        if (!sourceTypeMatch && !isSuccessLoader && loader1.getCacheQuoteCount() <= 0) {
                            cacheSet.remove(value);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader1.getSceneAdId();
                            StringDecoder.decode("");
                            loader1.getPositionId();
                            StringDecoder.decode("");
                            loader1.getEcpmByProperty();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            Integer.toHexString(value.hashCode());
                            notifyEvicted(loader1, firstAdCacheEntry.loader);

                        } else {
                            //在判断优先级的时候，因为这个播放的广告应该不会被移除
                            tempSet.add(value);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader1.getSceneAdId();
                            StringDecoder.decode("");
                            loader1.getPositionId();
                            StringDecoder.decode("");
                            loader1.getEcpmByProperty();
                            StringDecoder.decode("");
                            Integer.toHexString(value.hashCode());
                        }
                    } else {
                        tempSet.add(value);
                    }
                }
            } else {
                tempSet.addAll(sortList);
            }

            // Evicted entries were already removed from cacheSet during the scan, so the clear and
            // refill runs only when cacheSet's size no longer matches the kept count, such as
            // after another thread changed the pool.
            if (tempSet.size()>0&&tempSet.size()!=cacheSet.size())//如果相等的话，没有清理过缓存，就不需要
            {
                cacheSet.clear();
                cacheSet.addAll(tempSet);
            }
            if (AdSdk.isDebug()) {
                for (AdCacheEntry tempAdCache : cacheSet) {
                    AdLoader loader1 = tempAdCache.loader;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loader1.getSceneAdId();
                    StringDecoder.decode("");
                    loader1.getPositionId();
                    StringDecoder.decode("");
                    Integer.toHexString(tempAdCache.hashCode());
                    StringDecoder.decode("");
                    loader1.getPriorityS();
                    StringDecoder.decode("");
                    long cachedSeconds = (SystemClock.elapsedRealtime() - tempAdCache.getCacheTime()) / 1000;
                    StringDecoder.decode("");
                    loader1.getEcpm();
                }
            }
        }
    }

    /**
     * Reports a removed loader as a bidding loss against winner, which may be null. Until
     * AdConfigManager is prepared, nothing is reported. After that, only loaders whose
     * getPriorityS() is 0 and that have a target worker reach BiddingReporter.
     */
    private void notifyEvicted(AdLoader loser, AdLoader winner) {
        boolean isConfigUpdated = AdConfigManager.getInstance().isPrepared();
        if (!isConfigUpdated) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            loser.getSource().getSourceType();
            StringDecoder.decode("");
            loser.getSceneAdId();
            loser.getPositionId();
            loser.getEcpmByProperty();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            loser.getSceneAdId();
            loser.getPositionId();
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (loser!=null && loser.getPriorityS() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            loser.getSource().getSourceType();
            StringDecoder.decode("");
            loser.getSceneAdId();
            loser.getPositionId();
            loser.getEcpmByProperty();
            StringDecoder.decode("");
            if (loser.getTargetWorker() != null) {
                BiddingReporter.reportBiddingLoss(loser, winner);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            loser.getSource().getSourceType();
            StringDecoder.decode("");
            loser.getSceneAdId();
            loser.getPositionId();
            loser.getEcpmByProperty();
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            loser.getSource().getSourceType();
            StringDecoder.decode("");
            loser.getSceneAdId();
            loser.getPositionId();
            loser.getEcpmByProperty();
            StringDecoder.decode("");
        }
    }

    // 判断缓存池中是否存在符合条件的缓存
    protected boolean hasMatchingCache(String cacheKey, String sceneAdId, String adPosId, boolean isBidding) {
        // Null keys are rejected first because ConcurrentHashMap.containsKey(null) throws. An
        // unknown or emptied pool gives false.
        if (cacheKey == null) {
            return false;
        }
        if (cachePools.containsKey(cacheKey)) {
            NavigableSet<AdCacheEntry> cacheSet = cachePools.get(cacheKey);
            if (cacheSet!=null && !cacheSet.isEmpty()) {
                // Cleaning before the check means expired and shown entries never count as a
                // match, though this can fire eviction notices and onCacheEmpty.
                removeExpired(cacheSet);
            }
            if (cacheSet==null || cacheSet.isEmpty())
                return false;

            // Uses the same prefix and whitelist test as pollCache, so both agree on when only
            // scene or position matches qualify.
            boolean isTakeAppointment = cacheKey.startsWith(StringDecoder.decode("")) && AdConfigManager.getInstance().isInWhiteList(sceneAdId);

            if (isTakeAppointment) {
                for (AdCacheEntry cacheEntry : cacheSet) {
                    AdLoader loader = cacheEntry.loader;
                    boolean isMatch = (!TextUtils.isEmpty(loader.getSceneAdId()) && loader.getSceneAdId().equals(sceneAdId))
                            || (!TextUtils.isEmpty(loader.getAdPosId()) && loader.getAdPosId().equals(adPosId));
                    // In appointment mode a bidding request accepts any matching entry. A
                    // non-bidding one also requires getPriorityS() other than 0.
                    if ((!isBidding && loader.getPriorityS() == 0) || !isMatch) {
                        continue;
                    }
                    return true;
                }
            } else {
                // Outside appointment mode any non-empty pool satisfies a bidding request.
                if (isBidding) {
                    return true;
                }
                for (AdCacheEntry cacheEntry : cacheSet) {
                    // Non-bidding requests need at least one entry with positive getPriorityS().
                    // Zero or negative values never match here.
                    if (cacheEntry.loader.getPriorityS() > 0) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Returns the first live, unshown loader in pool order whose session id equals sessionId and
     * whose bidding or multilevel flags suit strategyMode. Nothing is removed or reported, and
     * expired entries are only skipped. Any strategyMode other than 1 falls into the second rule.
     */
    protected AdLoader findBySession(String cacheKey, String sessionId, int strategyMode) {
        if (sessionId == null) {
            return null;
        }
        if (!cachePools.containsKey(cacheKey)) {
            return null;
        }
        NavigableSet<AdCacheEntry> cacheSet = cachePools.get(cacheKey);
        // A stored value cannot be null in a ConcurrentHashMap, but the key may be removed between
        // containsKey and get, which makes get return null.
        if (cacheSet == null) {
            return null;
        }
        for (AdCacheEntry cacheEntry : cacheSet) {
            if (cacheEntry.isExpired()) {
                continue;
            }
            AdLoader loader = cacheEntry.loader;
            if (loader == null) {
                continue;
            }
            if (loader.isHasTransferShow()) {
                continue;
            }
            if (!sessionId.equals(loader.getSessionId())) {
                continue;
            }
            // 模式为1时只接受竞价或多层级的loader，否则只接受两者都不是的loader
            boolean allow;
            if (strategyMode == 1) {
                allow = loader.isBiddingMode() || loader.isMultilevelMode();
            } else {
                allow = !loader.isBiddingMode() && !loader.isMultilevelMode();
            }

            if (allow) {
                return loader;
            }
        }

        // Null means no entry in the pool matched the session and mode.
        return null;
    }
}
