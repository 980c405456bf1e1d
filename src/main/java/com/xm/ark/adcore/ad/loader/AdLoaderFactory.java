/*
 * Picks the cached ad loader that should replace the current one, and builds the chain of loader
 * groups for one ad position request. The two selection methods look for cached loaders in up to
 * four pools: the high-ecpm pool, the ad-code share pool, the normal cache and the bottom pool.
 * Each pool is checked only if its own config allows it. The best candidate is then weighed
 * against the current loader by ecpm, and equal ecpm is settled by cachePriority. buildLoaderChain
 * turns a PositionConfigBean into linked groups. Bid configs go into a single stratify group, and
 * the ordinary ad configs go into chain groups split by priority. Every loader is made through
 * loadFromSource and createLoader, which report failed sources and return null so the item is
 * skipped. All methods are static and share no mutable state, so each call works only on its
 * arguments.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager2;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.EcpmLoaderHolder;
import com.xm.ark.adcore.ad.loader.cache.ExtendedCacheOperate;
import com.xm.ark.adcore.ad.loader.cache.LocalPoolCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NamedAdSource;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

import unnamed.AdStatReporter;
import unnamed.AdStringUtils;
import unnamed.RewardState;

/**
 * create and select the right loader.
 */
public class AdLoaderFactory {

