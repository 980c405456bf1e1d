/*
 * Runs a chain of ad loaders linked through getNextLoader. startLoad starts every loader in one
 * pass. Each success or failure callback then goes through handleLoadResult and then loadAds.
 * handleLoadResult moves chainState.primary to the furthest loader with a result and
 * chainState.secondary to the next loader to try, keeps the highest-weight success in bestLoader,
 * and delivers a success early once checkPreviousLoaders accepts it. The main-thread handler
 * carries the timeout task and is cleared whenever the chain settles and on destroy. A finished
 * chain hands control to parentGroup.startLoad or, at the top, reports to observers or to the
 * listener on the UI thread.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * Description：广告链的基类 <br/>
 */
public abstract class AbstractAdChain extends AdLoaderStratifyGroup {
    /**
     * Highest-weight successful loader seen so far, compared through isHigherWeight; once it is
     * set, handleLoadResult points chainState.secondary at it instead of at the next loader.
     */
    protected AdLoader bestLoader;
    protected final Handler mainHandler;
    //链状态引用
    protected final LoaderStateHolder chainState = new LoaderStateHolder();
    /**
     * 广告链事件的观察者
     */
    protected AdObservable listeners;
    /**
     * 标识链是否加载完毕
     */
    protected boolean loadFinished;
    /**
     * ECPM of the tail loader, recorded by startLoad; -1 means unset, and finishChain sends the
     * score event only when the value is 0 or more.
     */
    protected double lastEcpm = -1;
    /**
     * Volatile, so a write made on one thread is seen by readers on other threads.
     */
    protected volatile boolean isStarted;
    /** 展示流程是否进行中，展示失败时复位 */
    protected boolean isShowing;

    /**
     * 构造广告链
     *
     * @param counter 广告加载优先级共享对象
     */
    public AbstractAdChain(AdRequestState counter) {
        super(counter);
        // Bound to the main looper, so the timeout task runs on the UI thread, and
        // removeCallbacksAndMessages(null) drops every pending task of this handler.
        mainHandler = new Handler(Looper.getMainLooper());
        this.isStarted = false;
    }

    /**
     * Success callback for one loader: it records priority, position id and weight in the debug
     * log, then runs the same handling that onLoaderFailed runs for failures.
     */
    @Override
    protected void onLoaderSucceed(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        loader.getEcpm();
        debugLog.append(StringDecoder.decode(""))
                .append(loader.getPriorityS())
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        // handleLoadResult must run before loadAds, because loadAds reads isCacheHit, which
        // handleLoadResult may set.
        handleLoadResult(loader);
        loadAds();
    }

    /**
     * Starts every loader in the linked list without waiting for any result, and counts one unit
     * request per loader on adWorker.
     */
    @Override
    public void startLoad() {
        // Cleared so that results from an earlier run are not returned.
        loaderList.clear();
        // An empty chain has nothing to wait for, so it finishes at once, which either starts the
        // parent group or reports the outcome.
        if (isEmpty()) {
            finishChain();
            return;
        }
        AdLoader loader = headLoader;
        while (loader != null) {
            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getSource().getSourceType();
            StringDecoder.decode("");
            debugLog.append(StringDecoder.decode(""))
                    .append(groupPriority)
                    .append(StringDecoder.decode(""));
            loader.load();
            adWorker.addUnitRequestNum(adUnitId);
            AdLoader nextLoader = loader.getNextLoader();
            // Only the tail has no successor, so lastEcpm ends as the tail's ECPM; for loaders
            // with ECPMs 5, 3 and 1 it becomes 1.
            if (nextLoader == null) {
                this.lastEcpm = loader.getEcpm();
            }
            loader = nextLoader;
        }
        // The timeout task is posted only after all loads have started.
        postTimeoutCheck();
        chainState.secondary = headLoader;
    }

