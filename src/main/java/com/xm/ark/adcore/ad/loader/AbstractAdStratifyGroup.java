/*
 * Runs one layer of ad loaders kept as a linked list from headLoader. startLoad fires the loaders
 * and arms a timeout. Results go through handleBiddingLoaderResult and doRefreshAndDispatch when
 * isCacheEnabled is set, else through handleLoaderResult and checkAndDispatchResult, and both
 * paths end by choosing a winner by eCPM and refreshing the cache pool. As an Observer it takes
 * AdChainEvents that supply the request source loader to beat, a minimum score, or a plain
 * dispatch trigger. S2S bidding loaders get a timed material request tracked in mS2sRequestedMap
 * and the pending fields. setTimeoutController must precede startLoad, and mCacheRefreshed makes
 * later calls only refresh the pool.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import unnamed.AdStatReporter;
import unnamed.AdStringUtils;

/**
 * 分层加载处理类
 */
public abstract class AbstractAdStratifyGroup extends AdLoaderStratifyGroup implements Observer {

    /**
     * 缓存更新状态，为 true 时已下发结果，后续只刷新缓存池
     */
    protected boolean mCacheRefreshed;

    /**
     * 请求源没有可用的 Loader
     */
    protected boolean mNoRequestSource;

    /**
     * 请求源
     */
    protected AbstractAdChain mRequestSource;

    /**
     * 预加载模式
     */
    protected boolean mPreloadMode;

    /**
     * 请求源已返回结果
     */
    protected boolean mHasSourceData;

    /**
     * Loader taken from the request source chain when its event arrives. Local winners are
     * compared against it by eCPM, and when it wins it is detached from its parent group and added
     * to this one. It is null when the source has no loader, which mNoRequestSource mirrors.
     */
    protected AdLoader mCurrentLoader;

    /**
     * Following layer. checkAndDispatchResult compares a bid against its primary and secondary
     * loaders when no source data exists, loadAds treats its absence as a ready condition, and
     * destroy cascades into it.
     */
    protected AdLoaderStratifyGroup mNextGroup;

    /**
     * Receives the outcome calls onLoadFailed, onLoadSuccess and onLoadStart, and supplies the
     * timeout task posted by startLoad. It must be set through setTimeoutController before
     * startLoad, which dereferences it.
     */
    private AdLoadListener mTimeoutController;

    /**
     * 加载是否结束
     */
    private boolean mLoadFinished;
    /**
     * Minimum score from the latest eCPM event, with -1 meaning none received yet. Without source
     * data, doRefreshAndDispatch accepts a local loader only once this is at least 0 and the
     * loader's eCPM reaches it.
     */
    private double mMinEcpm = -1.0;
    /**
     * 记录 S2S Bidding Loader 的素材请求是否已超时
     */
    private final Map<AdLoader, Boolean> mS2sRequestedMap = new HashMap<>();