    /**
     * Returns an array of two entries. Entry 0 holds the cached loader to use instead of
     * currLoader, or null to keep currLoader. Entry 1 holds a runner-up candidate, which the
     * caller gets even when entry 0 is null. Each pool's loadLoaders result is indexed at 0 with
     * no null or length check, so every pool must return a non-null array of at least one entry
     * whenever its gate passes.
     */
    public static AdLoader[] selectBestLoaders(String origPos, AdWorker adWorker,
                                                      AdLoader currLoader, boolean containMemory,
                                                      boolean containCurrLoader) {
        // 1、读取配置
        double currEcpm = currLoader != null ? currLoader.getEcpm() : -1;
        // positionConfig may be null. Only the normal-cache gate tests it directly, and the other
        // gates receive it as it is.
        final PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(origPos);

        // 2、取各缓存池缓存位key
        final String adPoolCacheKey = adWorker.getNormalCacheKey();
        // Each pool has its own cache key on the worker, so the same origPos can map to different
        // entries in different pools.
        final String highEcpmPoolCacheKey = adWorker.getHighEcpmPoolCacheKey();
        final String sharePoolCacheKey = adWorker.getAdCodeSharePoolCacheKey();
        final String bottomAdPoolCacheKey = adWorker.getBottomAdPoolCacheKey();
        adWorker.getAdWorkerLog();

        // 4、从各个缓存池里取最高ecpm的广告位
        // 4.1 取高ecpm缓存广告
        AdLoader bottomLoaderArr[] = null;
        // The high-ecpm pool is searched only when HighEcpmPositionLoader allows this position for
        // its config.
        if (HighEcpmPositionLoader.getInstance().isAllowedForPool(origPos, positionConfig)) {
            StringDecoder.decode("");
            bottomLoaderArr = ((AdLoaderCache) AdCacheManager.getCoreSettings())
                    .loadLoaders(highEcpmPoolCacheKey, currLoader, containMemory);
            if (bottomLoaderArr[0] != null) {
                AdLoader loader = bottomLoaderArr[0];
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // 4.2 取共享池缓存广告
        AdLoader adCodeLoaderArr[] = null;
        // The share pool is gated by a global switch rather than by the position config. Its
        // lookup also takes the worker's virtual ad position id and origPos, so entries are shared
        // across positions by ad code.
        if (AdConfigManager.isAdCodeSharePoolEnabled()) {
            StringDecoder.decode("");
            ExtendedCacheOperate sharePool = AdCacheManager.getPoolManager();
            String suffix = adWorker.getVAdPosId();
            adCodeLoaderArr = ((AdCacheManager2) sharePool).createLoaders(sharePoolCacheKey, origPos,
                    suffix, currLoader, containMemory);
            if (adCodeLoaderArr[0] != null) {
                AdLoader loader = adCodeLoaderArr[0];
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // 4.3 取普通缓存广告
        AdLoader adLoaderArr[] = null;
        // A null config or one with caching turned off skips the normal cache, leaving adLoaderArr
        // null. addLoaders then ignores it.
        if (null != positionConfig && positionConfig.isEnableCache()) {
            StringDecoder.decode("");
            adLoaderArr = ((SharePoolCache) AdCacheManager.getStatsManager())
                    .loadLoaders(adPoolCacheKey, currLoader, containMemory);
            if (adLoaderArr[0] != null) {
                AdLoader loader = adLoaderArr[0];
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // 4.4 取bottom缓存广告
        AdLoader vpnLoaderArr[] = null;
        // The bottom pool is searched only when AdLoadManager allows this source for the position.
        if (AdLoadManager.getInstance().isSourceAllowed(origPos, positionConfig)) {
            StringDecoder.decode("");
            vpnLoaderArr = ((LocalPoolCache) AdCacheManager.getPoolConfig())
                    .loadLoaders(bottomAdPoolCacheKey, currLoader, containMemory);
            if (vpnLoaderArr[0] != null) {
                AdLoader loader = vpnLoaderArr[0];
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // 5、从四个池中按照ecpm高低取数
        TreeSet<EcpmLoaderHolder> treeSet = new TreeSet<EcpmLoaderHolder>();

        /* 普通缓存池取数 */
        addLoaders(treeSet, adLoaderArr);
        /* 高ecpm池取数 */
        addLoaders(treeSet, bottomLoaderArr);
        /* bottom池取数 */
        addLoaders(treeSet, vpnLoaderArr);
        /* 共享池取数 */
        addLoaders(treeSet, adCodeLoaderArr);

        // first() is taken as the best candidate, so EcpmLoaderHolder's ordering must put the
        // highest-ecpm loader first. A TreeSet keeps only the first of any holders that compare
        // equal. That makes the insertion order above (normal, high-ecpm, bottom, share) decide
        // which duplicate survives.
        EcpmLoaderHolder topLoader = treeSet.isEmpty() ? null : treeSet.first();
        // The top loader is read before currLoader is added, so perfectLoader comes from a pool.
        // It can still be currLoader itself if a pool handed it back, which the identity check
        // below handles.
        AdLoader perfectLoader = (topLoader != null) ? topLoader.loader : null;

        /* 当前加载器取数 */
        addLoaders(treeSet, currLoader);

        EcpmLoaderHolder lastLoader = null;
        if (topLoader != null && !treeSet.isEmpty()) {
            // higher() returns the element ordered right after the top one. It is the runner-up
            // among the pooled loaders and currLoader together, so it may be currLoader.
            lastLoader = treeSet.higher(topLoader);
        }
        AdLoader secondLoader = lastLoader != null ? lastLoader.loader : null;

        AdLoader[] result = new AdLoader[2];
        result[0] = null;
        // The runner-up is stored before any decision, so every return below carries it unless the
        // lower-ecpm branch replaces it.
        result[1] = secondLoader;

        // 6、判断获取到的加广告位的ecpm是否是当前最高，不是就被忽略
        if (perfectLoader != null) {
            // The best pooled entry is the loader already in use, so nothing replaces it and only
            // the runner-up is reported.
            if (perfectLoader == currLoader) {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return result;
            }
            final double ecpm = perfectLoader.getEcpm();
            StringDecoder.decode("");
            perfectLoader.getSceneAdId();
            StringDecoder.decode("");
            perfectLoader.getPositionId();
            StringDecoder.decode("");
            // 当前加载器仍在加载时不做ecpm比较
            if (containMemory && currLoader != null && SpeedLoaderState.isLoading(currLoader)) {
                StringDecoder.decode("");
            } else {
                // A pooled loader cheaper than the current one is not used. It is still returned
                // in entry 1 as the runner-up, replacing the TreeSet's second element.
                if (ecpm < currEcpm) {
                    AdStringUtils.mergeText("",
                            "", "");
                    result[1] = perfectLoader;
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return result;
                }
                // 如果获取到的广告位跟当前广告位一个ecpm则按缓存优先级决定是否忽略
                if (ecpm == currEcpm) {
                    int bestCachePriority = cachePriority(perfectLoader);
                    if (cachePriority(currLoader) >= bestCachePriority) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        perfectLoader.getPositionId();
                        StringDecoder.decode("");
                        currLoader.getPositionId();
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return result;
                    }
                }
            }
            // The cached loader's use count is bumped only when the caller did not ask to include
            // the current loader. Callers passing true must record the use themselves or not at
            // all.
            if (!containCurrLoader) {
                perfectLoader.addCacheQuoteCount();
            }
            result[0] = perfectLoader;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Single-result version of selectBestLoaders with the same gates and decision rules. It
     * returns the cached loader to switch to, or null to keep currLoader. Each pool lookup passes
     * true as its last argument, while the array version passes no such flag.
     */
    public static AdLoader selectBestLoader(String origPos, AdWorker adWorker,
                                                  AdLoader currLoader, boolean containMemory,
                                                  boolean containCurrLoader) {

        // 1、读取配置
        double currEcpm = currLoader != null ? currLoader.getEcpm() : -1;
        final PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(origPos);

        // 2、取各缓存池缓存位key
        final String adPoolCacheKey = adWorker.getNormalCacheKey();
        final String highEcpmPoolCacheKey = adWorker.getHighEcpmPoolCacheKey();
        final String sharePoolCacheKey = adWorker.getAdCodeSharePoolCacheKey();
        final String bottomAdPoolCacheKey = adWorker.getBottomAdPoolCacheKey();
        adWorker.getAdWorkerLog();

        // 4、从各个缓存池里取最高ecpm的广告位
        // 4.1 取高ecpm缓存广告
        AdLoader bottomLoader = null;
        // Each pool gives at most one loader here, and a null means the pool was skipped or had
        // nothing.
        if (HighEcpmPositionLoader.getInstance().isAllowedForPool(origPos, positionConfig)) {
            StringDecoder.decode("");
            bottomLoader = ((AdLoaderCache) AdCacheManager.getCoreSettings())
                    .loadAdLoader(highEcpmPoolCacheKey, currLoader, containMemory, true);
            if (bottomLoader != null) {
                StringDecoder.decode("");
                bottomLoader.getPositionId();
                StringDecoder.decode("");
                bottomLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // 4.2 取共享池缓存广告
        AdLoader adCodeLoader = null;
        if (AdConfigManager.isAdCodeSharePoolEnabled()) {
            StringDecoder.decode("");
            ExtendedCacheOperate sharePool = AdCacheManager.getPoolManager();
            final String suffix = adWorker.getVAdPosId();
            // The share pool uses createLoaderWithOptions instead of a load call, with the same
            // key, origPos and virtual-position suffix as the array version.
            adCodeLoader = ((AdCacheManager2) sharePool).createLoaderWithOptions(sharePoolCacheKey,
                    origPos, suffix, currLoader, containMemory, true);
            if (adCodeLoader != null) {
                StringDecoder.decode("");
                adCodeLoader.getPositionId();
                StringDecoder.decode("");
                adCodeLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // 4.3 取普通缓存广告
        AdLoader adLoader = null;
        if (null != positionConfig && positionConfig.isEnableCache()) {
            StringDecoder.decode("");
            adLoader = ((SharePoolCache) AdCacheManager.getStatsManager())
                    .loadLoader(adPoolCacheKey, currLoader, containMemory, true);
            if (adLoader != null) {
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // 4.4 取bottom缓存广告
        AdLoader vpnLoader = null;
        if (AdLoadManager.getInstance().isSourceAllowed(origPos, positionConfig)) {
            StringDecoder.decode("");
            vpnLoader = ((LocalPoolCache) AdCacheManager.getPoolConfig())
                    .loadLoader(bottomAdPoolCacheKey, currLoader, containMemory, true);
            if (vpnLoader != null) {
                StringDecoder.decode("");
                vpnLoader.getPositionId();
                StringDecoder.decode("");
                vpnLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }


        // 5、bottom池与共享池、高ecpm池、普通缓存池依次对比，取ecpm最高的一个
        AdLoader bestLoader = higherEcpm(adLoader, higherEcpm(bottomLoader, higherEcpm(vpnLoader, adCodeLoader)));

        // 6、判断获取到的加广告位的ecpm是否是当前最高，不是就被忽略
        if (bestLoader != null) {
            // bestLoader comes from nested higherEcpm calls, and ties go to the first argument. On
            // equal ecpm the winner order is therefore normal cache, high-ecpm, bottom, then
            // share, the same order cachePriority ranks them. For example, normal at 20, high at
            // 30, bottom at 30 and share at 25 picks the high-ecpm loader.
            if (bestLoader == currLoader) {
                // 如果获取到的广告位跟当前广告位一样则缓存的广告位会被忽略
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
            final double ecpm = bestLoader.getEcpm();
            StringDecoder.decode("");
            bestLoader.getSceneAdId();
            StringDecoder.decode("");
            bestLoader.getPositionId();
            StringDecoder.decode("");
            // 当前加载器仍在加载时不做ecpm比较
            if (containMemory && currLoader != null && SpeedLoaderState.isLoading(currLoader)) {
                StringDecoder.decode("");
            } else {
                // A cached loader cheaper than the current one is dropped, and null tells the
                // caller to keep currLoader.
                if (ecpm < currEcpm) {
                    // 缓存的ecpm低于当前广告位，则忽略
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }
                if (ecpm == currEcpm) {
                    // 如果获取到的广告位跟当前广告位一个ecpm则按缓存优先级决定是否忽略
                    int bestCachePriority = cachePriority(bestLoader);
                    // The current loader keeps its place on a tie when its cache priority is at
                    // least as high. A null currLoader scores -1, though the ecpm tie with -1 is
                    // needed to get here.
                    if (cachePriority(currLoader) >= bestCachePriority) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        bestLoader.getPositionId();
                        StringDecoder.decode("");
                        currLoader.getPositionId();
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return null;
                    }
                }
            }
            // As in the array version, the use count is recorded only when containCurrLoader is
            // false.
            if (!containCurrLoader) {
                bestLoader.addCacheQuoteCount();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return bestLoader;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Builds the loader structure for one request from loadContext. An optional stratify group is
     * built first from the bid configs. Chain groups follow from the ad configs, one per run of
     * equal priority, each linked to the next through setParentGroup. When a stratify group exists
     * it is returned with the chain head as its mNextGroup. Otherwise the head is returned, which
     * is null when no group was built.
     */
    public static AdLoaderStratifyGroup buildLoaderChain(
            LoadContext loadContext) {
        final String sessionId = loadContext.sessionId;
        // The bidding flag picks the cache-side variant of every group and strategy class below.
        // It also makes loaders without preload support unusable.
        final boolean cacheLoader = loadContext.bidding;

        final Context context = loadContext.context;
        final PositionConfigBean positionConfig = loadContext.positionConfig;
        final AdWorker adWorker = loadContext.worker;

        final String position = adWorker.getPosition();
        final String origPos = loadContext.position;
        final IAdListener2 adListener = adWorker.getADListener();
        final AdWorkerParams adWorkerParams = adWorker.getParams();

        final SceneAdRequest sceneAdRequest = loadContext.sceneAdRequest;
        final long requestConfigTimeCost = loadContext.requestConfigTimeCost;
        final boolean isAutoStrategy = positionConfig.isAutoStrategy();
        final boolean isBidStrategy = positionConfig.isBidStrategy();
        // Fixed bidding needs bid strategy, a non-empty bid config list, and a config that was
        // fetched fresh rather than read from cache. A cached config with bid strategy is handled
        // as plain bidding and only logged.
        final boolean isFixBidStrategy =
                isBidStrategy
                        && positionConfig.getBidConfigs() != null
                        && positionConfig.getBidConfigs().size() > 0
                        && !positionConfig.isConfigFromCache();
        if (LogUtils.isLogEnable() && isBidStrategy && !isFixBidStrategy) {
            if (positionConfig.isConfigFromCache()) {
                AdStringUtils.mergeText("", "",
                        "");
            } else {
                AdStringUtils.mergeText("", "",
                        "");
            }
        }
        final String autoStrategyId = positionConfig.getAutoStrategyId();
        // The tagger is keyed by the worker's position. It tags each chain loader and, outside
        // auto strategy, the stratify group.
        final SeqTagger seqTagger = new SeqTagger(
                position);
        final int adPosType = positionConfig.getAdPositionType();
        final GlobalConfigBean.PositionAdTypeConfig adTypeConfig = AdConfigManager.getInstance()
                .getConfig(adPosType);
        // expireTime becomes each loader's cache expiry, and overTime is used as the stratify
        // level for groups and loader statistics.
        final int expiredTime = adTypeConfig.expireTime;
        final int stratifyLevel = adTypeConfig.overTime;
        // A null bid config list becomes empty, so the bid loop below just does nothing.
        final ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs() != null
                ? positionConfig.getBidConfigs() : new ArrayList<>();

        ArrayList<PositionConfigBean.PositionConfigItem> tags = positionConfig.getAdConfig();

        // Under fixed bidding the ad config list is replaced by one empty item. The chain loop
        // then builds exactly one group and loads no loaders from it.
        if (isFixBidStrategy) {
            tags = new ArrayList<>();
            tags.add(new PositionConfigBean.PositionConfigItem());
        }

        // The platform filter exists only in debug builds. In release builds no item is ever
        // skipped by it.
        final PlatformFilter trialFilter =
                AdSdk.isDebug() ? new PlatformFilter() : null;

        /* 记录请求及配置耗时 */
        AdRequestState.RequestMeta reqMeta = new AdRequestState.RequestMeta();
        {
            reqMeta.setRequest(sceneAdRequest);
            reqMeta.setTimestamp(requestConfigTimeCost);
        }

        DefaultAdStratifyGroup oneCache = null;
        CacheAdLoader oneCache2 = null;
        boolean skipped = false;

        // Bid configs feed the stratify group. Each one is turned into a loader, and loaders that
        // cannot compute ecpm or cannot preload (when bidding) are left out.
        for (PositionConfigBean.PositionConfigItem cf : bidConfigs) {
            if (trialFilter != null && trialFilter.isFiltered(cf)) {
                // A filtered item still counts toward the toast shown after both loops.
                skipped = true;
                continue;
            }

            AdLoader loader = loadFromSource(
                    sessionId,
                    context,
                    cf,
                    adListener,
                    adWorkerParams,
                    sceneAdRequest,
                    requestConfigTimeCost,
                    position,
                    adWorker,
                    expiredTime);

            // loadFromSource has already reported why there is no loader, whether the source is
            // unknown or there is no real implementation, so the item is just skipped.
            if (loader == null) {
                cf.getAdPlatform();
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }
            loader.setLimitConfig(positionConfig);

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            cf.getAdId();
            AdPlatformFilter filter2 = new AdPlatformFilter();
            filter2.isBlocked(cf);
            filter2.isExcluded(cf);
            filter2.isFiltered();

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Only loaders that can calculate their own ecpm join the stratify group. Any other
            // bid loader is dropped with no report.
            final boolean cacheLoader2 =
                    loader.isSupportCalculateECPM();
            if (cacheLoader2) {
                final AdRequestState adRequestState = new AdRequestState();
                adRequestState.setWorker(adWorker);
                adRequestState.setRetryCount(0);
                adRequestState.setPlacement(position);
                adRequestState.setTag(origPos);
                adRequestState.setListener(adListener);
                adRequestState.setContext(context);
                adRequestState.setParams(adWorkerParams);
                adRequestState.setStgId(positionConfig.getStgId());
                adRequestState.setAdPositionType(adPosType);
                adRequestState.setLabel(sessionId);
                adRequestState.setRequestMeta(reqMeta);
                adRequestState.setAutoStrategy(isAutoStrategy);
                adRequestState.setAutoStrategyId(autoStrategyId);
                adRequestState.setBidStrategy(isBidStrategy);

                // When bidding, a loader without preload support is marked, reported as a request
                // with status 508 and left out.
                if (cacheLoader) {
                    if (!loader.isSupportPreLoad()) {
                        loader.fixBidAutoStatistics(false);
                        AdStatReporter.reportAdRequest(
                                loader.getStatisticsAdBean(),
                                508,
                                StringDecoder.decode(""));
                        StringDecoder.decode("");
                        cf.getAdPlatform();
                    } else {
                        // The cache-side stratify group is created once, on the first usable
                        // loader, together with its timeout strategy. Every later loader is
                        // appended to the same instance.
                        if (null == oneCache2) {
                            oneCache2 =
                                    new CacheAdLoader(
                                            adRequestState);
                            oneCache2.stratifyLevel = stratifyLevel;
                            final AdLoadListener strategy =
                                    createStrategy(
                                            oneCache2,
                                            isAutoStrategy,
                                            isFixBidStrategy);
                            oneCache2.setTimeoutController(strategy);
                        }
                        oneCache2.appendLoader(loader);
                        // Each loader's statistics carry the group's stratify level, so reports
                        // show how long the group waits for the best bid.
                        loader.getStatisticsAdBean()
                                .setStratifyBestWaiting(
                                        oneCache2
                                                .stratifyLevel);
                    }
                } else {
                    // Without bidding, the non-cache DefaultAdStratifyGroup plays the same role.
                    // Because cacheLoader is fixed for the call, only one of oneCache and
                    // oneCache2 can be non-null.
                    if (null == oneCache) {
                        oneCache =
                                new DefaultAdStratifyGroup(
                                        adRequestState);
                        oneCache.stratifyLevel = stratifyLevel;
                        final AdLoadListener strategy =
                                createStrategy(
                                        oneCache,
                                        isAutoStrategy,
                                        isFixBidStrategy);
                        oneCache.setTimeoutController(strategy);
                    }
                    oneCache.appendLoader(loader);
                    loader.getStatisticsAdBean()
                            .setStratifyBestWaiting(
                                    oneCache.stratifyLevel);
                }
            }
        }

        AbstractAdChain headGroup = null;
        AbstractAdChain travelNext = null;
        // Starting at -1 forces a new group for the first item, as long as no configured priority
        // equals -1.
        int lastCodePos = -0x1;
        for (PositionConfigBean.PositionConfigItem item : tags) {
            AdLoader loader = null;

            final boolean test;
            // Under auto or fixed-bid strategy, items are not turned into loaders here. Every item
            // also gets priority 1, so all of them share one group.
            if (isAutoStrategy || isFixBidStrategy) {
                test = true;
            } else {
                test = false;
            }

            /* 自适应策略、竞价模式下，不根据广告优先级分层 */
            if (!test) {
                // loadItem does the filtering and loader creation. A null loader means the item
                // was rejected, with the reason in state.message.
                final LoaderResult state = loadItem(
                        loadContext, item, adTypeConfig, trialFilter);
                skipped |= state.skipped;
                loader = state.loader;
                if (null == loader) {
                    continue;
                }
                seqTagger.tagLoader(loader);
            }

            int codePos = item.getPriorityS();
            if (test) {
                codePos = 1;
            }

            // A new group starts whenever the priority differs from the previous item's. Items are
            // not sorted here, so priorities 1, 1, 2, 1 build three groups: [1, 1], [2] and [1].
            if (lastCodePos != codePos) {
                final AdRequestState adRequestState = new AdRequestState();
                adRequestState.setWorker(adWorker);
                // The group's priority is stored as the retry count of its request state.
                adRequestState.setRetryCount(codePos);
                adRequestState.setPlacement(position);
                adRequestState.setTag(origPos);
                adRequestState.setListener(adListener);
                adRequestState.setContext(context);
                adRequestState.setParams(adWorkerParams);
                adRequestState.setStgId(positionConfig.getStgId());
                adRequestState.setLabel(sessionId);
                adRequestState.setRequestMeta(reqMeta);
                adRequestState.setAdPositionType(adPosType);
                adRequestState.setAutoStrategy(isAutoStrategy);
                adRequestState.setAutoStrategyId(autoStrategyId);
                adRequestState.setBidStrategy(isBidStrategy);

                final AbstractAdChain group;

                // Group class by strategy and bidding flag: auto gives PositionConfigAdChain or
                // PositionAdLoader, fixed bidding gives CacheLoader or NoCacheLoader, and
                // otherwise CacheLoadController or StratifyGroupLoader.
                if (isAutoStrategy) {
                    if (cacheLoader) {
                        group =
                                new PositionConfigAdChain(adRequestState, positionConfig);
                    } else {
                        group =
                                new PositionAdLoader(adRequestState, positionConfig);
                    }
                } else if (isFixBidStrategy) {
                    if (cacheLoader) {
                        group =
                                new CacheLoader(adRequestState);
                    } else {
                        group =
                                new NoCacheLoader(adRequestState);
                    }
                } else {
                    if (cacheLoader) {
                        group =
                                new CacheLoadController(adRequestState);
                    } else {
                        group =
                                new StratifyGroupLoader(adRequestState);
                    }
                }

                final AbstractAdStratifyGroup stratifyGroup =
                        cacheLoader ? oneCache2 : oneCache;

                // The stratify group, when present, observes every chain group created in this
                // call. The observable is created lazily on first use.
                if (null != stratifyGroup) {
                    if (null == group.listeners) {
                        group.listeners = new AdObservable();
                    }
                    group.listeners.addObserver(stratifyGroup);
                }
                group.stratifyLevel = stratifyLevel;

                // The first group becomes the head, and each later group is linked from the
                // previous one, building a forward-only chain in config order.
                if (null == headGroup) {
                    headGroup = group;
                } else {
                    travelNext.setParentGroup(group);
                }

                travelNext = group;
                lastCodePos = codePos;
            }

            // travelNext is never null here, because the first pass through the loop always
            // creates a group before any loader is appended.
            if (!test && null != loader) {
                travelNext.appendLoader(loader);
            }
        }

        // Shown once, and only when the debug filter skipped at least one item in either loop.
        if (skipped) {
            Toast.makeText(AdSdk.getAppContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
        AbstractAdStratifyGroup succeedGroup =
                cacheLoader ? oneCache2 : oneCache;

        // Outside auto strategy the stratify group, which may be null, is tagged with the
        // position.
        if (!isAutoStrategy) {
            seqTagger.tagChain(succeedGroup,
                    position);
        }

        if (null != succeedGroup) {
            if (null != headGroup) {
                // The stratify group runs ahead of the priority chain and hands on to the chain
                // head through mNextGroup.
                succeedGroup.mNextGroup = headGroup;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return succeedGroup;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return headGroup;
    }

    /**
     * Chooses the timeout or fill strategy for a stratify group: AdLoadController for auto,
     * BiddingFillStrategy for fixed bidding, and SimpleFillStrategy otherwise.
     */
    private static AdLoadListener createStrategy(
            AbstractAdStratifyGroup adLoaderGroup,
            boolean isAutoStrategy,
            boolean isFixStrategy) {
        final AdLoadListener timeout;
        if (isAutoStrategy) {
            timeout = new AdLoadController(adLoaderGroup);
        } else if (isFixStrategy) {
            timeout = new BiddingFillStrategy(adLoaderGroup);
        } else {
            timeout = new SimpleFillStrategy(adLoaderGroup);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return timeout;
    }

    /**
     * Returns whichever loader has the higher ecpm, with ties going to adLoader1. A null argument
     * loses to a non-null one, and two nulls give null.
     */
    private static AdLoader higherEcpm(AdLoader adLoader1, AdLoader adLoader2) {
        if (null != adLoader2) {
            if (null != adLoader1) {
                if (adLoader1.getEcpm() >= adLoader2.getEcpm()) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return adLoader1;
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return adLoader2;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return adLoader2;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader1;
    }

    /**
     * Turns one ad config item into a loader for the priority chain. The returned result always
     * exists. Its loader is null when the item is rejected, and message then holds the reason. The
     * checks run in order: debug filter, high-ecpm fill threshold, loader creation, preload
     * support when bidding, then the show-count limit.
     */
    protected static LoaderResult loadItem(
            LoadContext context,
            PositionConfigBean.PositionConfigItem item,
            GlobalConfigBean.PositionAdTypeConfig adTypeConfig,
            @Nullable AdLoaderTag filter) {
        final LoaderResult result = new LoaderResult();

        final String sessionId = context.sessionId;
        final boolean cacheLoader = context.bidding;

        final Context appContext = context.context;
        final PositionConfigBean config = context.positionConfig;
        final AdWorker worker = context.worker;

        final String position = worker.getPosition();
        final IAdListener2 listener = worker.getADListener();
        final AdWorkerParams params = worker.getParams();

        final SceneAdRequest request = context.sceneAdRequest;
        final long timeCost = context.requestConfigTimeCost;
        final int expiredTime = adTypeConfig.expireTime;
        final int stratifyTime = adTypeConfig.overTime;

        AdLoader loader;

        // Any non-null filter is cast to PlatformFilter, so callers must pass a PlatformFilter or
        // null.
        if (null != filter && ((PlatformFilter) filter).isFiltered(item)) {
            result.skipped = true;
            result.message = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        // A null third-party ecpm skips the high-ecpm fill check and, later, the show-count limit.
        final Double ecpm = item.getThirdEcpm();
        if (worker.isFillHighEcpmMode()
                && worker.getLowestEcmp() != null
                && ecpm != null) {
            // In high-ecpm fill mode an item at or below the worker's lowest accepted ecpm is
            // rejected. With a lowest ecpm of 50, an item at 50 is skipped and one at 60 goes on.
            if (worker.getLowestEcmp() >= ecpm) {
                result.message =
                        StringDecoder.decode("")
                                + item.getAdId()
                                + StringDecoder.decode("")
                                + ecpm
                                + StringDecoder.decode("")
                                + worker.getLowestEcmp()
                                + StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return result;
            }
        }
        loader = loadFromSource(sessionId,
                appContext,
                item,
                listener,
                params,
                request,
                timeCost,
                position,
                worker,
                expiredTime);

        /* 异常情况跳出，已有数据记录 */
        if (loader == null) {
            // loadFromSource has already reported the failure, and only the platform name is added
            // to the message.
            result.message = StringDecoder.decode("") + item.getAdPlatform();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        loader.setLimitConfig(config);

        // Bidding works only on preloadable loaders. Other loaders are reported with status 508
        // and rejected, as in the bid loop of buildLoaderChain.
        if (cacheLoader) {
            /* 不支持预加载的广告源 */
            if (!loader.isSupportPreLoad()) {
                loader.fixBidAutoStatistics(false);
                AdStatReporter.reportAdRequest(
                        loader.getStatisticsAdBean(),
                        508,
                        StringDecoder.decode(""));
                result.message = StringDecoder.decode("")
                        + item.getAdPlatform();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return result;
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        item.getAdId();
        final AdPlatformFilter adFilter = new AdPlatformFilter();
        adFilter.isBlocked(item);
        adFilter.isExcluded(item);
        adFilter.isFiltered();

        // 显式声明非记录状态
        loader.setNeedRecordShowCount(false);

        StringDecoder.decode("");
        StringDecoder.decode("");

        /* 根据展示次数key进行加载控制 */
        final String key = item.getRecordShowCountKey();
        // Items without a show-count key are never limited by show count.
        if (key == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            final int ignorePrice = config.getEcpmLimit();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // An ecpm limit of Integer.MAX_VALUE turns the show-count limit off for the whole
            // position.
            if (ignorePrice == Integer.MAX_VALUE) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                String ecpmStr = StringDecoder.decode("") + ecpm;
                if (ecpm != null) {
                    // Only items priced at or above the limit are counted and capped. With a limit
                    // of 30, an ecpm of 35 and a max of 3 shows, a current count of 3 reports
                    // result 4 and rejects the item. A count of 2 keeps it, with show recording
                    // on.
                    if (ecpm >= ignorePrice) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        final int maxCount = item.getMaxShowCount();
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        final int curCount =
                                LoadStatistics.getInstance()
                                        .getCountByKey(key);
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        loader.setNeedRecordShowCount(true);
                        if (curCount >= maxCount) {
                            AdStatReporter.reportAdRequestResult(
                                    loader.getStatisticsAdBean(),
                                    4);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            result.message = StringDecoder.decode("");
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return result;
                        }
                    } else {
                        AdStringUtils.mergeTexts("",
                                "",
                                "",
                                "");
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Accepted loaders carry the ad type's overTime as their stratify wait in statistics.
        loader.getStatisticsAdBean()
                .setStratifyBestWaiting(stratifyTime);
        result.loader = loader;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Wraps each non-null loader in an EcpmLoaderHolder and adds it to the collection. A null
     * array or null entries are skipped, so callers can pass pool results that were never fetched.
     */
    private static void addLoaders(
            Collection<EcpmLoaderHolder> treeSet,
            AdLoader... loaderArr) {
        if (loaderArr != null) {
            for (AdLoader loader : loaderArr) {
                if (null != loader) {
                    treeSet.add(new EcpmLoaderHolder(loader));
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /* 缓存优先级：非缓存 > 普通缓存 > 高ecpm池 > bottom池 > 共享池 */
    private static int cachePriority(@Nullable AdLoader loader) {
        // Ranks a loader for ecpm ties: a non-cache loader scores 10, a plain cached loader 9,
        // then high-ecpm 8, bottom 7 and share 6, and a null loader -1. isCache is tested first,
        // so a loader with a pool flag but isCache false still scores 10. A loader with several
        // pool flags takes the first match, so high-ecpm plus bottom scores 8.
        if (null == loader) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return -1;
        }
        final boolean highEcpmPoolCache = loader.isHighEcpmPoolCache();
        final boolean bottomAdCache =
                loader.isBottomAdPoolCache();
        final boolean adCodeShareCache = loader.isAdCodeSharePoolCache();
        final boolean cache = loader.isCache();
        final boolean single = cache && !highEcpmPoolCache && !bottomAdCache && !adCodeShareCache;
        final int priority = !loader.isCache() ? 10
                : single ? 9
                : highEcpmPoolCache ? 8
                : bottomAdCache ? 7
                : adCodeShareCache ? 6
                : 0;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return priority;
    }

    /* 广告源加载 */
    private static AdLoader loadFromSource(
            String sessionId,
            Context context,
            PositionConfigBean.PositionConfigItem cf,
            IAdListener2 listener,
            AdWorkerParams adWorkerParams,
            SceneAdRequest sceneAdRequest,
            long requestConfigTimeCost,
            String position,
            AdWorker adWorker,
            int expiredTime) {
        // The source is looked up by the item's platform name in the global AdSourceManager.
        final String platform = cf.getAdPlatform();
        final AdSource source = AdSourceManager.getInstance().getSource(platform);

        // An unknown platform still gets a report. A throwaway DefaultSourcedAdLoader around a
        // NamedAdSource supplies the statistics bean, the request is reported with status 501, and
        // null is returned.
        if (null == source) {
            StringDecoder.decode("");
            final NamedAdSource namedSource = new NamedAdSource(platform);
            AdStatReporter.reportAdRequest(
                    new DefaultSourcedAdLoader(context,
                            namedSource,
                            cf,
                            listener,
                            adWorkerParams,
                            position).getStatisticsAdBean(),
                    501,
                    StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        final AdLoader loader = createLoader(
                context,
                source,
                cf,
                listener,
                adWorkerParams,
                position);

        // The loader is set up with session, request, timing and expiry before the type check
        // below. That way even a fallback loader's statistics bean carries the session id when it
        // is reported.
        loader.setSceneAdRequest(sceneAdRequest);
        loader.setRequestConfigTimeCost(requestConfigTimeCost);
        loader.setTargetWorker(adWorker, sessionId);
        loader.setSessionId(sessionId);
        loader.setCacheExpireTime(expiredTime);
        loader.getStatisticsAdBean().setSessionId(sessionId);

        // A DefaultSourcedAdLoader means createLoader found no real implementation for this
        // source. It is reported with status 502 and null is returned, so callers never get the
        // fallback type.
        if (loader instanceof DefaultSourcedAdLoader) {
            AdStatReporter.reportAdRequest(
                    loader.getStatisticsAdBean(),
                    502,
                    StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * Returns a loader for the source and config item and never returns null. It tries three ways
     * in order: a RewardState for one specific source type with ad type 1, then
     * AdComponentLoaderFactory, then a DefaultSourcedAdLoader as fallback. loadFromSource treats
     * that fallback as a failure.
     */
    public static AdLoader createLoader(
            Context context,
            AdSource source,
            PositionConfigBean.PositionConfigItem positionConfig,
            IAdListener listener,
            AdWorkerParams adWorkerParams,
            String position) {
        RewardState rewardState = null;
        String platform = source.getSourceType();
        int adType = positionConfig.getAdType();

        // The special case applies only when the source type equals a decoded platform name and
        // the item's ad type is 1.
        if (platform.equals(StringDecoder.decode("")) && adType == 1) {
            rewardState = new RewardState(context, source,
                    positionConfig, listener, adWorkerParams, position);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (rewardState != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return rewardState;
        }
        // A null from the component factory means it has no loader for this source and item, so
        // the fallback below is used.
        AdLoader loader = AdComponentLoaderFactory.createLoader(context, source,
                positionConfig, listener, adWorkerParams, position);

        if (loader != null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return loader;
        }
        DefaultSourcedAdLoader fallback = new DefaultSourcedAdLoader(context, source,
                positionConfig, listener, adWorkerParams, position);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return fallback;
    }

    /**
     * Inputs for buildLoaderChain and loadItem, filled in by the caller. bidding picks the
     * cache-side group variants. position is the original position tag stored on request states,
     * which can differ from the worker's own position.
     */
    public static final class LoadContext {
        public String sessionId;
        public boolean bidding;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdWorker worker;
        public String position;
        public SceneAdRequest sceneAdRequest;
        public long requestConfigTimeCost;
    }

    /**
     * Each check in this class returns false on every path. The calls made in buildLoaderChain and
     * loadItem therefore never change which loaders are kept.
     */
    private static final class AdPlatformFilter {

        AdPlatformFilter() {
        }

        public boolean isFiltered() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        public boolean isBlocked(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                if (AdStringUtils.textLength("",
                        "") < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        public boolean isExcluded(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            final String platform = item.getAdPlatform();
            item.getAdPositionType();

            if (platform.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }

    /**
     * Outcome of loadItem. loader is non-null only for an accepted item. skipped is set only when
     * the debug platform filter rejected the item, and it drives the toast. message holds the
     * rejection reason.
     */
    protected static final class LoaderResult {
        protected String message;
        protected boolean skipped;
        protected AdLoader loader;
    }
}