    /**
     * 处理加载结果
     *
     * @param loader 加载的节点
     */
    protected void handleLoadResult(AdLoader loader) {
        // With no loaders left in the chain, a fresh non-cache success goes straight into the
        // cache under cacheKey and is pushed to the cache pool if the unit uploads; failures are
        // ignored.
        if (isEmpty()) {
            StringDecoder.decode("");
            if (loader.loadSucceed && !loader.isCache()) {
                removeLoader(loader, true);
                adWorker.autoPutCache(cacheKey, loader);
                if (adWorker != null && adWorker.hasUploadUnit(adUnitId)) {
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }
            }
            return;
        }
        //遍历已有加载结果的节点,并更新chainState.primary
        AdLoader loader1 = headLoader;
        // Moves from the head while loaders already have results; primary advances only while the
        // current primary failed and the candidate did not hit its channel timeout. Example: head
        // failed, second succeeded, third pending, so primary becomes the head, then the second,
        // and the loop stops at the third.
        while (loader1 != null && loader1.mHasLoadResult) {
            AdLoader current = this.chainState.primary;
            if (current != null) {
                if (!current.loadSucceed && !loader1.isChannelTimeout()) {
                    this.chainState.primary = loader1;
                }
            } else {
                this.chainState.primary = loader1;
            }
            loader1 = loader1.getNextLoader();
        }
        //更新当前加载链的后一个节点,供后面链表遍历使用
        if (this.chainState.primary != null) {
            //如果本链中已经有最优广告,则下一个节点指向它
            if (bestLoader != null) {
                chainState.secondary = bestLoader;
            } else {
                //如果本链中还没有找到广告,则继续加载本加载链的下一个广告源
                AdLoader nextLoader = chainState.primary.getNextLoader();
                if (nextLoader != null) {
                    chainState.secondary = nextLoader;
                } else {
                    //如果本加载链中已经都加载完成,则通过其所在加载组的下一个加载链继续加载
                    if (parentGroup != null) {
                        AdLoader parentHeadLoader = parentGroup.headLoader;
                        if (parentHeadLoader != null) {
                            chainState.secondary = parentHeadLoader;
                        }
                    }
                }
            }
        }

        debugLog.append(StringDecoder.decode(""));
        debugLog.append(loader.getPositionId());
        debugLog.append(StringDecoder.decode(""));
        debugLog.append(loader.getWeightL());
        debugLog.append(StringDecoder.decode(""));
        // Each success counts toward the unit's loaded total before the code decides where the
        // loader goes.
        if (loader.loadSucceed) {
            adWorker.addAdLoadedSuccessCount(adUnitId);
            // In an abandoned chain a success is cached and appended, the chain is marked
            // finished, and tryLoadAds runs; no observer or listener is notified on this path.
            if (isAbandoned) {
                StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getPositionId();
                debugLog.append(StringDecoder.decode(""));
                removeLoader(loader, true);
                adWorker.autoPutCache(cacheKey, loader);
                debugLog.append(StringDecoder.decode(""));
                appendLoader(loader);
                isFinished = true;
                loaderList.add(loader);
                if (adWorker != null && adWorker.hasUploadUnit(adUnitId)) {
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }
                tryLoadAds();
                return;
            }
            // A success is delivered at once only when checkPreviousLoaders accepts it and nothing
            // has been delivered yet; the timeout is then cancelled, and loadFinished blocks a
            // second delivery.
            boolean previousReady = checkPreviousLoaders(loader);
            if (!loadFinished && previousReady) {
                mainHandler.removeCallbacksAndMessages(null);
                isCacheHit = true;
                debugLog.append(StringDecoder.decode(""));
                removeLoader(loader, true);
                adWorker.autoPutCache(cacheKey, loader);
                addLoader(loader);
                StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getPositionId();
                this.bestLoader = loader;
                onCacheReady(loader);
                loadFinished = true;
            } else {
                // Otherwise the success is only cached, and it is kept as bestLoader if its weight
                // is higher; ties keep the earlier loader because the comparison is strict.
                if (this.bestLoader == null || isHigherWeight(loader, this.bestLoader)) {
                    this.bestLoader = loader;
                }
                StringDecoder.decode("");
                loader.getIndex();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getPositionId();
                debugLog.append(StringDecoder.decode(""));
                removeLoader(loader, true);
                adWorker.autoPutCache(cacheKey, loader);
            }
        } else {
            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionId();
            // A failure in an abandoned chain stops here; otherwise fallbackToCurrent decides
            // whether the saved bestLoader can now be delivered.
            if (isAbandoned) {
                StringDecoder.decode("");
                return;
            }
            fallbackToCurrent();
        }
    }