    /**
     * 延迟任务 Handler
     */
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());


    /**
     * S2S Bidding Loader 素材请求超时消息 Handler
     */
    protected final Handler mMessageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Fires startTime ms after handleBiddingLoaderResult starts an S2S material request,
            // with the loader as obj. Flipping its map entry from FALSE to TRUE lets
            // isAllPriorLoadersDone count that loader as finished, and a later success of that
            // loader is moved straight into the cache instead of competing.
            // handleBiddingLoaderResult removes the message when the loader reports first.
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                mS2sRequestedMap.put(loader, Boolean.TRUE);
                AdLoaderStratifyGroup group = AbstractAdStratifyGroup.this;
                String prefix = group.logPrefix;
                String tag = group.logPrefix;
                StringDecoder.decode("");
                loader.getSource().getSourceType();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                Objects.requireNonNull(AbstractAdStratifyGroup.this);
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };

    /**
     * 胜出的 Loader 是否为 S2S Bidding
     */
    private boolean mHasS2sWinner;

    /**
     * 当前正在加载的 S2S Loader
     */
    private AdLoader mPendingS2sLoader;
    /**
     * 填充高价池模式下等待素材返回的 Loader
     */
    private AdLoader mPendingLoader;
    /**
     * 定时器超时
     */
    protected boolean mDelayExpired;
    protected boolean mLoadStarted = false;

    /**
     * 兜底处理是否已执行，一次请求只执行一次
     */
    private boolean mFallbackDone = false;
    /** 超时填充时是否已有可用的 Loader */
    protected boolean mHasLoader;
    /** 已向上层下发加载成功 */
    protected boolean hasLoadedAd;
    /** 竞价模型：Loader 结果按竞价流程处理 */
    protected boolean mIsBidding;

    /**
     * Copies the request state's bid strategy flag into mIsBidding once, at construction.
     */
    public AbstractAdStratifyGroup(AdRequestState adRequestState) {
        super(adRequestState);
        mIsBidding = adRequestState.isBidStrategy();
    }


    /**
     * Ends the wait for an S2S material request, either from the delayed timeout runnables or when
     * the pending S2S loader fails. The loader is dropped from the chain, and mCacheRefreshed and
     * isCacheHit are reset so the dispatcher runs again. mLoadFinished makes
     * checkAndDispatchResult skip bidding and fall back to the source loader. The follow-up
     * dispatch is chosen by isCacheEnabled, as in update.
     */
    private void onS2sLoaderReady(AdLoader loader) {
        if (loader != null) {
            debugLog.append(StringDecoder.decode(""));
            removeLoader(loader, true);
        }
        mCacheRefreshed = false;
        isCacheHit = false;
        mLoadFinished = true;
        if (isCacheEnabled) {
            scheduleDispatch();
        } else {
            scheduleRefresh();
        }
    }


    /**
     * Finds the rival to report for a winning bidder, ignoring the bidder itself. Loaders are
     * visited in chain order. An S2S bidding loader with a price is returned at once if no priced
     * candidate exists yet or if it beats the current one, so later loaders are not examined.
     * Otherwise only loaders with a successful result compete on curADSourceEcpmPrice. Example: A
     * succeeded at 5.0, then S2S B priced 8.0, then C succeeded at 9.0 gives B.
     */
    private AdLoader findHighestEcpmSucceedLoaderExcept(AdLoader adLoader) {
        if (headLoader == null) {
            return null;
        }

        AdLoader currentBest = null;

        for (AdLoader loader = headLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader == adLoader) {
                continue;
            }

            // S2S Bidding Loader 有报价时直接返回
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                if (currentBest == null && loader.curADSourceEcpmPrice != null) {
                    return loader;
                }
                // currentBest is non-null here whenever the price is non-null, because a priced
                // loader met with a null best has already returned above.
                if (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > currentBest.curADSourceEcpmPrice) {
                    return loader;
                }
            }

            if (!loader.mHasLoadResult || !loader.loadSucceed) {
                continue;
            }

            // Loaders without a price never become the best; the comparison is strict, so on equal
            // prices the earlier loader stays.
            if (currentBest == null && loader.curADSourceEcpmPrice != null) {
                currentBest = loader;
            } else if (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > currentBest.curADSourceEcpmPrice) {
                currentBest = loader;
            }
        }

        return currentBest;
    }


    /**
     * Picks the usable loader, as defined by isLoaderUsable, with the highest curADSourceEcpmPrice
     * across the whole chain, so an S2S loader that only has a price can win before its material
     * loads. Loaders with a null price are skipped, ties keep the earlier loader, and null is
     * returned when none qualify.
     */
    private AdLoader findHighestEcpmBiddingLoader() {
        if (headLoader == null) {
            return null;
        }

        AdLoader currentBest = null;

        for (AdLoader loader = headLoader; loader != null; loader = loader.getNextLoader()) {
            if (!isLoaderUsable(loader)) {
                continue;
            }

            if (currentBest == null && loader.curADSourceEcpmPrice != null) {
                currentBest = loader;
            } else if (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > currentBest.curADSourceEcpmPrice) {
                currentBest = loader;
            }
        }

        return currentBest;
    }


    /**
     * Delivers the current choice. It tells the subclass when the chosen loader is bidding or
     * multilevel, lets loadAds report the request, and offers the choice to the shared cache. It
     * then posts the loaded callback to the UI thread and marks mCacheRefreshed, so later
     * dispatches only refresh the cache pool. Called from doRefreshAndDispatch and onEcpmUpdated.
     */
    private void refreshBestLoader() {
        AdLoader loader = getLoader();
        if (loader != null && (loader.isBiddingMode() || loader.isMultilevelMode())) {
            onBestLoaderChanged(loader, mCurrentLoader);
        }

        if (loader != null) {
            String msg = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("")
                    + loader.getPositionId() + StringDecoder.decode("") + loader.getEcpmByProperty()
                    + StringDecoder.decode("");
        }

        StringDecoder.decode("");
        StringDecoder.decode("");

        loadAds();
        tryUseShareCacheLoader(loader);

        AdLoader finalLoader = getLoader();
        if (finalLoader != null) {
            String finalMsg = StringDecoder.decode("") + finalLoader.getSceneAdId() + StringDecoder.decode("")
                    + finalLoader.getPositionId() + StringDecoder.decode("") + finalLoader.getEcpmByProperty()
                    + StringDecoder.decode("");
        }

        StringDecoder.decode("");
        ThreadUtils.runInUIThread(new AdLoadedRunnable2(this));
        mCacheRefreshed = true;
        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(cacheKey);
        }

        AdLoader afterLoader = getLoader();
        if (afterLoader != null) {
            afterLoader.getPositionId();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
    }


    /**
     * 遍历链表（最多 25 个），存在未返回结果、且不是已超时 S2S 请求的 loader 时返回 false。
     */
    protected boolean isAllPriorLoadersDone() {
        AdLoader linkedListHead = headLoader;
        int loadersLeft = 25;
        // Reaching the cap counts as done, so loaders past the 25th cannot hold back dispatch. A
        // map entry becomes TRUE only through mMessageHandler.
        while (linkedListHead != null && loadersLeft > 0) {
            Boolean requested = mS2sRequestedMap.get(linkedListHead);
            boolean isS2sReady = linkedListHead.isBiddingModeS2s() && Boolean.TRUE.equals(requested);
            if (!linkedListHead.mHasLoadResult && !isS2sReady) {
                return false;
            }
            loadersLeft--;
            linkedListHead = linkedListHead.getNextLoader();
        }
        if (loadersLeft == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    /**
     * Success callback. The subclass hook runs only when loadSucceed is set, and the result is
     * routed by isCacheEnabled. loadAds then checks whether the unit request can be reported.
     * fixBidAutoStatistics(true) runs last, after routing may already have put the loader into the
     * cache.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void onLoaderSucceed(AdLoader loader) {
        String msg = String.format(StringDecoder.decode(""), logPrefix, loader.getIndex(), loader.curADSourceEcpmPrice, loader.getPositionId(), loader.getSource().getSourceType());

        debugLog.append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getWeightL())
                .append(StringDecoder.decode(""));

        if (loader.loadSucceed) {
            onLoaderLoaded(loader);
        }
        if (isCacheEnabled) {
            handleBiddingLoaderResult(loader);
        } else {
            handleLoaderResult(loader);
        }

        loadAds();
        loader.fixBidAutoStatistics(true);
    }

    /**
     * Cache-mode dispatcher, posted by scheduleDispatch. Once mCacheRefreshed is set it only
     * refreshes the pool; outside preload mode it waits until checkLoaderChainCycle() reports
     * true. It then chooses between the local best succeeded loader and the source loader
     * mCurrentLoader, adds the winner with addLoader, records a pending S2S loader when an S2S
     * loader won, and delivers through refreshBestLoader.
     */
    public void doRefreshAndDispatch() {
        if (mCacheRefreshed) {
            StringDecoder.decode("");
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cacheKey);
            }
        } else if (!mPreloadMode && !checkLoaderChainCycle()) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");

            // biddingLoader may be an S2S loader holding only a price, while loader needs a real
            // successful load; both are the highest priced of their kind.
            AdLoader biddingLoader = findHighestEcpmBiddingLoader();
            AdLoader loader = findFirstSucceedLoader();

            if (loader == null) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getEcpmByProperty();
            }

            boolean canReplaceCurrent;
            boolean canAddCacheLoader;

            // Without source data, a local result may be delivered early only when an eCPM event
            // has set a floor it reaches. Example: with mMinEcpm 3.0, a best loader at 4.5 is
            // taken; while mMinEcpm is still -1 the method returns and waits.
            if (!mHasSourceData) {
                StringDecoder.decode("");
                if (mMinEcpm >= 0.0 && loader != null && loader.getEcpmByProperty() >= mMinEcpm) {
                    AdStringUtils.logDebug("", "",
                            "");
                    canAddCacheLoader = true;
                } else {
                    canAddCacheLoader = false;
                }
                if (!canAddCacheLoader) {
                    StringDecoder.decode("");
                    return;
                }
                canReplaceCurrent = false;
            } else {
                boolean hasBiddingLoader = biddingLoader != null;
                // The source loader replaces local results only when some bidder exists, the
                // source has a loader, and its getEcpm is strictly higher than the bidder's. A
                // bidder at 6.0 against a source at 5.0 leaves canReplaceCurrent false and falls
                // through to the comparison further down.
                canReplaceCurrent = hasBiddingLoader
                        && !mNoRequestSource
                        && mCurrentLoader.getEcpm() > biddingLoader.getEcpmByProperty();

                if (canReplaceCurrent) {
                    StringDecoder.decode("");
                    mCurrentLoader.getEcpm();
                    StringDecoder.decode("");
                    biddingLoader.getEcpmByProperty();
                    StringDecoder.decode("");
                } else if (!hasBiddingLoader) {
                    StringDecoder.decode("");
                }
                canAddCacheLoader = false;
            }

            // Moves the source loader into this group. It is detached from its parent group before
            // addLoader, and isCacheHit marks that a result is ready.
            if (canReplaceCurrent) {
                StringDecoder.decode("");
                mCurrentLoader.getEcpm();
                StringDecoder.decode("");
                biddingLoader.getEcpmByProperty();
                StringDecoder.decode("");

                isCacheHit = true;
                AdLoaderStratifyGroup parentLoaderStratifyGroup = mCurrentLoader.getParentAdLoaderStratifyGroup();
                if (parentLoaderStratifyGroup != null) {
                    debugLog.append(StringDecoder.decode(""));
                    parentLoaderStratifyGroup.removeLoader(mCurrentLoader, false);
                }

                addLoader(mCurrentLoader);
            } else if (canAddCacheLoader) {
                if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                    mHasS2sWinner = true;
                }
                addLoader(loader);
            } else {
                // Outside preload mode nothing is chosen until isAllPriorLoadersDone holds, so a
                // slower loader that may bid higher still gets counted.
                if (!isAllPriorLoadersDone() && !mPreloadMode) {
                    StringDecoder.decode("");
                    return;
                }
                if (loader != null) {
                    StringDecoder.decode("");

                    // The source answered without a loader, so the local winner is taken
                    // unopposed.
                    if (mHasSourceData && mNoRequestSource) {
                        StringDecoder.decode("");

                        if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                            mHasS2sWinner = true;
                        }
                        addLoader(loader);
                    } else {
                        StringDecoder.decode("");
                        loader.getEcpmByProperty();
                        StringDecoder.decode("");
                        mCurrentLoader.getEcpmByProperty();

                        // Ties go to the local loader. Local 5.0 against source 5.0 keeps the
                        // local one, while local 4.9 hands the slot to the source loader.
                        if (loader.getEcpmByProperty() >= mCurrentLoader.getEcpmByProperty()) {
                            StringDecoder.decode("");

                            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                                mHasS2sWinner = true;
                            }
                            addLoader(loader);
                        } else {
                            StringDecoder.decode("");
                            isCacheHit = true;

                            if (mCurrentLoader != null) {
                                AdLoaderStratifyGroup parentLoaderStratifyGroup = mCurrentLoader.getParentAdLoaderStratifyGroup();
                                if (parentLoaderStratifyGroup != null) {
                                    debugLog.append(StringDecoder.decode(""));
                                    parentLoaderStratifyGroup.removeLoader(mCurrentLoader, false);
                                }
                            }
                            addLoader(mCurrentLoader);
                        }
                    }
                } else {
                    StringDecoder.decode("");

                    // Neither side has anything, so notifyNoAdToUi reports either a loader picked
                    // up by the shared cache or a failure.
                    if (mNoRequestSource) {
                        notifyNoAdToUi();
                        return;
                    }

                    StringDecoder.decode("");
                    isCacheHit = true;
                    if (mCurrentLoader != null) {
                        AdLoaderStratifyGroup parentLoaderStratifyGroup = mCurrentLoader.getParentAdLoaderStratifyGroup();
                        if (parentLoaderStratifyGroup != null) {
                            debugLog.append(StringDecoder.decode(""));
                            parentLoaderStratifyGroup.removeLoader(mCurrentLoader, false);
                        }
                    }
                    addLoader(mCurrentLoader);
                }
            }

            // When an S2S loader won, isCacheHit is recomputed from the local chain. An S2S
            // BiddingAdLoader returned by getSucceedS2sLoader becomes mPendingS2sLoader, so
            // handleLoaderResult can recognise its later callback.
            if (mHasS2sWinner) {
                isCacheHit = findFirstSucceedLoader() != null;

                AdLoader bestLoader = getSucceedS2sLoader();
                if (bestLoader instanceof BiddingAdLoader
                        && bestLoader.isBiddingMode()
                        && bestLoader.isBiddingModeS2s()
                ) {
                    mPendingS2sLoader = bestLoader;
                }
            }
            refreshBestLoader();
        }
    }

    /**
     * Final step when no candidate won. The shared cache gets a chance to supply a loader. If
     * getLoader then returns one, hasLoadedAd is set and the loaded callback is posted; otherwise
     * the failure notifier is posted. In both cases mCacheRefreshed is set and the cache pool is
     * refreshed.
     */
    protected void notifyNoAdToUi() {
        loadAds();
        tryUseShareCacheLoader(null);

        AdLoader loader = getLoader();
        if (loader != null) {
            hasLoadedAd = true;
            StringDecoder.decode("");

            ThreadUtils.runInUIThread(new AdLoadedRunnable(this, loader));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");

            ThreadUtils.runInUIThread(new FailureNotifier(this));
        }

        mCacheRefreshed = true;
        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(cacheKey);
        }
    }

    /**
     * Starts the loaders in chain order and counts one unit request per loader on adWorker, then
     * posts the controller's timeout task delayed by startTime. It returns early, with loaderList
     * already cleared, when the controller reports not loaded. It needs setTimeoutController first
     * and, with a non-empty chain, a non-null adWorker.
     */
    @Override
    public void startLoad() {
        loaderList.clear();
        if (!mTimeoutController.isLoaded()) {
            return;
        }

        AdLoader linkedListHead = headLoader;
        StringDecoder.decode("");
        StringDecoder.decode(isCacheEnabled ? "" : "");

        while (linkedListHead != null) {
            StringDecoder.decode(linkedListHead.isMultilevelMode() ? ""
                    : linkedListHead.isBiddingModeS2s() ? "" : linkedListHead.isBiddingMode() ? "" : "");
            StringDecoder.decode("");
            linkedListHead.getIndex();
            StringDecoder.decode("");
            linkedListHead.getPositionId();
            StringDecoder.decode("");
            linkedListHead.getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");

            linkedListHead.load();
            adWorker.addUnitRequestNum(adUnitId);
            linkedListHead = linkedListHead.getNextLoader();
        }

        // The result handlers cancel this task with removeCallbacksAndMessages(null) once the
        // outcome is settled.
        mMainHandler.postDelayed(mTimeoutController.getLoadTask(), startTime);
    }

    /**
     * Non-cache dispatcher, also used in preload mode by both handlers. After delivery it only
     * returns a passed-over source loader to its parent group's cache. Before delivery it proceeds
     * once preload is on, the delay has expired or checkLoaderChainCycle() holds. It then ranks
     * the best bidder against the next group when there is no source data, or against the source
     * loader, tells bidders of wins and losses, applies the one-time S2S fallback, may start an
     * S2S material request and return, and finally delivers the chosen loader.
     */
    public void checkAndDispatchResult() {
        if (mCacheRefreshed) {

            // If the source loader was not the one delivered, it is put back into its original
            // group's cache and that worker's pool is refreshed.
            if (mCurrentLoader != null) {
                AdLoader loader = getLoader();
                if ((loader == null || loader != mCurrentLoader)
                        && mCurrentLoader.getParentAdLoaderStratifyGroup() != null) {
                    mCurrentLoader.getParentAdLoaderStratifyGroup().putLoaderToCache(cacheKey, mCurrentLoader);
                    if (mCurrentLoader.getTargetWorker() != null) {
                        mCurrentLoader.getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                    }
                }
            }
        } else if (!mPreloadMode && !mDelayExpired && !checkLoaderChainCycle()) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");

            // After onS2sLoaderReady sets mLoadFinished, bidding is skipped so the source loader
            // is used.
            AdLoader bidingLoader = mLoadFinished ? null : findHighestEcpmBiddingLoader();

            if (bidingLoader == null) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                bidingLoader.getPositionId();
                StringDecoder.decode("");
                bidingLoader.getEcpmByProperty();
            }

            AdLoader nextGroupLoader;
            boolean isNextGroupLoader;

            // With no source data yet, the bid must beat the next group before anything is
            // delivered; otherwise the method returns and waits for the source event.
            if (!mHasSourceData) {
                StringDecoder.decode("");

                if (bidingLoader != null && mNextGroup != null) {
                    LoaderStateHolder loaderGroupConfig = mNextGroup.createGroupConfig();
                    AdLoader nextKpLoader = loaderGroupConfig.primary;
                    AdLoader nextMinLoader = loaderGroupConfig.secondary;

                    double kpEcpm = bidingLoader.getEcpm();
                    if (nextKpLoader != null) {
                        double nextKpEcpm = nextKpLoader.getEcpm();
                        StringDecoder.decode("");
                        nextKpLoader.getPositionId();
                        StringDecoder.decode("");

                        // Example: a bid of 6.0 against a next primary of 5.0 proceeds with the
                        // primary as reference. A bid of 4.0 against a primary of 5.0 stops if the
                        // primary already succeeded, proceeds with no reference if there is no
                        // secondary, and with a secondary at 3.0 proceeds using it as reference.
                        if (kpEcpm >= nextKpEcpm) {
                            StringDecoder.decode("");
                            isNextGroupLoader = true;
                            nextGroupLoader = nextKpLoader;
                        } else if (nextKpLoader.loadSucceed) {
                            isNextGroupLoader = false;
                            nextGroupLoader = null;
                        } else if (nextMinLoader == null) {
                            StringDecoder.decode("");
                            isNextGroupLoader = true;
                            nextGroupLoader = null;
                        } else {
                            double nextMinEcpm = nextMinLoader.getEcpm();
                            StringDecoder.decode("");
                            nextMinLoader.getPositionId();
                            StringDecoder.decode("");

                            if (kpEcpm >= nextMinEcpm) {
                                StringDecoder.decode("");
                                isNextGroupLoader = true;
                                nextGroupLoader = nextMinLoader;
                            } else {
                                isNextGroupLoader = false;
                                nextGroupLoader = null;
                            }
                        }
                    } else if (nextMinLoader == null) {
                        isNextGroupLoader = false;
                        nextGroupLoader = null;
                    } else {
                        double nextMinEcpm = nextMinLoader.getEcpm();
                        StringDecoder.decode("");
                        nextMinLoader.getPositionId();
                        StringDecoder.decode("");

                        if (kpEcpm >= nextMinEcpm) {
                            StringDecoder.decode("");
                            isNextGroupLoader = true;
                            nextGroupLoader = nextMinLoader;
                        } else {
                            isNextGroupLoader = false;
                            nextGroupLoader = null;
                        }
                    }
                } else {
                    isNextGroupLoader = false;
                    nextGroupLoader = null;
                }

                if (!isNextGroupLoader) {
                    return;
                }
            } else {
                isNextGroupLoader = false;
                nextGroupLoader = null;
            }

            if (bidingLoader != null) {
                StringDecoder.decode("");

                // In fill-high-eCPM-pool mode, a bid below the worker's limit loses outright. At
                // or above the limit, or with no limit set, processing continues as in normal
                // mode.
                boolean contiueFlag = !adWorker.isFillHighEcpmPoolMode();
                boolean fillHighEcpmPoolMode = adWorker.isFillHighEcpmPoolMode();
                Double limitEcpm = adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
                if (fillHighEcpmPoolMode) {
                    if (limitEcpm != null && bidingLoader.getEcpmByProperty() < limitEcpm) {
                        StringBuilder builder = new StringBuilder();
                        AdStringUtils.append(builder, logPrefix, "");
                        AdStringUtils.append(builder, bidingLoader.positionId, "");
                        builder.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode())
                                .append(StringDecoder.decode("")).toString();

                        // Starting at the bidder itself, each bidding loader that is S2S or has a
                        // successful result is told it lost to the bidder. The chain is then
                        // cleared and the source loader, if any, is added.
                        for (AdLoader linkedListHead = bidingLoader; linkedListHead != null; linkedListHead = linkedListHead.getNextLoader()) {
                            if (linkedListHead.isBiddingMode()) {
                                if (linkedListHead.isBiddingModeS2s()) {
                                    linkedListHead.biddingECPMLoss(bidingLoader);
                                } else if (linkedListHead.mHasLoadResult && linkedListHead.loadSucceed) {
                                    linkedListHead.biddingECPMLoss(bidingLoader);
                                }
                            }
                        }

                        clearLoaders(false);
                        isCacheHit = true;
                        mHasS2sWinner = false;

                        if (mCurrentLoader != null) {
                            AdLoaderStratifyGroup parentLoaderStratifyGroup = mCurrentLoader.getParentAdLoaderStratifyGroup();
                            if (parentLoaderStratifyGroup != null) {
                                debugLog.append(StringDecoder.decode(""));
                                parentLoaderStratifyGroup.removeLoader(mCurrentLoader, false);
                            }

                            addLoader(mCurrentLoader);
                        }
                    } else {
                        StringBuilder builder = new StringBuilder();
                        AdStringUtils.append(builder, logPrefix,
                                "");
                        builder.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                        contiueFlag = true;
                    }
                }

                if (contiueFlag) {
                    // This branch is reached with !isNextGroupLoader only when source data exists,
                    // and the second part then requires a source loader, so mCurrentLoader is
                    // non-null here.
                    if (!isNextGroupLoader && (!mHasSourceData || !mNoRequestSource)) {
                        StringDecoder.decode("");
                        bidingLoader.getEcpmByProperty();
                        StringDecoder.decode("");
                        mCurrentLoader.getEcpmByProperty();

                        if (bidingLoader.getEcpmByProperty() >= mCurrentLoader.getEcpmByProperty()) {
                            StringDecoder.decode("");

                            AdLoader winLoader = findHighestEcpmSucceedLoaderExcept(bidingLoader);
                            // The win is reported against the strongest rival: another succeeded
                            // loader, but only if it is strictly above the source loader. Example:
                            // a bid of 7.0, a source of 5.0 and another loader at 6.0 report a win
                            // against 6.0; with the other loader at 5.0, the source loader is the
                            // reference.
                            AdLoader finalLoader = ((winLoader == null) || !(winLoader.getEcpmByProperty() > mCurrentLoader.getEcpmByProperty())) ? mCurrentLoader : winLoader;
                            bidingLoader.biddingECPMWin(finalLoader);

                            if (bidingLoader.isBiddingMode() && bidingLoader.isBiddingModeS2s()) {
                                mHasS2sWinner = true;
                            }
                            addLoader(bidingLoader);
                        } else {
                            StringDecoder.decode("");
                            isCacheHit = true;

                            // The bid lost to the source but still clears the high-pool limit, so
                            // it is taken out of the chain and kept apart. An S2S bidder without
                            // material starts its material request through mPendingLoader; a
                            // bidder that already loaded is cached directly.
                            if (adWorker.isFillHighEcpmPoolMode()
                                    && adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null
                                    && bidingLoader.getEcpm() >= adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()) {
                                StringBuilder builder = new StringBuilder();
                                AdStringUtils.append(builder, logPrefix,
                                        "");
                                builder.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                                debugLog.append(StringDecoder.decode(""));
                                removeLoader(bidingLoader, false);
                                bidingLoader.biddingECPMWin(null);

                                if (bidingLoader.isBiddingModeS2s()) {
                                    if (!bidingLoader.loadSucceed) {
                                        // Records the bidder in mPendingLoader so
                                        // handleLoaderResult caches it when its material arrives.
                                        // The delayed runnable sets mDelayExpired and calls
                                        // onS2sLoaderReady, which resets mCacheRefreshed.
                                        mCacheRefreshed = true;
                                        mPendingLoader = bidingLoader;
                                        AdLoader finalBidingLoader = bidingLoader;
                                        mMainHandler.postDelayed(() -> {
                                            mDelayExpired = true;
                                            StringDecoder.decode("");
                                            onS2sLoaderReady(finalBidingLoader);
                                        }, startTime);
                                        ((BiddingAdLoader) bidingLoader).startBidding();
                                    }
                                } else if (bidingLoader.loadSucceed) {
                                    StringDecoder.decode("");
                                    putLoaderToCache(cacheKey, bidingLoader);
                                    onLoadSuccess(bidingLoader);
                                }
                            }

                            if (mCurrentLoader != null) {
                                AdLoaderStratifyGroup parentLoaderStratifyGroup = mCurrentLoader.getParentAdLoaderStratifyGroup();
                                if (parentLoaderStratifyGroup != null) {
                                    debugLog.append(StringDecoder.decode(""));
                                    parentLoaderStratifyGroup.removeLoader(mCurrentLoader, false);
                                }
                            }

                            addLoader(mCurrentLoader);
                        }
                    } else {
                        if (isNextGroupLoader) {
                            StringDecoder.decode("");
                        }
                        if (mHasSourceData && mNoRequestSource) {
                            StringDecoder.decode("");
                        }
                        AdLoader winLoader = findHighestEcpmSucceedLoaderExcept(bidingLoader);

                        // The reported rival is the next group's loader only when it has a result
                        // and no succeeded local loader is priced at or above it. Example: next
                        // 5.0 with a result against local 4.0 reports 5.0; against local 5.0 it
                        // reports the local loader. A next loader without a result yields the
                        // local one, which may be null.
                        bidingLoader.biddingECPMWin(nextGroupLoader == null || !nextGroupLoader.mHasLoadResult
                                || winLoader != null && !(nextGroupLoader.getEcpmByProperty() > winLoader.getEcpmByProperty())
                                ? winLoader : nextGroupLoader);
                        if (bidingLoader.isBiddingMode() && bidingLoader.isBiddingModeS2s()) {
                            mHasS2sWinner = true;
                        }
                        addLoader(bidingLoader);
                    }
                }
            } else {
                StringDecoder.decode("");
                // No bidder at all: without a source loader the no-ad path runs, otherwise the
                // source loader is moved in.
                if (mNoRequestSource) {
                    notifyNoAdToUi();
                    return;
                }
                StringDecoder.decode("");
                isCacheHit = true;
                if (mCurrentLoader != null) {
                    AdLoaderStratifyGroup parentLoaderStratifyGroup = mCurrentLoader.getParentAdLoaderStratifyGroup();
                    if (parentLoaderStratifyGroup != null) {
                        debugLog.append(StringDecoder.decode(""));
                        parentLoaderStratifyGroup.removeLoader(mCurrentLoader, false);
                    }
                }
                addLoader(mCurrentLoader);
            }

            // Runs at most once per group. When isCacheHit is set and the head reports a succeeded
            // S2S loader, the other bidding loaders that are S2S or succeeded are told they lost
            // to it. The chain is then cleared and only that loader is added.
            if (!mFallbackDone) {
                StringDecoder.decode("");

                if (headLoader != null) {
                    AdLoader s2sFallbackEcpmLoader = getSucceedS2sLoader();
                    if (s2sFallbackEcpmLoader != null) {
                        for (AdLoader linkedListHead = headLoader; linkedListHead != null; linkedListHead = linkedListHead.getNextLoader()) {
                            if (linkedListHead != s2sFallbackEcpmLoader && linkedListHead.isBiddingMode()) {
                                if (linkedListHead.isBiddingModeS2s()) {
                                    linkedListHead.biddingECPMLoss(s2sFallbackEcpmLoader);
                                } else if (linkedListHead.mHasLoadResult && linkedListHead.loadSucceed) {
                                    linkedListHead.biddingECPMLoss(s2sFallbackEcpmLoader);
                                }
                            }
                        }

                        clearLoaders(false);
                        addLoader(s2sFallbackEcpmLoader);
                        StringDecoder.decode("");

                        mFallbackDone = true;
                    }
                }
            }

            // An S2S winner still lacking material gets its material request now. mCacheRefreshed
            // blocks re-entry while the delayed runnable waits startTime ms before giving up
            // through onS2sLoaderReady. Delivery happens in handleLoaderResult when the loader
            // reports, so this path returns before the delivery steps below.
            if (mHasS2sWinner) {
                StringDecoder.decode("");

                AdLoader s2sFallbackEcpmLoader = getSucceedS2sLoader();
                if (s2sFallbackEcpmLoader == null && !isCacheHit) {
                    StringDecoder.decode("");
                }
                if (s2sFallbackEcpmLoader instanceof BiddingAdLoader
                        && s2sFallbackEcpmLoader.isBiddingMode()
                        && s2sFallbackEcpmLoader.isBiddingModeS2s()
                        && !s2sFallbackEcpmLoader.loadSucceed) {
                    StringDecoder.decode("");
                    mPendingS2sLoader = s2sFallbackEcpmLoader;
                    mCacheRefreshed = true;

                    mMainHandler.postDelayed(() -> {
                        mDelayExpired = true;
                        StringDecoder.decode("");
                        onS2sLoaderReady(mPendingS2sLoader);
                    }, startTime);
                    ((BiddingAdLoader) mPendingS2sLoader).startBidding();
                    mPendingS2sLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                    return;
                }
            }

            // Delivery: subclass notification for bidding or multilevel winners, then request
            // reporting, the shared cache, the UI callback and the pool refresh.
            AdLoader loader = getLoader();
            if (loader != null && (loader.isBiddingMode() || loader.isMultilevelMode())) {
                onBestLoaderChanged(loader, mCurrentLoader);
            }

            loadAds();
            if (loader != null) {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getEcpmByProperty();
                StringDecoder.decode("");
            }

            StringDecoder.decode("");
            StringDecoder.decode("");

            tryUseShareCacheLoader(loader);


            AdLoader finalLoader = getLoader();
            if (finalLoader != null) {
                StringDecoder.decode("");
                finalLoader.getSceneAdId();
                StringDecoder.decode("");
                finalLoader.getPositionId();
                StringDecoder.decode("");
                finalLoader.getEcpmByProperty();
                StringDecoder.decode("");
            }

            StringDecoder.decode("");

            ThreadUtils.runInUIThread(new DebugLogNotifyTask(this));
            mCacheRefreshed = true;
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cacheKey);
            }
        }
    }

    /**
     * Decides whether adWorker.uploadAdUnitRequestEvent may be sent for this unit; it loads
     * nothing itself. In cache mode this needs isAllPriorLoadersDone or preload mode, plus one of
     * three conditions: no next group, source data that came without a chain, or a source chain
     * that passes checkLoaderChainCycle() or is abandoned. Otherwise it waits for source data and
     * the source chain, holds back while an S2S material request runs, and needs preload mode or
     * this chain's check.
     */
    @Override
    protected void loadAds() {
        if (isCacheEnabled) {
            StringDecoder.decode("");
            boolean isLoaderFinished = mPreloadMode || isAllPriorLoadersDone();

            boolean isApuLoaded = mNextGroup == null;

            boolean isCachePoolLoaded = mHasSourceData && mRequestSource == null;

            AdLoaderStratifyGroup requestSource = mRequestSource;
            boolean isRequestSourceLoaded = requestSource != null
                    && (requestSource.checkLoaderChainCycle() || mRequestSource.isAbandoned);

            boolean isApuCachePoolRuConditionLoaded = isApuLoaded || isCachePoolLoaded || isRequestSourceLoaded;

            StringDecoder.decode("");
            StringDecoder.decode("");
            if (isLoaderFinished && isApuCachePoolRuConditionLoaded) {
                adWorker.uploadAdUnitRequestEvent(adUnitId);
                StringDecoder.decode("");
            }
            return;
        }

        if (mRequestSource != null) {
            if (!mHasSourceData) {
                StringDecoder.decode("");
                return;
            }
            if (!mRequestSource.checkLoaderChainCycle()) {
                StringDecoder.decode("");
                return;
            }
        } else if (!mHasSourceData && !mPreloadMode) {
            StringDecoder.decode("");
            return;
        }

        // With an S2S winner, a loader that was already delivered allows reporting immediately;
        // until onS2sLoaderReady has run, the report waits.
        if (mHasS2sWinner) {
            if (mCacheRefreshed && getLoader() != null) {
                StringDecoder.decode("");
                adWorker.uploadAdUnitRequestEvent(adUnitId);
                return;
            }
            if (!mLoadFinished) {
                StringDecoder.decode("");
                return;
            }
        }

        if (!mPreloadMode && !checkLoaderChainCycle()) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        adWorker.uploadAdUnitRequestEvent(adUnitId);
    }

    /**
     * Cache-mode handler for each loader result. Late material from a timed-out S2S request, and
     * bidding or multilevel successes in preload mode, go straight to the cache. Preload mode
     * otherwise defers to checkAndDispatchResult. Otherwise the handler may start an S2S material
     * request, moves usable successes into the cache, and brings the best one to the head. It
     * dispatches once isAllPriorLoadersDone holds, and when the scanned loaders have all failed it
     * reports to the controller.
     */
    protected void handleBiddingLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }

        // TRUE means mMessageHandler already timed out this loader's material request.
        Boolean isS2sNativePriceRequestFinish = mS2sRequestedMap.get(loader);
        if (loader.loadSucceed) {
            boolean canPutLoaderToCache;
            if (loader.isBiddingModeS2s() && Boolean.TRUE.equals(isS2sNativePriceRequestFinish)) {
                mS2sRequestedMap.remove(loader);
                canPutLoaderToCache = true;
            } else {
                canPutLoaderToCache = (loader.isBiddingMode() || loader.isMultilevelMode()) && mPreloadMode;
            }
            if (canPutLoaderToCache) {
                StringDecoder.decode("");
                loader.getPositionId();

                debugLog.append(StringDecoder.decode(""));
                removeLoader(loader, true);
                putLoaderToCache(cacheKey, loader);
                if (mCacheRefreshed && adWorker != null) {
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }
                return;
            }
        }

        // In preload mode, an S2S price result that has not yet started a material request is
        // timestamped and reported through AdStatReporter before dispatch.
        if (mPreloadMode) {
            if (loader.isBiddingModeS2s()
                    && loader.isBiddingStatusS2sGetPriceSuccess()
                    && !mS2sRequestedMap.containsKey(loader)) {
                long uptimeMillis = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(uptimeMillis);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(uptimeMillis);
                }

                StringDecoder.decode("");
                AdStatReporter.reportAdRequest(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            checkAndDispatchResult();
            return;
        }

        // A bid under the fill-mode limit is turned into a failed result here, so the rest of this
        // method and the ranking helpers treat it as a failure.
        if (adWorker.isFillHighEcpmPoolMode() && loader.isBiddingMode()) {
            Double limitEcpm = adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            if (limitEcpm != null && loader.getEcpmByProperty() < limitEcpm) {
                loader.mHasLoadResult = true;
                loader.loadSucceed = false;
                loader.hasCallBackADLoadORADFailed = true;
            }
        }

        // Once checkLoaderChainCycle() holds, pending main-handler tasks, including the startLoad
        // timeout, are cancelled and the controller gets onLoadFailed; processing continues below.
        if (checkLoaderChainCycle()) {
            mMainHandler.removeCallbacksAndMessages(null);

            mTimeoutController.onLoadFailed();
        }

        // A second S2S material request starts only for a BiddingAdLoader in S2S bidding mode that
        // has not loaded, has hasCallBackADLoadORADFailed clear, and has no map entry. FALSE is
        // stored, and a what == 1 message is posted startTime ms later to mark the timeout.
        boolean needContinueSendS2s = !mS2sRequestedMap.containsKey(loader)
                && (loader instanceof BiddingAdLoader) && loader.isBiddingMode() && loader.isBiddingModeS2s()
                && !loader.loadSucceed
                && !loader.hasCallBackADLoadORADFailed;
        if (needContinueSendS2s) {
            mS2sRequestedMap.put(loader, Boolean.FALSE);
            // 素材请求超时后由 mMessageHandler 标记
            Message message = Message.obtain(mMessageHandler, 1, loader);
            mMessageHandler.sendMessageDelayed(message, startTime);
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            ((BiddingAdLoader) loader).startBidding();
            loader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }

        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");

        // The loader reported before its timeout, so the pending message and its map entry are
        // dropped.
        mMessageHandler.removeMessages(1, loader);
        mS2sRequestedMap.remove(loader);
        // A usable success is taken out of the chain, put into the cache and appended back at the
        // tail. Then the highest priced usable succeeded loader is pinned to this group and,
        // before delivery, moved to the head. Dispatch waits until isAllPriorLoadersDone holds.
        if (isLoaderUsable(loader)) {

            if (loader.loadSucceed) {
                onLoadSuccess(loader);

                debugLog.append(StringDecoder.decode(""));

                removeLoader(loader, false);

                putLoaderToCache(cacheKey, loader);

                debugLog.append(StringDecoder.decode(""));

                appendLoader(loader);
            }

            AdLoader bestLoader = findFirstSucceedLoader();

            if (bestLoader != null) {
                // Sets this group as parent, so the dispatchers' source-loader branches can detach
                // it from here later through getParentAdLoaderStratifyGroup.
                bestLoader.setParentAdLoaderStratifyGroup(this);

                StringDecoder.decode("");
                bestLoader.getPositionId();
                StringDecoder.decode("");
                bestLoader.getEcpmByProperty();

                if (!mCacheRefreshed) {
                    debugLog.append(StringDecoder.decode(""));
                    removeLoader(bestLoader, false);
                    addLoader(bestLoader);
                }
            }

            // Cancels the timeout and posts cache dispatch; isCacheHit is set only when a
            // succeeded loader exists.
            if (isAllPriorLoadersDone()) {
                mMainHandler.removeCallbacksAndMessages(null);

                if (bestLoader != null) {
                    isCacheHit = true;
                    String msg = logPrefix + bestLoader.getPositionId() + StringDecoder.decode("")
                            + bestLoader.getSource().getSourceType()
                            + StringDecoder.decode("")
                            + bestLoader.getParentAdLoaderStratifyGroup();
                }

                scheduleDispatch();
            } else {
                StringDecoder.decode("");
            }
            return;
        }

        // An unusable result can still complete the round when the loaders are done and some other
        // loader succeeded.
        if (isAllPriorLoadersDone() && findFirstSucceedLoader() != null) {
            mMainHandler.removeCallbacksAndMessages(null);

            isCacheHit = true;
            scheduleDispatch();
            return;
        }

        // Scans at most 25 loaders, and reaching the cap also counts as over. The round counts as
        // over only if each scanned loader has a result and none succeeded; the controller's
        // onLoadSuccess is then called.
        boolean isAllOneTimeLoaderRequestDone = false;
        AdLoader linkedListHead = headLoader;
        int loadersLeft = 25;
        while (true) {
            if (linkedListHead == null || loadersLeft <= 0) {
                if (loadersLeft == 0 && LogUtils.isLogEnable()) {
                    StringDecoder.decode("");
                    new Throwable();
                }
                isAllOneTimeLoaderRequestDone = true;
                break;
            }
            if (!linkedListHead.mHasLoadResult || linkedListHead.loadSucceed) {
                break;
            }
            loadersLeft--;
            linkedListHead = linkedListHead.getNextLoader();
        }

        if (isAllOneTimeLoaderRequestDone) {
            mMainHandler.removeCallbacksAndMessages(null);

            StringDecoder.decode("");
            mTimeoutController.onLoadSuccess();
        }
    }

    /**
     * Returns the highest priced loader among the first 25 that is usable and has a successful
     * load result, not merely the first one found. Loaders with a null price are skipped, and ties
     * keep the earlier loader. Example: prices 3.0, 5.0 and 5.0 return the second.
     */
    protected AdLoader findFirstSucceedLoader() {
        if (headLoader == null) {
            return null;
        }
        AdLoader currentBest = null;

        int loadersLeft = 25;

        for (AdLoader loader = headLoader; loader != null && loadersLeft > 0; loader = loader.getNextLoader(), --loadersLeft) {
            if (!isLoaderUsable(loader)) {
                continue;
            }
            if (!loader.mHasLoadResult || !loader.loadSucceed) {
                continue;
            }

            if (currentBest == null && loader.curADSourceEcpmPrice != null) {
                currentBest = loader;
            } else if (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > currentBest.curADSourceEcpmPrice) {
                currentBest = loader;
            }
        }
        if (loadersLeft == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return currentBest;
    }

    /**
     * Answers only while isCacheHit is set; the head loader decides which S2S-aware succeeded
     * loader to return.
     */
    public AdLoader getSucceedS2sLoader() {
        if (isCacheHit && headLoader != null) {
            return headLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    /**
     * Posts checkAndDispatchResult to the UI thread; this is the non-cache counterpart of
     * scheduleDispatch.
     */
    public void scheduleRefresh() {
        ThreadUtils.runInUIThread(this::checkAndDispatchResult, false);
    }

    /**
     * Stores the event score in mMinEcpm unconditionally, so doRefreshAndDispatch can use it
     * later. It delivers right away only when nothing was delivered yet, preload mode is off,
     * isAllPriorLoadersDone holds, and the best succeeded loader reaches a non-negative score.
     * Example: a score of 2.0 with a best of 2.5 adds that loader and calls refreshBestLoader; a
     * score of -1 or a best of 1.5 only logs.
     */
    public void onEcpmUpdated(AdChainEvent event) {
        double ecpm = event.score;
        mMinEcpm = ecpm;

        if (mCacheRefreshed) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else if (mPreloadMode) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else if (!isAllPriorLoadersDone()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            AdLoader loader = findFirstSucceedLoader();
            if (loader != null) {
                if (loader.getEcpmByProperty() >= ecpm && ecpm >= 0.0) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loader.getEcpmByProperty();
                    StringDecoder.decode("");

                    addLoader(loader);

                    refreshBestLoader();
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loader.getEcpmByProperty();
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
    }

    /**
     * A loader is usable either as an S2S bidder whose price request succeeded and whose
     * hasCallBackADLoadORADFailed flag is clear, or as any loader with a successful load result.
     * The first case lets a price alone take part in ranking before the material exists.
     */
    protected boolean isLoaderUsable(AdLoader loader) {
        if ((loader.isBiddingMode()
                && loader.isBiddingModeS2s()
                && loader.isBiddingStatusS2sGetPriceSuccess()
                && !loader.hasCallBackADLoadORADFailed)) {
            return true;
        } else if ((loader.mHasLoadResult && loader.loadSucceed)) {
            return true;

        }
        return false;
    }

    /**
     * Tears down the next group too and drops all pending tasks and messages on both handlers,
     * including the timeout task and S2S timeout messages.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mNextGroup != null) {
            mNextGroup.destroy();
        }
        mMainHandler.removeCallbacksAndMessages(null);
        mMessageHandler.removeCallbacksAndMessages(null);
    }

    public AdLoaderStratifyGroup getNextGroup() {
        return mNextGroup;
    }

    /**
     * True when some usable loader has a price.
     */
    protected boolean hasBiddingWinner() {
        return findHighestEcpmBiddingLoader() != null;
    }

    /**
     * Failure callback, routed like onLoaderSucceed but without the success hook or the bid
     * statistics call. The result handlers still need the failure for their completion scans.
     */
    @Override
    protected void onLoaderFailed(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");

        debugLog.append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getWeightL())
                .append(StringDecoder.decode(""));

        if (isCacheEnabled) {
            handleBiddingLoaderResult(loader);
        } else {
            handleLoaderResult(loader);
        }

        loadAds();
    }

    /**
     * Non-cache handler for each loader result. Callbacks from mPendingS2sLoader and
     * mPendingLoader are handled first, and preload mode defers to checkAndDispatchResult. Usable
     * results move the top bidder to the head and schedule a refresh once checkLoaderChainCycle()
     * holds. A chain whose loaders have all failed is cleared, and the controller's onLoadStart is
     * called.
     */
    protected void handleLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }

        // The pending S2S winner reported. After its timeout, only a success is kept, in
        // loaderList. Before the timeout, the timers are cancelled and a success is delivered here
        // directly, while a failure ends the wait through onS2sLoaderReady and then falls through
        // to the checks below.
        if (mPendingS2sLoader != null && loader == mPendingS2sLoader) {
            if (mDelayExpired) {
                StringDecoder.decode("");

                boolean isS2s = loader.isBiddingMode() && loader.isBiddingModeS2s();
                if (isS2s && loader.loadSucceed) {
                    loaderList.add(loader);
                }
                return;
            }

            boolean isS2s = loader.isBiddingMode() && loader.isBiddingModeS2s();
            if (isS2s) {
                mMainHandler.removeCallbacksAndMessages(null);

                if (loader.loadSucceed) {
                    onLoadSuccess(loader);
                    onBestLoaderChanged(loader, mCurrentLoader);

                    AdLoader succeedLoader = getLoader();
                    if (succeedLoader != null) {
                        StringDecoder.decode("");
                        succeedLoader.getSceneAdId();
                        StringDecoder.decode("");
                        succeedLoader.getPositionId();
                        StringDecoder.decode("");
                        succeedLoader.getEcpmByProperty();
                        StringDecoder.decode("");
                    }

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    tryUseShareCacheLoader(succeedLoader);

                    AdLoader finalSucceedLoader = getLoader();
                    if (finalSucceedLoader != null) {
                        StringDecoder.decode("");
                        finalSucceedLoader.getSceneAdId();
                        StringDecoder.decode("");
                        finalSucceedLoader.getPositionId();
                        StringDecoder.decode("");
                        finalSucceedLoader.getEcpmByProperty();
                        StringDecoder.decode("");
                    }

                    StringDecoder.decode("");

                    ThreadUtils.runInUIThread(new LoadedCallbackTask(this));
                    // Marks delivery, so later dispatch calls only refresh the cache pool.
                    mCacheRefreshed = true;
                    if (adWorker != null) {
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    return;
                }

                StringDecoder.decode("");
                mPendingS2sLoader.getPositionId();
                StringDecoder.decode("");
                mPendingS2sLoader.getPositionId();

                onS2sLoaderReady(mPendingS2sLoader);
            }
        }

        // The bidder set aside in fill-high-pool mode: its material success goes to the cache and
        // clears mPendingLoader, a failure is left alone, and neither changes the current
        // delivery.
        if (mPendingLoader != null && loader == mPendingLoader) {
            if (loader.loadSucceed) {

                mMainHandler.removeCallbacksAndMessages(null);

                putLoaderToCache(cacheKey, loader);
                mPendingLoader = null;

                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            return;
        }

        if (mPreloadMode) {
            if (loader.isBiddingModeS2s()
                    && loader.isBiddingStatusS2sGetPriceSuccess()
                    && !loader.mHasLoadResult) {
                long uptimeMillis = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(uptimeMillis);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(uptimeMillis);
                }

                StringDecoder.decode("");
                AdStatReporter.reportAdRequest(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }

            checkAndDispatchResult();
            return;
        }

        // Usable result: the top priced usable loader is moved to the head. The timeout is
        // cancelled and the refresh scheduled only once checkLoaderChainCycle() holds.
        if (isLoaderUsable(loader)) {
            if (loader.loadSucceed) {
                onLoadSuccess(loader);
            }

            AdLoader succeedLoader = findHighestEcpmBiddingLoader();
            if (succeedLoader != null) {
                StringDecoder.decode("");

                debugLog.append(StringDecoder.decode(""));
                removeLoader(succeedLoader, false);
                addLoader(succeedLoader);
            }

            if (checkLoaderChainCycle()) {

                mMainHandler.removeCallbacksAndMessages(null);

                if (succeedLoader != null) {
                    isCacheHit = true;

                    succeedLoader.getPositionId();
                    StringDecoder.decode("");
                    succeedLoader.getSource().getSourceType();
                }

                scheduleRefresh();
            } else {
                StringDecoder.decode("");
            }
            return;
        }

        // An unusable result can still trigger the refresh when the chain check holds and another
        // usable bidder exists.
        if (checkLoaderChainCycle() && findHighestEcpmBiddingLoader() != null) {
            mMainHandler.removeCallbacksAndMessages(null);

            isCacheHit = true;
            scheduleRefresh();
            return;
        }

        // Walks the whole chain without the 25 cap and stops early at a loader that is an S2S
        // bidder with a price, has no result yet, or succeeded. Only when no loader stops the walk
        // are the loaders cleared and the controller's onLoadStart called.
        boolean isAllMoHasLoadResultDone = false;
        AdLoader linkedListHead = headLoader;
        while (true) {
            if (linkedListHead == null) {
                isAllMoHasLoadResultDone = true;
                break;
            }
            if (linkedListHead.isBiddingMode()
                    && linkedListHead.isBiddingModeS2s()
                    && linkedListHead.isBiddingStatusS2sGetPriceSuccess()
                    || !linkedListHead.mHasLoadResult
                    || linkedListHead.loadSucceed) {
                break;
            }
            linkedListHead = linkedListHead.getNextLoader();
        }

        if (isAllMoHasLoadResultDone) {
            mMainHandler.removeCallbacksAndMessages(null);

            StringDecoder.decode("");
            clearLoaders(true);
            mTimeoutController.onLoadStart();
        }
    }

    /**
     * Returns a loader only while isCacheHit is set. With loaders in the chain, the head decides.
     * With an empty chain, debug mode borrows the superclass's cached loader, adds it here and
     * returns whatever getLoader then reports.
     */
    @Override
    public AdLoader getCacheLoader(boolean isDebugMode) {
        if (isCacheHit) {
            if (headLoader != null) {
                return headLoader.getSucceedLoader();
            }
            if (!isDebugMode) {
                return null;
            }
            AdLoader loader = super.getCacheLoader(false);
            if (loader != null) {
                StringDecoder.decode("");
                loader.getPositionId();
                addLoader(loader);
                return getLoader();
            }
        }
        return null;
    }

    /**
     * Loader 加载成功时回调，子类按需处理
     */
    protected void onLoaderLoaded(AdLoader loader) {
    }

    /**
     * Returns this group's highest priced succeeded loader, falling back to the parent group's
     * pollLoader when there is none; with no parent the result is null.
     */
    @Override
    public AdLoader pollLoader(boolean useCache) {
        AdLoader loader = findFirstSucceedLoader();
        if (loader == null && parentGroup != null) {
            return parentGroup.pollLoader(useCache);
        }
        return loader;
    }

    /**
     * Must be called before startLoad and before any loader result arrives, since both paths
     * dereference the controller.
     */
    public void setTimeoutController(AdLoadListener timeoutController) {
        mTimeoutController = timeoutController;
    }

    /**
     * Posts doRefreshAndDispatch to the UI thread; used in cache mode where scheduleRefresh is
     * used otherwise.
     */
    public void scheduleDispatch() {
        ThreadUtils.runInUIThread(this::doRefreshAndDispatch, false);
    }

    /**
     * Observer entry point; arguments other than AdChainEvent are ignored. Three event names are
     * recognised. One only triggers dispatch and the unit request check. One records the request
     * source and its loader, and dispatches if checkLoaderChainCycle() holds. One forwards the
     * score to onEcpmUpdated on the UI thread. Names that match none do nothing.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof AdChainEvent)) {
            return;
        }

        AdChainEvent event = (AdChainEvent) arg;
        String actionType = event.eventName;


        if (StringDecoder.decode("").equals(actionType)) {
            StringDecoder.decode("");

            if (isCacheEnabled) {
                scheduleDispatch();
            } else {
                scheduleRefresh();
            }
            loadAds();
        } else if (StringDecoder.decode("").equals(actionType)) {
            // Appends the source chain's debug log, so this group's log also covers the source.
            StringBuffer sourceDebugLog = (event.chain != null ? event.chain.debugLog : null);
            if (sourceDebugLog != null) {
                debugLog.append(StringDecoder.decode(""));
                debugLog.append(sourceDebugLog);
                debugLog.append(StringDecoder.decode(""));
            }

            AbstractAdChain requestSource = event.chain;
            mRequestSource = requestSource;
            mHasSourceData = true;

            // A null chain and a chain without a loader both set mNoRequestSource. mHasSourceData
            // is set in both cases, so the dispatchers stop waiting for the source.
            if (requestSource == null) {
                mNoRequestSource = true;
            } else {
                mNoRequestSource = (mCurrentLoader = requestSource.getLoader()) == null;
            }

            if (checkLoaderChainCycle()) {
                if (isCacheEnabled) {
                    scheduleDispatch();
                } else {
                    scheduleRefresh();
                }
            } else {
                StringDecoder.decode("");
            }
        } else if (StringDecoder.decode("").equals(actionType)) {
            StringDecoder.decode("");

            // Posted to the UI thread, where the dispatchers also run, so mMinEcpm and the chain
            // are changed on the same thread.
            ThreadUtils.runInUIThread(() -> onEcpmUpdated(event));
        }
    }

    /**
     * Receives the chosen bidding or multilevel loader and the source loader, which may be null,
     * before delivery; handleLoaderResult also calls it for a successful pending S2S winner.
     */
    protected abstract void onBestLoaderChanged(AdLoader newLoader, AdLoader oldLoader);
}
