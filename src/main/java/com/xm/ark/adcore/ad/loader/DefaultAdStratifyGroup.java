/*
 * Shows the ad from one priority tier of a placement, swapping the tier's best loader for another
 * when needed, and tells the listener when nothing can be shown. show first checks whether the
 * best loader was already shown by a transfer or whether AdCacheEntry.isCacheValid passes for it;
 * if so, it moves to the first list entry or to a cache-pool loader and runs again. Otherwise it
 * compares the best loader with that fallback, or lets AdLoaderFactory choose when caching is on,
 * applies the frequency check and returns unused fresh loaders to the cache. The chosen loader is
 * turned into an entity and shown. isReady applies the same swap to already-shown cached loaders,
 * and onBestLoaderChanged moves loaders between groups.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatReporter;
import unnamed.AdStringUtils;

public class DefaultAdStratifyGroup extends AbstractAdStratifyGroup {

    public DefaultAdStratifyGroup(AdRequestState requestState) {
        super(requestState);
        // Built once, in the constructor, from the ad code, the placement and the group priority,
        // so later changes to these values do not show up in it.
        logPrefix = StringDecoder.decode("") + adCode + StringDecoder.decode("") +
                requestState.getPlacement() + StringDecoder.decode("") + groupPriority + StringDecoder.decode("");
    }

    @Override
    public void show(Activity activity, int windowShowCount) {
        StringDecoder.decode("");
        // Besides the best loader, the first entry of loaderList is kept as the fallback candidate
        // in the holder's secondary slot.
        AdLoader bestLoader = getLoader();
        final LoaderStateHolder loaderStateHolder = new LoaderStateHolder();
        int spinCounter = 0;
        if (loaderList.size() > 0) {
            loaderStateHolder.secondary = loaderList.get(0);
        }
        if (bestLoader != null) {
            bestLoader.setParentAdLoaderStratifyGroup(this);
            StringDecoder.decode("");

            boolean isTransferShow = bestLoader.isHasTransferShow();
            // A loader already shown by a transfer, or one for which AdCacheEntry.isCacheValid
            // returns true, is not shown again. A substitute is looked for instead.
            boolean hasViewCache = AdCacheEntry.isCacheValid(bestLoader);
            if (isTransferShow || hasViewCache) {
                /**
                 * 需要切换成下个广告进行展示
                 */
                String msg = StringDecoder.decode(isTransferShow ? "" : "");
                StringDecoder.decode("");
                bestLoader.getPositionId();

                if(loaderStateHolder.secondary != null){
                    StringDecoder.decode("");
                    loaderStateHolder.secondary.getPositionId();
                } else {
                    // When the list has no fallback, the best loader is dropped and a cache-pool
                    // loader is taken from the same pool kind, high-eCPM or normal. If the pool
                    // returns the very loader just dropped, it counts as no substitute.
                    removeLoader(bestLoader, true);
                    AdLoader cacheLoader = getCacheLoader(bestLoader.isHighEcpmPoolCache(), true);
                    loaderStateHolder.secondary = cacheLoader == bestLoader ? null : cacheLoader;
                    if (loaderStateHolder.secondary != null) {
                        StringDecoder.decode("");
                        loaderStateHolder.secondary.getPositionId();
                    }
                }
                if (loaderStateHolder.secondary != null) {
                    debugLog.append(StringDecoder.decode(""));
                    // The substitute takes the best loader's place, and show runs again from the
                    // start, so the substitute faces the same checks.
                    removeLoader(bestLoader, false);
                    addLoader(loaderStateHolder.secondary);
                    show(activity, windowShowCount);
                } else {
                    /**
                     * 没有更多广告，需要展示失败的回调
                     */
                    bestLoader.showFailStat(AdStringUtils.joinMessage(
                            "",
                            AdStringUtils.newBuilder(""),
                            msg
                    ));
                    // Code 503 tells the listener that no substitute was left; the fail statistic
                    // above is recorded on the best loader first.
                    ErrorInfo errorInfo = new ErrorInfo(503, msg);
                    if (listener != null) {
                        listener.onAdShowFailed(errorInfo);
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }


            StringDecoder.decode("");
            bestLoader.getPositionId();
            // The frequency result is worked out once here and passed to both selection paths
            // below.
            boolean isFrequencyLimit = AdFrequencyController.hasLimit(bestLoader);
            // Without caching, the best loader is compared with the fallback. A higher eCPM wins.
            // On equal eCPM, a higher priorityS wins. On equal priority, a higher weightL wins.
            // Example: eCPM 10 against 10 and priority 2 against 3 leaves ret at -1, so the
            // fallback is used. With no fallback, ret is 1 and the best loader stays.
            if (!isCacheEnabled) {
                int ret = -1;
                if (loaderStateHolder.secondary != null) {
                    if (bestLoader.getEcpm() == loaderStateHolder.secondary.getEcpm()) {
                        if (bestLoader.getPriorityS() == loaderStateHolder.secondary.getPriorityS()) {
                            if (bestLoader.getWeightL() > loaderStateHolder.secondary.getWeightL()) {
                                ret = 1;
                            }
                        } else if (bestLoader.getPriorityS() > loaderStateHolder.secondary.getPriorityS()) {
                            ret = 1;
                        }
                    } else if (bestLoader.getEcpm() > loaderStateHolder.secondary.getEcpm()) {
                        ret = 1;
                    }
                } else if (loaderStateHolder.secondary != null) {
                    ret = 0;
                } else {
                    ret = 1;
                }
                // A negative ret means the fallback scored at least as well. It is removed, added
                // again and then treated as the best loader from here on.
                if (ret < 0) {
                    /**
                     * 较低，使用需要降级的那个加载器
                     */
                    debugLog.append(StringDecoder.decode(""));
                    removeLoader(loaderStateHolder.secondary, true);
                    addLoader(loaderStateHolder.secondary);
                    bestLoader = loaderStateHolder.secondary;
                }
                // obtainLoader may return a different loader to show in place of bestLoader; null
                // means there is none.
                loaderStateHolder.primary = obtainLoader(bestLoader, isFrequencyLimit);
                if (loaderStateHolder.primary != null) {
                    /**
                     * 真实使用的是缓存的AdLoader，需要切换
                     */
                    debugLog.append(StringDecoder.decode(""));
                    removeLoader(bestLoader, true);
                    addLoader(loaderStateHolder.primary);
                    // A best loader that did not come from the cache is not discarded: it is put
                    // into the cache under cacheKey and the pool is refreshed, so a later show can
                    // use it.
                    if (!bestLoader.isCache()) {
                        adWorker.autoPutCache(cacheKey, bestLoader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    StringDecoder.decode("");
                    loaderStateHolder.primary.getEcpm();
                    StringDecoder.decode("");
                    bestLoader.getEcpm();
                    StringDecoder.decode("");
                } else {
                    // With no replacement, the code acts on AdFrequencyController.isWithinLimit.
                    // When it returns true, the ad is not shown: result 1 is reported, and the
                    // loader is either cached or its cache quote count is lowered. The listener
                    // then gets error -500. When it returns false, the best loader itself is
                    // shown.
                    if (AdFrequencyController.isWithinLimit(bestLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        isCacheHit = false;
                        AdStatReporter.reportAdRequestResult(bestLoader.getStatisticsAdBean(), 1);
                        if (!bestLoader.isCache()) {
                            adWorker.autoPutCache(cacheKey, bestLoader);
                            adWorker.refreshCacheToAdCachePool(cacheKey);
                        } else {
                            StringDecoder.decode("");
                            bestLoader.subCacheQuoteCount();
                        }
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    } else {
                        StringDecoder.decode("");
                        loaderStateHolder.primary = bestLoader;
                    }
                }
            } else {
                // With caching on, the factory returns two loaders. Index 0 is the loader to show
                // instead of bestLoader, or null. Index 1 is the new fallback, which replaces the
                // one taken from the list.
                AdLoader[] adLoaders = AdLoaderFactory.selectBestLoaders(adCode, adWorker, bestLoader, isFrequencyLimit, false);
                loaderStateHolder.primary = adLoaders[0];
                loaderStateHolder.secondary = adLoaders[1];
                if (loaderStateHolder.primary != null) {
                    // A cached best loader that is being replaced gives back its cache quote
                    // before it is removed from the group.
                    if (bestLoader.isCache()) {
                        bestLoader.subCacheQuoteCount();
                    }

                    debugLog.append(StringDecoder.decode(""));
                    removeLoader(bestLoader, true);
                    addLoader(loaderStateHolder.primary);
                    if (!bestLoader.isCache()) {
                        adWorker.autoPutCache(cacheKey, bestLoader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    // Result 1 is reported for the replaced loader only when the frequency check
                    // returns true.
                    if (AdFrequencyController.isWithinLimit(bestLoader)) {
                        AdStatReporter.reportAdRequestResult(bestLoader.getStatisticsAdBean(), 1);
                    }
                    StringDecoder.decode("");
                    loaderStateHolder.primary.getEcpm();
                    StringDecoder.decode("");
                    bestLoader.getEcpm();
                    StringDecoder.decode("");
                } else {
                    // This follows the same failure rule as the non-caching path: the ad is not
                    // shown, the loader goes back to the cache or gives back its quote, and the
                    // listener gets error -500.
                    if (AdFrequencyController.isWithinLimit(bestLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        isCacheHit = false;
                        AdStatReporter.reportAdRequestResult(bestLoader.getStatisticsAdBean(), 1);
                        if (!bestLoader.isCache()) {
                            adWorker.autoPutCache(cacheKey, bestLoader);
                            adWorker.refreshCacheToAdCachePool(cacheKey);
                        } else {
                            StringDecoder.decode("");
                            bestLoader.subCacheQuoteCount();
                        }
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        for (; spinCounter < 10; spinCounter++) {}
                        return;
                    } else {
                        StringDecoder.decode("");
                        loaderStateHolder.primary = bestLoader;
                    }
                }
                // The bidding report gets the loader that will be shown, the original best loader
                // and the fallback, which may be null.
                BiddingReporter.reportBiddingWin(loaderStateHolder.primary, bestLoader, loaderStateHolder.secondary);
            }

            // toEntity binds the chosen loader to this group's context, worker, params, unit id
            // and listener. Only that entity is shown, and it is pointed back at this group first.
            AdLoader realAdLoader = loaderStateHolder.primary.toEntity(context, adWorker, workerParams, adUnitId, listener);
            realAdLoader.setParentAdLoaderStratifyGroup(this);
            realAdLoader.show(activity, windowShowCount);
        } else {
            StringDecoder.decode("");
            // No best loader means a miss. The code is 509 when adWorker.hasUploadUnit(adUnitId)
            // returns true and 500 otherwise.
            isCacheHit = false;
            ErrorInfo errorInfo;
            if (adWorker.hasUploadUnit(adUnitId)) {
                errorInfo = new ErrorInfo(509, StringDecoder.decode(""));
            } else {
                errorInfo = new ErrorInfo(500, StringDecoder.decode(""));
            }
            if (listener != null) {
                listener.onAdShowFailed(errorInfo);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isReady() {
        // A group is ready whenever a best loader exists, unless that loader comes from a cache,
        // VAD position-id or high-eCPM source and was already shown by a transfer.
        AdLoader bestLoader = getLoader();
        if (bestLoader != null) {
            if (bestLoader.isCache() || bestLoader.isVADPosIdRequest() || bestLoader.isHighEcpmPoolCache()) {
                /**
                 * 缓存广告直接展示，需要重新从缓存池中获取数据进行展示
                 * 还需要验证，是否展示过，如果已经被展示过，则不进行展示了
                 */
                if (bestLoader.isHasTransferShow()) {
                    // An already-shown cached loader is swapped for one from the matching cache
                    // pool, and the check runs again on the new best loader. With nothing in the
                    // pool, the group is not ready.
                    AdLoader cacheLoader = getCacheLoader(bestLoader.isHighEcpmPoolCache());
                    if (cacheLoader != null) {
                        StringDecoder.decode("");
                        cacheLoader.getPositionId();
                        debugLog.append(StringDecoder.decode(""));
                        removeLoader(bestLoader, true);
                        addLoader(cacheLoader);
                        boolean ready = isReady();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return ready;
                    } else {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return false;
                    }
                } else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
            } else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } else {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
    }

    @Override
    protected void onBestLoaderChanged(AdLoader newLoader, AdLoader oldLoader) {
        // The old loader is removed from the group it last belonged to. If it did not come from
        // the cache, it is cached so it can still be used.
        if (oldLoader != null) {
            /*原AdLoaderStratifyGroup*/
            if (oldLoader.getParentAdLoaderStratifyGroup() != null) {
                debugLog.append(StringDecoder.decode(""));
                oldLoader.getParentAdLoaderStratifyGroup().removeLoader(oldLoader, true);
            }
            if (!oldLoader.isCache()) {
                adWorker.autoPutCache(cacheKey, oldLoader);
            }
        }
        // A freshly loaded new loader is cached and then removed and added back, so it stays in
        // this group.
        if (!newLoader.isCache()) {
            debugLog.append(StringDecoder.decode(""));
            removeLoader(newLoader, true);
            adWorker.autoPutCache(cacheKey, newLoader);
            addLoader(newLoader);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