    /**
     * Each call asks its parent chain first, so the outermost ancestor chain whose primary is set
     * wins; if no ancestor has one, this chain's own state is returned.
     */
    protected LoaderStateHolder findStateHolder() {
        if (parentGroup != null && parentGroup instanceof AbstractAdChain) {
            LoaderStateHolder stateConfig = ((AbstractAdChain) parentGroup).findStateHolder();
            if (stateConfig.primary != null) {
                return stateConfig;
            }
        }
        return chainState;
    }


    @Override
    protected LoaderStateHolder createGroupConfig() {
        return findStateHolder();
    }

    /**
     * 启动超时检查
     */
    protected void postTimeoutCheck() {
        // postDelayed takes milliseconds, so startTime is the timeout delay in ms.
        mainHandler.postDelayed(new CacheFirstLoadTask(this),
                startTime);
    }

    /**
     * 通知观察者，或上报广告位请求事件
     */
    @Override
    protected void loadAds() {
        // With observers registered, every call only sends an event and returns, so the upload
        // checks below run only for a chain without observers.
        if (hasObservers()) {
            AdChainEvent event = new AdChainEvent(StringDecoder.decode(""));
            listeners.notifyObservers(event);
            return;
        }
        // A top chain (no parentGroup) uploads the request event when all loaders failed, or when
        // checkLoaderChainCycle holds without a cache hit; an abandoned chain also uploads when
        // getLoader returns a loader.
        if (isAllLoadFailed()) {
            if (parentGroup == null) {
                adWorker.uploadAdUnitRequestEvent(adUnitId);
            }
            return;
        }
        if (checkLoaderChainCycle() && !isCacheHit) {
            if (parentGroup == null) {
                adWorker.uploadAdUnitRequestEvent(adUnitId);
            }
            return;
        }
        if (isAbandoned) {
            if (getLoader() != null) {
                adWorker.uploadAdUnitRequestEvent(adUnitId);
                return;
            }
            if (parentGroup == null) {
                adWorker.uploadAdUnitRequestEvent(adUnitId);
                return;
            }
        }
        if (checkLoaderChainCycle()) {
            adWorker.uploadAdUnitRequestEvent(adUnitId);
        }
    }

    /**
     * 比较两个广告,判断a广告的权重是否比b广告要高
     */
    protected boolean isHigherWeight(AdLoader a, AdLoader b) {
        // Strict comparison: weights 10 and 10 give false.
        return a.getWeightL() > b.getWeightL();
    }

