/*
 * Loader group that holds a single loader and decides, at show time, whether to show it or a
 * cached or better-ranked replacement. create() installs the loader as both head and tail. Load
 * results come back through onLoaderSucceed or onLoaderFailed into handleLoadResult, which sets
 * isCacheHit and posts either a loaded or a failed callback to the UI thread. pollLoader, isReady
 * and show all read that state. So the expected order is create, then startLoad, then a load
 * result, then poll or show. loadAds does nothing, so loading is driven only by startLoad and the
 * loader callbacks.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.AdStatReporter;
import unnamed.AdStringUtils;

public class StratifyLoaderGroup extends AdLoaderStratifyGroup {

    /**
     * Builds logPrefix from adCode, the placement, groupPriority and a tag that changes when the
     * worker is in virtual ad-position request mode; this relies on the super constructor having
     * already set adWorker.
     */
    public StratifyLoaderGroup(AdRequestState requestState) {
        super(requestState);

        String adpid = StringDecoder.decode("");
        //虚拟广告位请求模式
        if (adWorker.isVAdPosIdRequestMode()) {
            adpid = StringDecoder.decode("");
        }
        logPrefix = StringDecoder.decode("") + adCode + StringDecoder.decode("")
                + requestState.getPlacement() + StringDecoder.decode("") + groupPriority + StringDecoder.decode("") + adpid + StringDecoder.decode("");
    }

    /**
     * Head and tail are set again after removeLoader so that both point at the given loader
     * whatever that call did to them; the loader is re-parented only when its parent is null or is
     * not a StratifyLoaderGroup.
     */
    public static StratifyLoaderGroup create(AdRequestState adRequestState, AdLoader loader) {
        StratifyLoaderGroup loaderGroup = new StratifyLoaderGroup(adRequestState);
        loaderGroup.headLoader = loader;
        loaderGroup.tailLoader = loader;

        if (loader.getParentAdLoaderStratifyGroup() == null || !(loader.getParentAdLoaderStratifyGroup() instanceof StratifyLoaderGroup)) {
            loaderGroup.debugLog.append(StringDecoder.decode(""));
            loaderGroup.removeLoader(loader, true);
            loaderGroup.headLoader = loader;
            loaderGroup.tailLoader = loader;
            loader.setParentAdLoaderStratifyGroup(loaderGroup);
        }
        return loaderGroup;
    }

    /**
     * An empty group ignores the result. On success, isCacheHit is set to true and
     * AdLoadedNotifyTask is posted to the UI thread. On failure, isCacheHit is set to false and
     * FailedCallbackTask is posted. The later poll and show calls depend on this flag.
     */
    private void handleLoadResult(final AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        if (loader.loadSucceed) {
            isCacheHit = true;
            AdLoader firstLoader = getLoader();
            if (firstLoader != null) {
                StringDecoder.decode("");
                        firstLoader.getSceneAdId();
                        StringDecoder.decode("");
                        firstLoader.getPositionId();
                        StringDecoder.decode("");
                        firstLoader.getEcpmByProperty();
                        StringDecoder.decode("");
            }
            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");

            ThreadUtils.runInUIThread(new AdLoadedNotifyTask(this));

        } else {
            isCacheHit = false;
            ThreadUtils.runInUIThread(new FailedCallbackTask(this));
        }
    }

    @Override
    protected void loadAds() {
    }

    /**
     * The branch taken in handleLoadResult depends on the loader's loadSucceed field, not on which
     * callback invoked it.
     */
    @Override
    protected void onLoaderSucceed(AdLoader loadSucceedLoader) {
        if (loadSucceedLoader == null) {
            return;
        }
        StringDecoder.decode("");
        loadSucceedLoader.getIndex();
        StringDecoder.decode("");
        loadSucceedLoader.getPositionId();
        StringDecoder.decode("");
        handleLoadResult(loadSucceedLoader);
    }

    /**
     * Failures go through the same handleLoadResult path, which sees loadSucceed false and posts
     * the failed callback.
     */
    @Override
    protected void onLoaderFailed(AdLoader loadFailLoader) {
        StringDecoder.decode("");
        loadFailLoader.getIndex();
        StringDecoder.decode("");
        loadFailLoader.getPositionId();
        StringDecoder.decode("");
        handleLoadResult(loadFailLoader);
    }

    /**
     * An empty group does nothing; otherwise a DelayedRefreshTask is posted to the UI thread with
     * the flag false.
     */
    @Override
    public void startLoad() {
        if (isEmpty()) {
            return;
        }
        StringDecoder.decode("");
                headLoader.getPositionId();

        ThreadUtils.runInUIThread(new DelayedRefreshTask(this), false);
    }

    /**
     * Returns a loader only after a cache hit. With a head loader, it returns that loader's
     * getSucceedLoader(). Without one, and only when blockFlag is true, it takes a cache loader
     * from the normal pool (false), adds it and returns getLoader(). Every other case yields null.
     */
    @Override
    public AdLoader pollLoader(boolean blockFlag) {
        if (isCacheHit) {
            if (headLoader != null) {
                AdLoader succeedLoader = headLoader.getSucceedLoader();
                return succeedLoader;
            } else {
                if (!blockFlag) {
                    return null;
                }
                AdLoader cacheLoader = getCacheLoader(false);
                if (cacheLoader != null) {
                    StringDecoder.decode("");
                            cacheLoader.getPositionId();
                    addLoader(cacheLoader);

                    return getLoader();
                }
            }
        }
        return null;
    }

    /**
     * The current loader is ready unless it comes from a cache, virtual-position or high-eCPM pool
     * and has already been through a transfer show. In that case it is swapped for a cache loader
     * from the matching pool and the check repeats on the swap. If the pool is empty, the result
     * is false.
     */
    @Override
    public boolean isReady() {
        AdLoader loader = getLoader();
        if (loader != null) {
            if (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) {
                if (loader.isHasTransferShow()) {
                    AdLoader cacheLoader = getCacheLoader(loader.isHighEcpmPoolCache());
                    if (cacheLoader != null) {
                        StringDecoder.decode("");
                                cacheLoader.getPositionId();
                        debugLog.append(StringDecoder.decode(""));
                        removeLoader(loader, true);
                        addLoader(cacheLoader);
                        return isReady();
                    }
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Shows only after a cache hit, and checks the current loader in order. A loader that has been
     * through a transfer show, or for which isCacheValid is true, is replaced from the cache and
     * shown again. Otherwise the best available loader is chosen and turned into an entity with
     * toEntity, which is then shown. Every failure is reported to the listener as an ErrorInfo
     * code.
     */
    @Override
    public void show(final Activity activity, final int showChannel) {
        StringDecoder.decode("");

        if (isCacheHit) {
            final AdLoader loader = getLoader();
            // With no loader, virtual mode with a listener reports 506 and returns; any other case
            // reports 509. In virtual mode without a listener, control falls through, but no
            // listener receives 509 either.
            if (loader == null) {
                if (adWorker != null && adWorker.isVAdPosIdRequestMode()) {
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                        return;
                    }
                }
                StringDecoder.decode("");
                ErrorInfo errorInfo = new ErrorInfo(509, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdShowFailed(errorInfo);
                }
                return;
            }
            // The loader is re-parented to this group before any swap, so showFailStat and later
            // removals act on a loader owned here.
            loader.setParentAdLoaderStratifyGroup(this);

            StringDecoder.decode("");

            boolean isHasTransferShow = loader.isHasTransferShow();
            boolean validCache = AdCacheEntry.isCacheValid(loader);

            // The loader is removed and a replacement is requested from the matching pool. A
            // replacement that is the same object is treated as none, so the recursive show cannot
            // loop on this loader.
            if (isHasTransferShow || validCache) {
                String showFailReason = isHasTransferShow ? StringDecoder.decode("") : StringDecoder.decode("");

                StringDecoder.decode("");
                        loader.getPositionId();
                removeLoader(loader, true);
                AdLoader newLoader = getCacheLoader(loader.isHighEcpmPoolCache(), true);
                if (newLoader == loader) {
                    newLoader = null;
                }
                if (newLoader != null) {
                    StringDecoder.decode("");
                            newLoader.getPositionId();
                    debugLog.append(StringDecoder.decode(""));
                    removeLoader(loader, false);
                    addLoader(newLoader);
                    show(activity, showChannel);
                } else {
                    StringDecoder.decode("");
                    // Virtual mode with a listener reports 506. Otherwise the fail reason is
                    // recorded via showFailStat and 503 is reported with that reason.
                    if (adWorker != null && adWorker.isVAdPosIdRequestMode() && listener != null) {
                        loader.showFailStat(StringDecoder.decode(""));
                        listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                        return;
                    }
                    loader.showFailStat(AdStringUtils.joinWith("", new StringBuilder(), showFailReason));
                    ErrorInfo errorInfo = new ErrorInfo(503, showFailReason);
                    if (listener != null) {
                        listener.onAdShowFailed(errorInfo);
                    }
                }
                return;
            }

            boolean isLimit = false;
            AdLoader simpleLoader = null;
            StringDecoder.decode("");
                    loader.getPositionId();
            // isLimit feeds the replacement choice in both branches below; isWithinLimit
            // separately decides whether a missing replacement ends in failure.
            isLimit = AdFrequencyController.hasLimit(loader);//判断广告是否有流控限制
            AdLoader[] bestLoaders = null;
            // selectBestLoaders returns an array in which index 0 is the replacement to show (or
            // null) and index 1 is the level loader passed to the bidding report.
            if (isCacheEnabled) {
                bestLoaders = AdLoaderFactory.selectBestLoaders(adCode, adWorker, loader, isLimit, false);
                simpleLoader = bestLoaders[0];
                AdLoader levelLoader = bestLoaders[1];

                // When a replacement exists, the current loader's cache reference count is
                // decremented if it came from a cache. A non-cached loader is put into the pool
                // under cacheKey and the pool is refreshed, so the ad that was not shown stays
                // available for reuse.
                if (simpleLoader != null) {
                    if (loader.isCache()) {
                        loader.subCacheQuoteCount();
                    }
                    debugLog.append(StringDecoder.decode(""));
                    removeLoader(loader, true);
                    addLoader(simpleLoader);
                    //加入缓存池
                    if (!loader.isCache()) {
                        String adPoolKey = cacheKey;
                        adWorker.autoPutCache(adPoolKey, loader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    if (AdFrequencyController.isWithinLimit(loader)) {
                        AdStatReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 1);
                    }
                    StringDecoder.decode("");
                            simpleLoader.getEcpm();
                    StringDecoder.decode("");
                            loader.getEcpm();
                    StringDecoder.decode("");
                } else {
                    // With no replacement and within the limit, the show fails with -500.
                    // isCacheHit becomes false, so later polls and shows fail until the next load
                    // result. Outside the limit, the original loader is shown instead.
                    if (AdFrequencyController.isWithinLimit(loader)) {
                        StringDecoder.decode("");
                                StringDecoder.decode("");
                        //扣减缓存引用次数
                        if (loader.isCache()) {
                            StringDecoder.decode("");
                            loader.subCacheQuoteCount();
                        }
                        AdStatReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 1);
                        isCacheHit = false;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        return;
                    }
                    simpleLoader = loader;
                    StringDecoder.decode("");
                }

                // The winning loader, the original loader and the level loader are reported
                // together for bidding, even when the winner is the original.
                BiddingReporter.reportBiddingWin(simpleLoader, loader, levelLoader);
                // toEntity produces the loader that actually shows, bound to this group's context,
                // worker, params, unit id and listener. It is parented here before show.
                AdLoader newLoader = simpleLoader.toEntity(context, adWorker, workerParams, adUnitId, listener);
                newLoader.setParentAdLoaderStratifyGroup(this);
                newLoader.show(activity, showChannel);
            } else {
                // Without caching, obtainLoader picks the replacement. Unlike the cached branch,
                // swapping in a replacement neither decrements the cache count nor reports the
                // request result, and no bidding report is sent.
                simpleLoader = obtainLoader(loader, isLimit);
                if (simpleLoader != null) {
                    debugLog.append(StringDecoder.decode(""));
                    removeLoader(loader, true);
                    addLoader(simpleLoader);
                    if (!loader.isCache()) {
                        String adPoolKey = cacheKey;
                        adWorker.autoPutCache(adPoolKey, loader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    StringDecoder.decode("");
                            simpleLoader.getEcpm();
                    StringDecoder.decode("");
                            loader.getEcpm();
                    StringDecoder.decode("");
                } else {
                    if (AdFrequencyController.isWithinLimit(loader)) {
                        StringDecoder.decode("");
                                StringDecoder.decode("");
                        //扣减缓存引用次数
                        if (loader.isCache()) {
                            StringDecoder.decode("");
                            loader.subCacheQuoteCount();
                        }
                        AdStatReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 1);
                        isCacheHit = false;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        return;
                    }
                    simpleLoader = loader;
                    StringDecoder.decode("");
                }
                AdLoader newLoader = simpleLoader.toEntity(context, adWorker, workerParams, adUnitId, listener);
                newLoader.setParentAdLoaderStratifyGroup(this);
                newLoader.show(activity, showChannel);
            }
        } else {
            StringDecoder.decode("");
            ErrorInfo errorInfo = new ErrorInfo(-500, StringDecoder.decode(""));
            if (listener != null) {
                listener.onAdShowFailed(errorInfo);
            }
        }
    }
}
