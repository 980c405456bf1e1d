/*
 * Decides whether a layered group of ad loaders can show an ad, and shows the best one. isReady
 * looks for a succeeded loader in this chain. If that loader is cache-like and has already
 * reported a show, isReady swaps in a cache loader and checks again; with no succeeded loader it
 * defers to parentGroup. show hands off to the static showBestLoader, which first ranks the
 * chain's other loaders. It then replaces an already-shown or cache-flagged current loader, or
 * picks a new winner through obtainLoader or AdLoaderFactory.selectBestLoaders with frequency
 * checks, and shows that winner as an entity. With no succeeded loader it falls back to the parent
 * group, or to a 509/500 failure at the root.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatReporter;
import unnamed.AdStringUtils;

/**
 * 分层组件的加载类
 */
public class StratifyGroupLoader extends AbstractAdChain {
    /**
     * logPrefix is built from the inherited adCode and adUnitId as they stand after super(state),
     * plus the state's placement.
     */
    public StratifyGroupLoader(AdRequestState state) {
        super(state);
        logPrefix = StringDecoder.decode("")
                + adCode + StringDecoder.decode("")
                + state.getPlacement() + StringDecoder.decode("")
                + adUnitId + StringDecoder.decode("");
    }

    @Override
    public boolean isReady() {
        // 如果当前有成功的广告，则可以展示
        AdLoader startAdLoader = findSucceedLoader(true);
        // Only a succeeded loader found by findSucceedLoader(true) can make this chain ready;
        // otherwise readiness comes from the parent.
        if (startAdLoader != null) {
            // 缓存类广告已上报过展示时，换一个缓存广告再判断
            if (startAdLoader.isCache() || startAdLoader.isVADPosIdRequest()
                    || startAdLoader.isHighEcpmPoolCache()) {
                // Only cache, VAD-position or high-ecpm-pool loaders that already reported a show
                // get swapped. Every other succeeded loader counts as ready as it is.
                if (startAdLoader.isHasTransferShow()) {
                    // 移除自己的广告，并去拿缓存
                    AdLoader cacheStartAdLoader = getCacheLoader(startAdLoader.isHighEcpmPoolCache());
                    if (cacheStartAdLoader != null) {
                        StringDecoder.decode("");
                        cacheStartAdLoader.getPositionId();
                        debugLog.append(StringDecoder.decode(""));
                        // The swap must happen before the recursive isReady, so the next
                        // findSucceedLoader sees the cache loader instead of the shown one.
                        removeLoader(startAdLoader, true);
                        addLoader(cacheStartAdLoader);

                        boolean ready = isReady();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return ready;
                    }
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Reached also when getCacheLoader returned null, so an already-shown cache loader
            // still reports ready.
            return true;
        }
        // At the root (no parentGroup) with no succeeded loader, the chain is not ready.
        if (parentGroup != null) {
            return parentGroup.isReady();
        }
        return false;
    }

    @Override
    public void show(Activity activity, int priority) {
        showBestLoader(this, activity, priority);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Static and given the chain explicitly, so it can run against any AbstractAdChain's
     * loaderList, listener and adWorker. Every path ends by showing a loader, re-entering
     * chain.show, delegating to parentGroup, or calling onAdShowFailed.
     */
    protected static void showBestLoader(AbstractAdChain chain, Activity activity, int priority) {
        StringDecoder.decode("");
        // 如果当前有广告位置，并且成功的，则直接展示
        AdLoader curSucceedLoader = chain.findSucceedLoader(true);
        // buyerTopLoader becomes the best of the other loaders. A higher getEcpm wins; on equal
        // ecpm a higher getPriorityS wins; on equal priority a higher getWeightL wins. On a full
        // tie the earlier loader in the list stays. Example: A(ecpm 10, prio 1) then B(ecpm 10,
        // prio 2) gives B.
        AdLoader buyerTopLoader = null;
        for (AdLoader adLoader : chain.loaderList) {
            // The current succeeded loader is skipped, so it can never be picked as its own
            // replacement.
            if (adLoader == curSucceedLoader) {
                // 当前广告已展示或过期时要换成别的，不参与比较
                continue;
            }
            if (buyerTopLoader == null) {
                buyerTopLoader = adLoader;
            } else {
                boolean toReplace = false;
                if (buyerTopLoader.getEcpm() == adLoader.getEcpm()) {
                    if (buyerTopLoader.getPriorityS() == adLoader.getPriorityS()) {
                        if (buyerTopLoader.getWeightL() < adLoader.getWeightL()) {
                            toReplace = true;
                        }
                    } else if (buyerTopLoader.getPriorityS() < adLoader.getPriorityS()) {
                        toReplace = true;
                    }
                } else if (buyerTopLoader.getEcpm() < adLoader.getEcpm()) {
                    toReplace = true;
                }
                if (toReplace) {
                    buyerTopLoader = adLoader;
                }
            }
        }

        // The cache pool is refreshed whenever the list is non-empty, before any branch is taken.
        if (chain.loaderList.size() > 0) {
            chain.adWorker.refreshCacheToAdCachePool(chain.cacheKey);
        }
        if (curSucceedLoader != null) {
            // The succeeded loader is linked back to this chain before any decision about it.
            curSucceedLoader.setParentAdLoaderStratifyGroup(chain);
            StringDecoder.decode("");
            boolean hasTransferShow = curSucceedLoader.isHasTransferShow();
            boolean cacheValid = AdCacheEntry.isCacheValid(curSucceedLoader);

            // When either isHasTransferShow or AdCacheEntry.isCacheValid is true, the current
            // loader is not shown; it is replaced, or the show fails. failMsg is chosen by which
            // of the two flags caused it.
            if (hasTransferShow || cacheValid) {
                //展示过期
                String failMsg = StringDecoder.decode(hasTransferShow
                        ? "" : "");
                StringDecoder.decode("");
                curSucceedLoader.getPositionId();

                if (buyerTopLoader != null) {
                    // The ranked loader is taken out of loaderList directly so addLoader below can
                    // re-insert it as the active one.
                    chain.loaderList.remove(buyerTopLoader);
                    StringDecoder.decode("");
                    buyerTopLoader.getPositionId();
                } else {
                    // With no ranked alternative, the current loader is removed and
                    // getCacheLoader(..., true) is consulted instead.
                    chain.removeLoader(curSucceedLoader, true);
                    AdLoader sysCacheLoader = chain.getCacheLoader(curSucceedLoader.isHighEcpmPoolCache(), true);
                    // Identity check: getCacheLoader may hand back the same stale loader that was
                    // just removed.
                    if (sysCacheLoader == curSucceedLoader) {
                        // 如果取到的还是当前已失效的广告，则不使用
                        sysCacheLoader = null;
                    }
                    if (sysCacheLoader != null) {
                        StringDecoder.decode("");
                        sysCacheLoader.getPositionId();
                    }
                    buyerTopLoader = sysCacheLoader;
                }

                // 找出可用的缓存之后，进入对应的展示流程
                if (buyerTopLoader != null) {
                    StringDecoder.decode("");
                    buyerTopLoader.getPositionId();
                    chain.debugLog.append(StringDecoder.decode(""));
                    // After the swap, chain.show runs selection again with the replacement in the
                    // list.
                    chain.removeLoader(curSucceedLoader, false);
                    chain.addLoader(buyerTopLoader);
                    chain.show(activity, priority);
                } else {
                    // 没有找到缓存，则释放自己，通知上层
                    curSucceedLoader.showFailStat(AdStringUtils.join("", AdStringUtils.decode(""), failMsg));
                    if (chain.listener != null) {
                        chain.listener.onAdShowFailed(new ErrorInfo(503, failMsg));
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            StringDecoder.decode("");
            curSucceedLoader.getPositionId();
            // 是否有频次控制
            boolean hasLimit = AdFrequencyController.hasLimit(curSucceedLoader);
            AdLoader newBuyer;
            // 无缓存机制，则去上层取
            if (!chain.isCacheEnabled) {
                newBuyer = chain.obtainLoader(curSucceedLoader, hasLimit);

                if (newBuyer != null) {
                    chain.debugLog.append(StringDecoder.decode(""));
                    chain.removeLoader(curSucceedLoader, true);
                    chain.addLoader(newBuyer);
                    // 如果当前是非缓存对象，则加入缓存
                    if (!curSucceedLoader.isCache()) {
                        String cacheUnit = chain.cacheKey;
                        chain.adWorker.autoPutCache(cacheUnit, curSucceedLoader);
                        chain.adWorker.refreshCacheToAdCachePool(chain.cacheKey);
                    }
                    StringDecoder.decode("");
                    newBuyer.getEcpm();
                    StringDecoder.decode("");
                    curSucceedLoader.getEcpm();
                    StringDecoder.decode("");

                } else {
                    // 没有广告可替换时，先判断自己的展示频次，命中则触发失败，否则自己展示
                    if (AdFrequencyController.isWithinLimit(curSucceedLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        AdStatReporter.reportAdRequestResult(curSucceedLoader.getStatisticsAdBean(), 1);

                        // A non-cache loader is moved into the cache, while a cache loader only
                        // has its quote count decremented by subCacheQuoteCount.
                        if (!curSucceedLoader.isCache()) {
                            chain.debugLog.append(StringDecoder.decode(""));
                            chain.removeLoader(curSucceedLoader, true);
                            String cacheUnit = chain.cacheKey;
                            chain.adWorker.autoPutCache(cacheUnit, curSucceedLoader);
                            chain.adWorker.refreshCacheToAdCachePool(chain.cacheKey);
                        } else {
                            StringDecoder.decode("");
                            curSucceedLoader.subCacheQuoteCount();
                        }
                        chain.isShowing = false;
                        if (chain.listener != null) {
                            chain.listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        return;
                    }
                    // 否则重新载入自己
                    StringDecoder.decode("");
                    // Otherwise the current loader itself goes on to be shown.
                    newBuyer = curSucceedLoader;
                }
            } else {
                // selectBestLoaders returns a pair: index 0 is the winner (checked for null here)
                // and index 1 is the loser passed to the bidding report.
                AdLoader[] selectLoaders = AdLoaderFactory.selectBestLoaders(chain.adCode, chain.adWorker, curSucceedLoader, hasLimit, false);
                newBuyer = selectLoaders[0];
                AdLoader loseLoader = selectLoaders[1];

                if (newBuyer != null) {
                    // A cache loader being replaced gives back its quote count before it is
                    // removed.
                    if (curSucceedLoader.isCache()) {
                        curSucceedLoader.subCacheQuoteCount();
                    }
                    // 替换缓存
                    chain.debugLog.append(StringDecoder.decode(""));
                    chain.removeLoader(curSucceedLoader, true);
                    chain.addLoader(newBuyer);
                    if (!curSucceedLoader.isCache()) {
                        String cacheUnit = chain.cacheKey;
                        chain.adWorker.autoPutCache(cacheUnit, curSucceedLoader);
                        chain.adWorker.refreshCacheToAdCachePool(chain.cacheKey);
                    }
                    // Here isWithinLimit only triggers the request-result report; the show still
                    // goes ahead with the winner.
                    if (AdFrequencyController.isWithinLimit(curSucceedLoader)) {
                        AdStatReporter.reportAdRequestResult(curSucceedLoader.getStatisticsAdBean(), 1);
                    }
                    StringDecoder.decode("");
                    newBuyer.getEcpm();
                    StringDecoder.decode("");
                    curSucceedLoader.getEcpm();
                    StringDecoder.decode("");

                } else {
                    // 没有胜出的广告时，先判断自己的展示频次，命中则触发失败，否则自己展示
                    if (AdFrequencyController.isWithinLimit(curSucceedLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        AdStatReporter.reportAdRequestResult(curSucceedLoader.getStatisticsAdBean(), 1);
                        if (!curSucceedLoader.isCache()) {
                            chain.debugLog.append(StringDecoder.decode(""));
                            chain.removeLoader(curSucceedLoader, true);
                            String cacheUnit = chain.cacheKey;
                            chain.adWorker.autoPutCache(cacheUnit, curSucceedLoader);
                            chain.adWorker.refreshCacheToAdCachePool(chain.cacheKey);
                        } else {
                            StringDecoder.decode("");
                            curSucceedLoader.subCacheQuoteCount();
                        }
                        chain.isShowing = false;
                        if (chain.listener != null) {
                            chain.listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        // Same failure handling as the non-cache branch when isWithinLimit is true
                        // and no winner exists.
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                    // 否则重新载入自己
                    StringDecoder.decode("");
                    newBuyer = curSucceedLoader;
                }
                // 上报
                BiddingReporter.reportBiddingWin(newBuyer, curSucceedLoader, loseLoader);
            }
            // 保证数据和展示位置是期望的对象
            AdLoader transferLoader = newBuyer.
                    toEntity(chain.context, chain.adWorker, chain.workerParams, chain.adUnitId,
                            chain.listener);
            transferLoader.setParentAdLoaderStratifyGroup(chain);
            transferLoader.show(activity, priority);
        } else if (chain.parentGroup != null) {
            //查找不到广告缓存时，再向上层组件查找
            StringDecoder.decode("");
            // No succeeded loader here, so the parent group runs its own show.
            chain.parentGroup.show(activity, priority);
        } else {
            // 所有可以展示的广告都不可用，则释放自己，通知上层
            StringDecoder.decode("");
            // Root failure: isShowing is cleared first. The code is 509 when
            // adWorker.hasUploadUnit(adUnitId) is true, otherwise 500.
            chain.isShowing = false;
            String errorMsg;
            int errorCode;
            if (chain.adWorker.hasUploadUnit(chain.adUnitId)) {
                errorCode = 509;
                errorMsg = StringDecoder.decode("");
            } else {
                errorCode = 500;
                errorMsg = StringDecoder.decode("");
            }

            if (chain.listener != null) {
                chain.listener.onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            }
        }
    }
}