    /**
     * 完成全部广告链的加载，回调
     */
    protected void finishChain() {
        // The score event needs a tail ECPM from startLoad; an empty chain still holds -1 and
        // skips it.
        if (hasObservers() && lastEcpm >= 0) {
            AdChainEvent event = new AdChainEvent(StringDecoder.decode(""));
            event.score = lastEcpm;
            listeners.notifyObservers(event);
        }
        // A nested chain clears its debug log and passes control to its parent group's startLoad;
        // loadFinished is left unchanged on this path.
        if (parentGroup != null) {
            StringDecoder.decode("");
            debugLog.setLength(0);
            parentGroup.startLoad();
        } else {
            StringDecoder.decode("");
            if (hasObservers()) {
                AdChainEvent event = new AdChainEvent(StringDecoder.decode(""));
                listeners.notifyObservers(event);
            } else {
                // Top chain without observers: a shared cache loader may count as a hit, then
                // getLoader picks the result, success or failure is posted to the UI thread, and
                // the cache pool is refreshed.
                if (tryUseShareCacheLoader(null)) {
                    this.isCacheHit = true;
                }
                AdLoader loader = getLoader();
                if (loader != null) {
                    hasDefaultLoader = true;
                    this.isCacheHit = true;
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new LoadSuccessTask(this, loader));
                } else {
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdFailedRunnable(this));
                }
                if (adWorker != null) {
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }
            }
            loadFinished = true;
        }
    }

    /**
     * 加载失败回调,执行回退操作
     */
    protected void fallbackToCurrent() {

        // After a failure, the saved bestLoader is delivered if nothing was delivered yet and it
        // now passes checkPreviousLoaders, using the same steps as a direct success.
        if (bestLoader != null && !loadFinished && checkPreviousLoaders(bestLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            isCacheHit = true;
            StringDecoder.decode("");
            bestLoader.getIndex();
            StringDecoder.decode("");
            bestLoader.getPositionId();
            StringDecoder.decode("");
            bestLoader.getPositionId();
            addLoader(bestLoader);
            onCacheReady(bestLoader);
            loadFinished = true;
            return;
        }
        // Only when every loader failed and none succeeded: the timeout is cancelled, the chain is
        // marked finished and, unless abandoned, finishChain moves on to the parent or reports
        // failure.
        if (isAllLoadFailed() && bestLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            isCacheHit = false;
            onChainStart();
            markLoadFailed(true);
            if (!isAbandoned) {
                StringDecoder.decode("");
                finishChain();
            }
        }

        // Runs on every path that does not deliver bestLoader, including after finishChain.
        tryLoadAds();
    }

    @Override
    public void destroy() {
        // Pending timeout tasks and observers are dropped before the superclass teardown, so none
        // of them fire on a destroyed chain.
        mainHandler.removeCallbacksAndMessages(null);
        if (listeners != null) {
            listeners.deleteObservers();
        }
        super.destroy();
    }

    /**
     * Empty hook, called just before a fully failed chain is marked finished.
     */
    protected void onChainStart() {

    }

    @Override
    protected void onLoaderFailed(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        debugLog.append(StringDecoder.decode(""))
                .append(loader.getPriorityS())
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        handleLoadResult(loader);
        loadAds();
    }

    protected boolean hasObservers() {
        return listeners != null && listeners.countObservers() > 0;
    }

    /**
     * 标记整条链加载失败，链不再继续加载
     */
    protected void markLoadFailed(boolean failed) {
        // Writes loadFinished, so passing true also blocks any later delivery in handleLoadResult
        // and fallbackToCurrent.
        loadFinished = failed;
    }

    @Override
    public AdLoader pollLoader(boolean cache) {
        // Checks this chain first, then the parent group; returns null when neither has a result.
        AdLoader loader = findSucceedLoader(cache);
        if (loader != null) {
            return loader;
        }
        if (parentGroup != null) {
            return parentGroup.pollLoader(cache);
        }
        return null;
    }


    public AdLoader findSucceedLoader(boolean cache) {
        // Returns nothing unless a cache hit was recorded. With a head loader it returns
        // headLoader.getSucceedLoader(). With no head and cache allowed, it takes a loader from
        // getCacheLoader(false), adds it, and runs the lookup again.
        if (isCacheHit) {
            if (headLoader != null) {
                return headLoader.getSucceedLoader();
            }
            if (cache) {
                AdLoader loader = getCacheLoader(false);
                if (loader != null) {
                    StringDecoder.decode("");
                    loader.getPositionId();
                    isCacheHit = true;
                    addLoader(loader);
                    return findSucceedLoader(cache);
                }
            }
        }
        return null;
    }

    /**
     * 广告数据就绪
     */
    protected void onCacheReady(AdLoader loader) {
        // Observers receive this chain in the event; with no observers, the listener is told on
        // the UI thread and the cache pool is refreshed.
        if (hasObservers()) {
            AdChainEvent event = new AdChainEvent(StringDecoder.decode(""));
            event.chain = this;
            listeners.notifyObservers(event);
        } else {
            tryUseShareCacheLoader(getLoader());
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdLoadedNotifier(this));
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cacheKey);
            }
        }
    }



}
