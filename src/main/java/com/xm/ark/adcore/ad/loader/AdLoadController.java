/*
 * Requests the ad-position config for a stratified ad group once and, when the config arrives,
 * builds a chain of waterfall groups from it before handing control to the next group.
 * startRequest collects the best known price for each source type, sends the request with those
 * prices, records the start time and sets a 5-second timeout on the main handler. onConfigReceived
 * and reportFailure both cancel that timeout and do nothing if it has already fired. Otherwise
 * they either fill CacheAdLoader2 groups by priority or report a config error, and then call
 * onLoadStart. onLoadStart starts the next group only after a successful config; if not, it
 * dispatches or refreshes the current group.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdRequestParams;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.PositionConfigListener;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatReporter;

class AdLoadController implements AdLoadListener, PositionConfigListener {

    /**
     * Guards startRequest so that only the first call on this controller sends a request;
     * compareAndSet keeps this true even when calls come from several threads.
     */
    private final AtomicBoolean launched;

    private final AdWorker adWorker;
    private final AbstractAdStratifyGroup adContext;
    private final String positionId;
    /**
     * Runs 5000 ms after the request is sent. It calls reportFailure with code 500 while
     * timeoutReached is still false, so the statistics and fallback path run once. Only after that
     * does it set the flag, so later config or failure callbacks are ignored.
     */
    private final Runnable timeoutTask;
    /**
     * Uptime in ms when the request was sent. onConfigReceived uses it to compute the config cost,
     * and reportFailure uses it as the request start time in its statistics.
     */
    private long requestStartTime;
    private volatile boolean timeoutReached;
    /**
     * Set only in onConfigReceived, after the bean and the next group pass validation; onLoadStart
     * reads it to choose between starting the next group and the fallback path.
     */
    private volatile boolean requestSucceed;
    private String sourceTag;

    public AdLoadController(AbstractAdStratifyGroup adContext) {
        this.adContext = adContext;
        this.positionId = adContext.adPositionId;
        this.adWorker = adContext.adWorker;
        this.launched = new AtomicBoolean(false);
        this.timeoutReached = false;
        this.timeoutTask = () -> {
            reportFailure(500, StringDecoder.decode(""));
            timeoutReached = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        };
    }

    private boolean isRequestSucceed() {
        boolean succeed = requestSucceed;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return succeed;
    }

    /**
     * Sets mNoRequestSource and mHasSourceData on the context; called before the fallback dispatch
     * and from isLoaded.
     */
    private void prepareState() {
        adContext.mNoRequestSource = true;
        adContext.mHasSourceData = true;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void startRequest() {
        // A second or later call returns at once, so onLoadFailed and the preload task together
        // still send at most one config request.
        if (!launched.compareAndSet(false, true)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Keeps the highest price per source type. For example, two loaders of one type priced 1.5
        // and 3.0 store 3.0. A loader with neither an S2S price nor a successful load adds -1.0,
        // which any real price then replaces.
        HashMap<String, Double> finalPrices = new HashMap<>();
        AdLoader adLoader = adContext.headLoader;
        while (adLoader != null) {
            // Loaders in neither bidding nor multilevel mode add no key to the map.
            if (!adLoader.isBiddingMode() && !adLoader.isMultilevelMode()) {
                adLoader = adLoader.getNextLoader();
                continue;
            }

            String key = adLoader.getSource().getSourceType();
            double price = adLoader.isBiddingStatusS2sGetPriceSuccess() || adLoader.loadSucceed ? adLoader.getEcpmByProperty() : -1.0;
            if (!finalPrices.containsKey(key)) {
                finalPrices.put(key, price);
            } else {
                Double storedPrice = finalPrices.get(key);
                // A stored null counts as -1.0, so the comparison below still works.
                double finalPrice = storedPrice != null ? storedPrice : -1.0;
                if (price > finalPrice) {
                    finalPrices.put(key, price);
                }
            }
            adLoader = adLoader.getNextLoader();
        }

        int sdkInt = Build.VERSION.SDK_INT;
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }
        StringDecoder.decode("");
        if (LogUtils.isLogEnable()) {
            JSON.toJSONString(finalPrices);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        // The context's scene becomes the channel, adCode the slot id and adUnitId the app id. The
        // worker's lowest eCPM is the ratio and its request strategy type goes in as the timeout.
        // The collected prices are the extras, and this controller is the listener, so the config
        // callbacks come back here.
        AdRequestParams.Builder builder = AdRequestParams.builder();
        builder.setChannel(adContext.adScene);
        builder.setSlotId(adContext.adCode);
        builder.setAppId(adContext.adUnitId);
        builder.setRatio(adContext.adWorker.getLowestEcmp());
        builder.setTimeout(adContext.adWorker.getRequestStgType());
        builder.setAdCount(1);
        builder.setExtras(finalPrices);
        builder.setListener(this);
        AdRequestParams adConfig = builder.build();

        // Taken just before the request is sent, so the cost computed in onConfigReceived covers
        // only the config round trip.
        requestStartTime = SystemClock.uptimeMillis();
        AdConfigController
                .getInstance(adContext.context)
                .requestAdConfig(adConfig);
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }

        // Armed after the request is sent. Whichever of the timeout, config or failure callback
        // comes first decides the outcome, because both callbacks remove this task and return
        // early once timeoutReached is set.
        adContext.mMainHandler.postDelayed(timeoutTask, 5000L);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 广告配置接口回调。一旦收到该接口回调，取消超时任务。
     */
    @Override
    public void onConfigReceived(PositionConfigBean bean) {
        StringDecoder.decode("");

        // Cancelled first so the timeout cannot fire while this result is being handled.
        adContext.mMainHandler.removeCallbacks(timeoutTask);

        if (timeoutReached) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;//配置请求超时回调后，配置请求正常下发，此时return
        }

        // A missing or empty item list is reported as failure -500 instead of building empty
        // groups.
        if (bean == null ||
                bean.getAdConfig() == null ||
                bean.getAdConfig().size() == 0) {
            StringDecoder.decode("");
            reportFailure(-500, StringDecoder.decode(""));
            return;//配置请求数量错误
        }
        // The config is attached to the next group and the chain grows from it, so that group must
        // be a CacheAdLoader2; any other type is reported as -500.
        if (!(adContext.mNextGroup instanceof CacheAdLoader2)) {
            StringDecoder.decode("");
            //逻辑错误
            reportFailure(-500, StringDecoder.decode(""));
            return;
        }

        StringDecoder.decode("");
        // 广告配置下发成功，确认只有一个缓存组且组内广告配置不为空，开始执行广告请求
        this.requestSucceed = true;
        //配置请求耗时
        long requestConfigCost = SystemClock.uptimeMillis() - this.requestStartTime;
        // The config cost in ms is stored as the group's timestamp and later copied into each
        // loader context as requestConfigTimeCost.
        CacheAdLoader2 cacheAdLoader = (CacheAdLoader2) adContext.mNextGroup;
        cacheAdLoader.groupParams
                .setTimestamp(requestConfigCost);
        cacheAdLoader.positionConfig = bean;
        //一级瀑布流执行处理
        if (cacheAdLoader.groupPriority == 1
                && (bean.getAdConfig() == null ? 0 : cacheAdLoader.positionConfig.getAdConfig().size()) != 0) {
            // Runs only for a first-priority cache group with a non-empty item list; in all other
            // cases control goes straight to onLoadStart. In debug mode a PlatformFilter is passed
            // to every loadItem call; otherwise the filter is null.
            final boolean debugMode = AdSdk.isDebug();
            final PlatformFilter plan = debugMode ? new PlatformFilter() : null;
            boolean isAdInform = false;
            // parent is the last group in the chain. Each item joins parent, and a new group is
            // linked after parent whenever the item's priority differs from parent's. Items are
            // not sorted, so priorities 1,1,2 give two groups, while 1,2,1 give three.
            AdLoaderStratifyGroup parent = cacheAdLoader;

            for (PositionConfigBean.PositionConfigItem configItem : cacheAdLoader.positionConfig.getAdConfig()) {
                // 全局的配置参数
                final GlobalConfigBean.PositionAdTypeConfig adTypeConfig = AdConfigManager.getInstance()
                        .getConfig(cacheAdLoader.getStratifyLevel());
                SeqTagger loaderGroup = new SeqTagger(cacheAdLoader.adCode);
                // Each loader context is filled from the cache group: its adUnitId as the session
                // id, cacheEnabled as the bidding flag, and its context, position config, worker,
                // scene request and config cost.
                AdLoaderFactory.LoadContext params = new AdLoaderFactory.LoadContext();
                params.sessionId = cacheAdLoader.adUnitId;
                params.bidding = cacheAdLoader.cacheEnabled;
                params.context = cacheAdLoader.context;
                params.positionConfig = cacheAdLoader.positionConfig;
                params.worker = cacheAdLoader.adWorker;
                params.sceneAdRequest = cacheAdLoader.groupParams.getRequest();
                params.requestConfigTimeCost = cacheAdLoader.groupParams.getTimestamp();

                // 每个广告条目执行过滤策略，成功则构建组内广告加载器
                AdLoaderFactory.LoaderResult tResult = AdLoaderFactory.loadItem(params, configItem, adTypeConfig, plan);
                // A null loader means the item was filtered out; it is neither tagged nor
                // appended, and the continue below skips it.
                if (tResult.loader == null) {
                    TextUtils.isEmpty(tResult.message);
                } else {
                    loaderGroup.tagLoader(tResult.loader);
                }
                // Any skipped item sets the flag, and one Toast is shown after the loop no matter
                // how many items were skipped.
                isAdInform = isAdInform | tResult.skipped;

                if (tResult.loader == null) {
                    continue;
                }

                int priority = configItem.getPriorityS();
                if (priority != parent.groupPriority) {
                    boolean bidStrategy = cacheAdLoader.positionConfig.isBidStrategy(); //竞价模型总开关
                    // The new group's state is a copy of the cache group's loaderConfig, with its
                    // retry count set to the item's priority and enabled set to the position's
                    // bid-strategy switch.
                    AdRequestState priorityCounter = cacheAdLoader.loaderConfig.copy();
                    priorityCounter.setRetryCount(priority);
                    priorityCounter.setEnabled(bidStrategy);

                    // 构建组间广告加载器
                    CacheAdLoader2 nextLoader;
                    // cacheEnabled on the cache group chooses CacheLoader or NoCacheLoader for
                    // every group that follows it.
                    if (cacheAdLoader.cacheEnabled) {
                        nextLoader = new CacheLoader(priorityCounter);
                    } else {
                        nextLoader = new NoCacheLoader(priorityCounter);
                    }
                    nextLoader.startTime = cacheAdLoader.startTime;
                    nextLoader.positionConfig = cacheAdLoader.positionConfig;

                    // Each observer of the cache group is added to the new group's own
                    // AdObservable, which is created on the first observer, so the groups share
                    // observers but not an observable.
                    AdObservable loaderObservable = cacheAdLoader.listeners;
                    List<Observer> observerList = loaderObservable != null ? loaderObservable.getObservers() : null;
                    if (observerList != null && observerList.size() > 0) {
                        for (Observer observer : observerList) {
                            if (nextLoader.listeners == null) {
                                nextLoader.listeners = new AdObservable();
                            }
                            nextLoader.listeners.addObserver(observer);
                        }
                    }
                    // Links the new group after the current parent, then makes it the parent for
                    // the following items.
                    parent.setParentGroup(nextLoader);
                    parent = nextLoader;
                }
                // Bid statistics use the owning group's start time, and new groups copy that time
                // from the cache group.
                tResult.loader.fixBidAlgorithmStatistics(parent.startTime);
                parent.appendLoader(tResult.loader);
            }
            if (isAdInform) {
                Toast.makeText(AdSdk.getAppContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }
        }
        // requestSucceed is already true here, so onLoadStart starts the next group even when no
        // chain was built.
        onLoadStart();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Called by the timeout task with 500 and by onConfigReceived with -500. After the early
     * returns it sends config-error statistics with auto strategy type 4 and then calls
     * onLoadStart. Because requestSucceed is still false, onLoadStart takes the fallback path.
     */
    @Override
    public void reportFailure(int errcode, String errmsg) {
        StringDecoder.decode("");
        StringDecoder.decode("");

        adContext.mMainHandler.removeCallbacks(timeoutTask);

        if (timeoutReached) {//配置请求超时回调后，配置请求正常失败，此时return
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // With no worker, or a destroyed one, no statistics are sent and no fallback runs.
        if (adWorker == null || adWorker.isDestroy()) {
            //广告外层Ad销毁，此时不再请求广告，直接return
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Read from the same uptime clock as requestStartTime, so the two times in the statistics
        // give the request's duration.
        long requestMax = SystemClock.uptimeMillis();
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setTargetAdWorkerHashCode(adWorker.hashCode());
        statisticsAdBean.setSessionId(adContext.adUnitId);
        statisticsAdBean.setAdPosId(adWorker.getPosition());
        statisticsAdBean.setStartRequestTime(requestStartTime);
        statisticsAdBean.setFinishRequestTime(requestMax);
        statisticsAdBean.setStgType(StringDecoder.decode(""));
        statisticsAdBean.setConfigResultCode(errcode);
        statisticsAdBean.setConfigResultMessage(errmsg);
        statisticsAdBean.setAdError(StringDecoder.decode(""));
        statisticsAdBean.setLoadMode(adWorker.getLoadMode());
        statisticsAdBean.setAutoStrategyType(4);
        AdStatReporter.reportConfigError(statisticsAdBean);
        onLoadStart();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onLoadStart() {
        // The next group starts only after a validated config. Without a next group, or without a
        // successful config, control falls through to the fallback below.
        if (adContext.mNextGroup != null && isRequestSucceed()) {
            StringDecoder.decode("");
            adContext.mNextGroup.startLoad();
            return;
        }

        if (!isRequestSucceed()) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }

        // Fallback: clears the cache-hit flag and sets the context flags, then dispatches if
        // caching is enabled and refreshes otherwise.
        adContext.isCacheHit = false;
        prepareState();

        if (adContext.isCacheEnabled) {
            adContext.scheduleDispatch();
        } else {
            adContext.scheduleRefresh();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onLoadSuccess() {
        // isCacheHit is true when any loader in the group succeeded. Without one, the group's
        // loaders are cleared before the dispatch, which is always scheduled.
        AdLoader adLoader = adContext.findFirstSucceedLoader();

        adContext.isCacheHit = adLoader != null;

        if (!adContext.isCacheHit) {
            adContext.clearLoaders(true);
        }

        adContext.scheduleDispatch();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onLoadFailed() {
        // mLoadStarted ensures only the first failure starts a request; startRequest has its own
        // launched guard as well.
        if (!adContext.mLoadStarted) {
            adContext.mLoadStarted = true;
            StringDecoder.decode("");
            startRequest();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isLoaded() {
        // Has side effects: it records logPrefix and, with no next group, sets the context flags.
        // An empty context runs the fallback and returns false; any other context returns true.
        this.sourceTag = adContext.logPrefix;

        if (adContext.mNextGroup == null) {
            prepareState();
        }

        StringDecoder.decode("");
        if (adContext.isEmpty()) {
            StringDecoder.decode("");
            prepareState();
            onLoadStart();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    @Override
    public Runnable getLoadTask() {
        // Nothing happens until the task runs; when run, it sets preload mode before starting the
        // request, which is still subject to the launched guard.
        Runnable loadTask = () -> {
            adContext.mPreloadMode = true;
            StringDecoder.decode("");
            startRequest();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        };
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loadTask;
    }
}
