/*
 * Load listener for a stratify group in bidding mode. When a round ends, it gathers the best eCPM
 * per ad source type from the group's bidding or multilevel loaders, then schedules a
 * ThreadedResultCallback built from this strategy and that map. If auto strategies are already
 * cached, the callback fires at once; otherwise it waits on AutoStrategyManager. dispatchFill is
 * the public entry that takes a source-to-price map. It records whether the scene has auto config,
 * lets the group select the best price against the next group, and on the UI thread either starts
 * the next group or dispatches or refreshes this one.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AutoStrategyManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.manager.AdPriceManager;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DelayedResultCallback;
import unnamed.OnceResultListener;

class BiddingFillStrategy implements AdLoadListener {

    private final AbstractAdStratifyGroup loaderConfig;

    /**
     * Set by the first fillCache call, so the strategy callback is created and scheduled at most
     * once per instance. Later calls still rebuild the price map but schedule nothing.
     */
    private final AtomicBoolean started;
    private final String sourceKey;
    private final String positionKey;

    public BiddingFillStrategy(AbstractAdStratifyGroup loaderConfig) {
        this.loaderConfig = loaderConfig;
        started = new AtomicBoolean(false);
        sourceKey = loaderConfig.logPrefix;
        positionKey = loaderConfig.adCode;
    }

    /**
     * 广告组合刷新调度回调
     */
    private void onLoadComplete(Map map) {
        // The auto-config flag is stored per unit on the worker before price selection, and only
        // when a worker is attached.
        boolean hasAutoConfig = AdPriceManager.isAutoConfigEnabled(loaderConfig.adScene);
        AdLoaderStratifyGroup loader = loaderConfig;
        if (loader.adWorker != null) {
            loader.adWorker.updateUnitHasAutoConfig(loader.adUnitId, hasAutoConfig);
        }

        loaderConfig.selectBestPrice(map, loaderConfig.mNextGroup);
        // Posting onLoadStart to the UI thread means the next step runs there, whichever thread
        // delivered the map.
        ThreadUtils.runInUIThread(this::onLoadStart);
    }

    private void finishFill() {
        loaderConfig.mPreloadMode = true;
        StringDecoder.decrypt("");
        fillCache();
    }

    @Override
    public void onLoadStart() {
        // With a next group the chain continues there. Without one this group is the last tier, so
        // mHasLoader is cleared and the group dispatches in cache mode or schedules a refresh
        // otherwise.
        if (loaderConfig.mNextGroup != null){
            loaderConfig.mNextGroup.startLoad();
        } else {
            StringDecoder.decrypt("");
            loaderConfig.mHasLoader = false;
            if (loaderConfig.isCacheEnabled){
                // 缓存模式直接调度
                loaderConfig.scheduleDispatch();
            }else{
                loaderConfig.scheduleRefresh();
            }
        }
    }

    @Override
    public void onLoadSuccess() {
        // Success is judged by whether any loader in the group succeeded. When none did, the
        // loaders are cleared with clearLoaders(true), but dispatch still follows.
        AdLoader stateHolder = loaderConfig.findFirstSucceedLoader();
        loaderConfig.mHasLoader = (stateHolder != null);
        if (!loaderConfig.mHasLoader) {
            loaderConfig.clearLoaders(true);
        }
        loaderConfig.scheduleDispatch();
    }

    public void fillCache(){
        // 每种广告源类型取最高 ECPM，未取得价格时记为 -1
        HashMap<String, Double> sourceToEcpmMap = new HashMap<>();
        AdLoader taskHead = loaderConfig.headLoader;

        while (taskHead != null) {
            // Only bidding or multilevel loaders count. A loader contributes its property eCPM if
            // its S2S price fetch or its load succeeded, else -1. Example: X loaders priced 3.0,
            // failed and 5.0 give X→5.0, while a lone failed Y loader gives Y→-1.
            boolean biddingOrMultilevel = taskHead.isBiddingMode() || taskHead.isMultilevelMode();
            if (biddingOrMultilevel) {
                String sourceType = taskHead.getSource().getSourceType();
                double ecpm;
                if (taskHead.isBiddingStatusS2sGetPriceSuccess() || taskHead.loadSucceed) {
                    ecpm = taskHead.getEcpmByProperty();
                } else {
                    ecpm = -1;
                }
                if (!sourceToEcpmMap.containsKey(sourceType)) {
                    sourceToEcpmMap.put(sourceType, ecpm);
                } else {
                    Double lastEcpm = sourceToEcpmMap.get(sourceType);

                    double lastEcpmValue;
                    // A null stored value is treated as -1, so any real price replaces it.
                    if (lastEcpm != null) {
                        lastEcpmValue = lastEcpm;
                    } else {
                        lastEcpmValue = -1;
                    }
                    if (ecpm > lastEcpmValue) {
                        sourceToEcpmMap.put(sourceType, ecpm);
                    }
                }
            }
            taskHead = taskHead.getNextLoader();
        }
        // 只执行一次
        if (started.compareAndSet(false, true)) {
            // The map reaches ThreadedResultCallback through OnceResultListener, inside a
            // DelayedResultCallback built with 60 and false.
            DelayedResultCallback callback = new DelayedResultCallback<>(
                    new OnceResultListener<>(
                            new ThreadedResultCallback(this, sourceToEcpmMap)
                    ), 60, false);
            if (AdConfigCache.hasAutoStrategies()) {
                callback.onResult(true);
            } else {
                // Without cached strategies, the callback gets an AfterCallbackTask wrapping
                // itself and is then registered to wait for strategies.
                callback.setAfterCallback(new AfterCallbackTask(callback));
                AutoStrategyManager.getInstance().waitForStrategy(callback);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        // mLoadStarted works as a latch: the first failure triggers fillCache and later failures
        // do nothing.
        if (!loaderConfig.mLoadStarted) {
            loaderConfig.mLoadStarted = true;
            StringDecoder.decrypt("");
            fillCache();
        }
    }

    @Override
    public boolean isLoaded() {
        // With no next group, the group is flagged as having no request source and as having
        // source data. An empty group goes straight to fillCache and reports false.
        if (loaderConfig.mNextGroup == null) {
            loaderConfig.mNoRequestSource = true;
            loaderConfig.mHasSourceData = true;
        } else {
            StringDecoder.decrypt("");
        }
        boolean empty = loaderConfig.isEmpty();
        if (empty){
            StringDecoder.decrypt("");
            fillCache();
        }
        return !empty;
    }

    @Override
    public Runnable getLoadTask() {
        // The returned task marks the group as preloading before filling the cache.
        return () -> finishFill();
    }

    public void dispatchFill(Map sourceToPriceMap) {
        onLoadComplete(sourceToPriceMap);
    }
}
