/*
 * Loads, caches and shows the ad for one position, and records statistics about each load. Every
 * public load variant clears the bit mask `loadMode`, sets its own flags and calls `loadAd`.
 * `loadAd` checks SDK state and the global close list. It then reuses a loader from a cache pool,
 * or asks `AdConfigController` for position config with a `LoadResultCallback` attached. When
 * config arrives, `LoadResultCallback.onSuccess` builds a chain of stratified loader groups in
 * `adLoaderStratifyGroup`, starts it and arms a main-thread timeout that reports failure if no
 * result ever comes back. `show`, `close` and `destroy` act on that chain on the UI thread.
 * Per-session `AdStatisticsRecord` objects collect counters until `uploadAdUnitRequestEvent`
 * reports them once per session.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdRequestParams;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.AdLabelWeight;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AbstractAdStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoadManager;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdRequestState;
import com.xm.ark.adcore.ad.loader.HighEcpmPositionLoader;
import com.xm.ark.adcore.ad.loader.StratifyLoaderGroup;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager2;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.cache.LocalPoolCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdPriceManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdPrepareStatistics;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.AdInfoBean;
import com.xm.ark.adcore.core.bean.BottomAdPoolItemHolder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatReporter;
import unnamed.AdStringUtils;
import unnamed.EcpmComparator;

public class AdWorker {

    @Deprecated
    public static final String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * Bit flags combined into `loadMode`. Each one is a distinct power of two (0x08 is 1 << 3), so
     * `hasLoadMode` can test them independently; for example, normal is 1 and high-ECPM fill is 4.
     */
    private static final int LOAD_VAD_POS_ID_REQUEST = 0x08;
    private static final int LOAD_MODE_VAD_POS_ID_HOST_REQUEST = 1 << 4;
    private static final int LOAD_MODE_FILL_VAD_POS_ID_CACHE = 1 << 5;
    /**
     * The same bit backs both `isFillHighEcpmMode` and `isCacheHighEcpmMode`.
     */
    private static final int LOAD_MODE_FILL_HIGH_ECPM = 1 << 2;
    private static final int LOAD_MODE_FILL_HIGH_ECPM_POOL = 1 << 6;
    private static final int LOAD_MODE_FILL_BOTTOM_AD_POOL = 1 << 10;
    /**
     * Set only by `load()`; it is the one mode in which `loadAd` reuses pooled or previously
     * loaded ads and joins the worker registry.
     */
    private static final int LOAD_MODE_NORMAL = 1;
    private static final int LOAD_MODE_PUSH_CACHE_MODE = 1 << 1;
    private static final int LOAD_MODE_PUSH_CACHE_SAFE_MODE = 1 << 7;
    private static final int LOAD_MODE_START_PRE_LOAD_MODE = 1 << 8;
    private static final int LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE = 1 << 9;

    /**
     * Key for the cache pools. It is the position type as a string for the high-ECPM and bottom
     * pools, and the normal cache key (vAdPosId, or else the position ID) for the others; it is
     * set once config is known.
     */
    protected String cacheKey;
    /**
     * One statistics record per session ID, created on first access by
     * `getCurrentAdWorkerStatisticsAdBean`; it is a concurrent map because `LoadResultCallback`
     * may touch it off the UI thread.
     */
    private final Map<String, AdStatisticsRecord>  sessionIdAdUnitRequestBean = new ConcurrentHashMap<String, AdStatisticsRecord>();
    /**
     * Bound to the main looper, so `maxWaitingTimeTrigger` runs on the UI thread; `setIsHasLoad`
     * clears every pending message on it.
     */
    private final Handler maxWaitingTimeTriggerHandler;
    /**
     * Becomes true when a normal-mode load passes the compareAndSet guard in `loadAd`, and false
     * again in `setIsHasLoad` or `maxWaitingTimeTrigger`; `trackMGet` treats true as a show
     * failure.
     */
    private final AtomicBoolean isLoading;
    private int loadMode = 0;
    /**
     * Extra listeners handed to the `AdListenerAdapter` built in `setAdListener`; copy-on-write so
     * they can be added while callbacks iterate.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<IAdListener>();
    /**
     * Created lazily by `getAdCachePool` from the mode active at that first call, and kept for the
     * worker's life.
     */
    private ICacheOperate adCachePool;
    /**
     * Holder given to `loadFillBottomAdPool`; its item is fed straight into `LoadResultCallback`
     * instead of a config request.
     */
    private BottomAdPoolItemHolder bottomAdRequest;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Start and finish times supplied by `loadFillHighEcpmPool`; the start becomes the record
     * timestamp, and the finish is used as the config finish time in reports for this mode.
     */
    private long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
    private long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;
    /**
     * Set once by `releaseResources`; `loadAd`, `show` and both callbacks stop early when it is
     * true.
     */
    private final AtomicBoolean mIsDestroy = new AtomicBoolean();
    /**
     * Head of the loader group chain; later groups are reached through `getParentGroup`. It is
     * replaced by `build`, `loadCacheAdLoader` and `loadVAdPosIdHostSucceedLoader`.
     */
    private AdLoaderStratifyGroup adLoaderStratifyGroup;
    /**
     * Volatile because it is written from the listener wrapper's `onAdFailed`, which may run on a
     * different thread from readers.
     */
    private volatile boolean isAllAdFailed;
    /**
     * Tracks request, show and failure statistics for this position; `loadAd` resets it at the
     * start of each load.
     */
    final AdStatsReporter mShowHelper;
    private Context mContext;
    /**
     * True when this worker's ad came from a cache pool, or when another worker took over this
     * worker's cached loader in `loadCacheAdLoader`.
     */
    private boolean isCacheMode;
    /**
     * Wrapper from `setAdListener`; it updates worker state before passing events to the caller's
     * listener and to `listeners`.
     */
    private AdListenerAdapter listener;

    private long mStartLoadTime;
    /**
     * Uptime at the start of a config-based load; `build` subtracts it from the current uptime to
     * get the config request cost.
     */
    private long mStartLoadTimeStamp;

    /**
     * Null when the request ID is not a known product ID; in that case the request ID itself is
     * used as `adPositionID`.
     */
    private final String adProductID;
    private final String adPositionID;
    /**
     * Linked position ID taken from position config; when it is non-empty, the normal cache key
     * and registry grouping use it instead of `adPositionID`.
     */
    private String vAdPosId;
    /**
     * Loader won by the host worker, reused by `loadVAdPosIdRequest` instead of loading a new ad.
     */
    private AdLoader vAdPosIdHostSucceedLoader;
    private AdWorkerParams params;
    private StringBuilder debugMessage;
    private boolean hasDealCallBack; // 已回调加载结果后，避免超时兜底再次回调失败
    private String adWorkerLog;
    /**
     * Cached ad whose price `getLowestEcmp` returns; it is sent as the price ratio of the config
     * request and as the cache price in reports.
     */
    private AdInfoBean fillHighEcpmCacheAdLoader;
    /**
     * Pool config item given to `loadFillHighEcpmPool`; `startFillHighEcpmPoolMode` treats it as
     * the arrived position config, and its `bidLimitEcpm` is exposed to loaders.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem;
    private boolean hasDealOnAdClosed; // 已回调 onAdClosed，重建分层时不再提示未展示的广告
    /**
     * 封装原始的广告请求入参
     */
    private SceneAdRequest mSceneAdRequest;

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest) {
        this(context, sceneAdRequest, null, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params) {
        this(context, sceneAdRequest, params, null);
    }

    /**
     * Resolves the request ID. If `AdConfigManager` has a position for it, the ID is a product ID
     * and the position is looked up; otherwise the ID is already the position and `adProductID`
     * stays null. For example, an unknown ID "p1" gives a position ID of "p1" and a null product
     * ID.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params,
                    IAdListener listener) {
        mContext = context;
        maxWaitingTimeTriggerHandler = new Handler(Looper.getMainLooper());
        if (AdConfigManager.getInstance().hasPositionFor(sceneAdRequest.getAdProductId())) {
            adProductID = sceneAdRequest.getAdProductId();
            adPositionID = AdConfigManager.getInstance().getPositionId(adProductID);
        } else {
            adProductID = null;
            adPositionID = sceneAdRequest.getAdProductId();
        }
        this.params = params;
        // The listener wrapper is created even when `listener` is null, so `this.listener` is
        // non-null after construction unless it is replaced later.
        setAdListener(listener);
        mSceneAdRequest = sceneAdRequest;

        adWorkerLog = StringDecoder.decode("") + adPositionID;
        isLoading = new AtomicBoolean(false);
        mShowHelper = new AdStatsReporter(adPositionID);

        isAllAdFailed = false;
    }

    /**
     * Bitwise OR adds flags without clearing others; for example, 256 | 32 gives 288 for
     * start-preload of the vAdPosId cache.
     */
    private void addLoadMode(int mode) {
        loadMode = loadMode | mode;
    }

    /**
     * Maps the load mode to a preload type on the bean, checking in priority order: high-ECPM fill
     * gives 3, high-ECPM pool gives 4, push-cache or vAdPosId cache gives 1 for start preload, 2
     * for after impression and 0 otherwise, and any other mode gives 0. For example,
     * `loadFillVADPosIdCacheForStartPreLoad` sets bits 256 and 32, which gives 1.
     */
    private void addParameterToUnit(StatisticsAdBean bean, AdPrepareStatistics adPrepareStatistics) {
        bean.setMSessionId(adPrepareStatistics.getSessionId());
        if (isFillHighEcpmMode()) {
            //缓存高价广告
            bean.setPreloadType(3);
        } else if (isFillHighEcpmPoolMode()) {
            //缓存高价广告池
            bean.setPreloadType(4);
        } else if (isPushCacheMode() || isFillVAdPosIdCacheMode()){
            //缓存广告
            if(isStartPreLoadMode()){
                //启动预请求
                bean.setPreloadType(1);
            }else if(isPreloadAfterImpressionMode()){
                //广告曝光后预加载下一个广告
                bean.setPreloadType(2);
            }else {
                bean.setPreloadType(0);
            }
        }else {
            bean.setPreloadType(0);
        }
    }

    /**
     * Builds a new loader chain only when the config has an ad config or a bid strategy; otherwise
     * the current group is left as it is. `LoadResultCallback.onSuccess` checks the field
     * afterwards and reports failure when it is still null.
     */
    private void build(String sessionId, PositionConfigBean positionConfig) {
        if (positionConfig.getAdConfig() != null || positionConfig.isBidStrategy()) {
            boolean isCache = false;
            // The previous chain is destroyed before replacement so that its loaders are released;
            // in debug builds, a winning ad that was never shown and never closed first triggers a
            // toast.
            if (adLoaderStratifyGroup != null) {
                if(AdSdk.isDebug()){
                    //如果竞价成功的广告未展示，则提示
                    AdLoader bean = getSucceedLoader();
                    if(bean != null && !bean.isHasTransferShow() && !hasDealOnAdClosed){
                        ToastUtils.showShort(StringDecoder.decode(""));
                    }
                }
                // Reset so that the next chain's toast decision starts from a clean flag.
                hasDealOnAdClosed = false;
                adLoaderStratifyGroup.destroy();
            }
            // Config request cost; for example, a load that started at uptime 1000 ms and is built
            // at 1350 ms gives 350.
            long offset = SystemClock.uptimeMillis() - mStartLoadTimeStamp;
            // Every caching or pool-filling mode builds the chain in bidding mode; a plain normal
            // load does not.
            if (isPushCacheMode() || isFillHighEcpmMode() || isFillVAdPosIdCacheMode() || isFillHighEcpmPoolMode() || isFillBottomAdPoolMode()) {
                isCache = true;
            }
            AdLoaderFactory.LoadContext params = new AdLoaderFactory.LoadContext();
            params.sessionId = sessionId;
            params.position = adProductID;
            params.bidding = isCache;
            params.context = mContext;
            params.worker = this;
            params.positionConfig = positionConfig;
            params.sceneAdRequest = mSceneAdRequest;
            params.requestConfigTimeCost = offset;
            adLoaderStratifyGroup = AdLoaderFactory.buildLoaderChain(params);
        }
    }

    /**
     * Returns the loader with the higher ECPM, skipping nulls; ties favour `loader1`, and two
     * nulls give null. For example, ECPMs of 5 and 5 return `loader1`, and null against 3 returns
     * the ECPM-3 loader.
     */
    private AdLoader compare(AdLoader loader1, AdLoader loader2) {
        if (loader2 != null) {
            if (loader1 != null) {
                if (loader1.getEcpm() >= loader2.getEcpm()) {
                    return loader1;
                } else {
                    return loader2;
                }
            } else {
                return loader2;
            }
        } else {
            return loader1;
        }
    }

    /**
     * Null-tolerant helper shared by `close` and `releaseResources`.
     */
    private void destroyAdLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        loader.getParentAdLoaderStratifyGroup();
        loader.destroy();
    }

    /**
     * True only when every bit of `mode` is set; for example, `loadMode` 36 (32 | 4) with `mode` 4
     * gives true, and with `mode` 8 gives false.
     */
    private boolean hasLoadMode(int mode) {
        return (loadMode & mode) == mode;
    }

    /**
     * 填充 StringBuilder 并返回 StringBuilder 的字符串格式
     *
     * @param message
     * @return
     */
    public String appendDebugMessage(String message) {
        // Outside debug builds nothing is stored, and a decoded constant is returned instead of
        // the log.
        if (!AdSdk.isDebug()) {
            return StringDecoder.decode("");
        }
        // Created on first use; each message adds one line, and the whole accumulated text is
        // returned.
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        debugMessage.append(message);
        debugMessage.append("\n");

        return debugMessage.toString();
    }

    /**
     * 从各缓存池里取出缓存广告，排序后返回第一个
     *
     * @param forceHighEcpmCache
     * @param ignoreUseCache
     * @return
     */
    public AdLoader autoGetCache(boolean forceHighEcpmCache, boolean ignoreUseCache) {

        // The high-ECPM, share-pool and bottom-pool keys are all the position type as a string, so
        // they differ only in which manager they are passed to.
        String keyForNormal = getNormalCacheKey();
        String keyForHighEcpmPool = getHighEcpmPoolCacheKey();
        String keyForAdCodeSharePool = getAdCodeSharePoolCacheKey();
        String keyForBottomAdPool = getBottomAdPoolCacheKey();
        List<AdLoader> loaders = new ArrayList<>();

        // The high-ECPM pool is consulted only when the caller forces it; `ignoreUseCache` is
        // passed through to every pool.
        if (forceHighEcpmCache) {
            AdLoader nextForHighEcpmPool = ((AdLoaderCache) AdCacheManager.getCoreSettings()).loadNewLoader(keyForHighEcpmPool, ignoreUseCache);

            loaders.add(nextForHighEcpmPool);
        }

        AdLoader nextForAdCodeSharePool = ((AdCacheManager2) AdCacheManager.getPoolManager()).createCachedLoader(keyForAdCodeSharePool, getPosition(), getVAdPosId(), ignoreUseCache);
        loaders.add(nextForAdCodeSharePool);


        AdLoader nextForNormal = ((SharePoolCache) AdCacheManager.getStatsManager()).takeLoader(keyForNormal, ignoreUseCache);
        loaders.add(nextForNormal);


        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(adPositionID);
        // The bottom pool counts as a candidate only when `AdLoadManager` allows the source for
        // this position's config.
        if (AdLoadManager.getInstance().isSourceAllowed(adPositionID, positionConfig)) {
            AdLoader nextForBottomAdPool = ((LocalPoolCache) AdCacheManager.getPoolConfig()).takeLoader(keyForBottomAdPool, ignoreUseCache);
            loaders.add(nextForBottomAdPool);
        }

        // 对缓存广告进行排序
        Collections.sort(loaders, new EcpmComparator());

        AdLoader selected = loaders.get(0);

        return selected;
    }

    /**
     * 向缓存池里加缓存广告
     *
     * @param key
     * @param value
     */
    public void autoPutCache(String key, AdLoader value) {
        // Goes to the pool chosen by `getAdCachePool`, whose type depends on the mode at its first
        // call.
        getAdCachePool().putLoader(key, value);
    }


    /**
     * The wrapper's `onAdClosed` sets `hasDealOnAdClosed` before the winning loader is destroyed,
     * so a later rebuild shows no debug toast for it.
     */
    public void close() {
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {
            destroyAdLoader(succeedLoader);
        }
    }

    /**
     * 销毁操作，释放资源
     */
    public void destroy() {
        // Release runs on the UI thread, so it is ordered with `show` and the load callbacks that
        // are also posted there.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                releaseResources();
            }
        }, false);
    }

    public IAdListener2 getADListener() {
        return listener;
    }

    /**
     * Chooses the pool type from the mode on first call: `AdLoaderCache` for high-ECPM pool fills,
     * `LocalPoolCache` for bottom-pool fills and `SharePoolCache` otherwise. The pool is cached,
     * so later mode changes keep the first choice.
     */
    public ICacheOperate getAdCachePool() {
        if (adCachePool != null) {
            return adCachePool;
        }
        if (isFillHighEcpmPoolMode()) {
            adCachePool = new AdLoaderCache(AdStringUtils.buildKey("", new StringBuilder(), cacheKey));
        } else if (isFillBottomAdPoolMode()) {
            adCachePool = new LocalPoolCache(AdStringUtils.buildKey("", new StringBuilder(), cacheKey));
        } else {
            adCachePool = new SharePoolCache(cacheKey, true);
        }
        return adCachePool;
    }

    /**
     * Position type as text; for example, type 3 gives "3". The high-ECPM and bottom-pool keys are
     * built the same way.
     */
    public String getAdCodeSharePoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    /**
     * 获取竞价成功广告的信息
     * @return
     */
    public AdLabelWeight getAdInfo() {
        AdLoader succeedLoader = getSucceedLoader();
        return succeedLoader != null ? succeedLoader.getAdInfo() : null;
    }

    public AdLoaderStratifyGroup getAdLoaderStratifyGroup() {
        return adLoaderStratifyGroup;
    }

    /**
     * 获取分层策略的层数
     * @return
     */
    public int getAdLoaderStratifyGroupCount() {
        int depth = 0;
        // 跳过初始化层
        AdLoaderStratifyGroup head = adLoaderStratifyGroup;
        if (adLoaderStratifyGroup instanceof AbstractAdStratifyGroup) {
            head = ((AbstractAdStratifyGroup) adLoaderStratifyGroup).getNextGroup();
        }
        while (head != null) {
            head = head.getParentGroup();
            depth++;
        }
        return depth;
    }

    public int getAdPositionType() {
        return adPositionType;
    }
    public AdPrepareStatistics getAdPrepareGetStatisticsBean() {
        return mShowHelper.getStatsBean();
    }

    public AdSource getAdSource() {
        AdLoader succeedLoader = getSucceedLoader();
        return succeedLoader != null ? succeedLoader.getSource() : null;
    }

    public String getAdWorkerLog() {
        return adWorkerLog;
    }

    /**
     * Null unless a high-ECPM pool fill supplied its config item.
     */
    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        if (highEcpmPositionConfigItem == null) {
            return null;
        }
        return highEcpmPositionConfigItem.bidLimitEcpm;
    }

    public String getBottomAdPoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    public AdLoader getCache(String productID, String vAdPosId, int positionType) {
        return getAdCachePool().getLoader(productID, vAdPosId, positionType);
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public long getCallShowTime(String sessionId) {
        return mShowHelper.getElapsedTime(sessionId);
    }

    /**
     * Returns the session's record, creating and storing one on first access; the enabled flag is
     * fixed from `shouldLoadAd` at creation time. Every per-session getter below creates a record
     * in the same way.
     */
    AdStatisticsRecord getCurrentAdWorkerStatisticsAdBean(String sessionId) {
        AdStatisticsRecord unitRequestBean;
        if (sessionIdAdUnitRequestBean.containsKey(sessionId)) {
            unitRequestBean = sessionIdAdUnitRequestBean.get(sessionId);
        } else {
            unitRequestBean = new AdStatisticsRecord();
            unitRequestBean.setEnabled(AdConfigManager.getInstance().shouldLoadAd(adPositionID));
            sessionIdAdUnitRequestBean.put(sessionId, unitRequestBean);
        }
        return unitRequestBean;
    }

    /**
     * Unlike `appendDebugMessage`, this works in all builds and returns an empty string until
     * something has been appended.
     */
    public String getDebugMessage() {
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        return debugMessage.toString();
    }

    public String getHighEcpmPoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    /**
     * The flags as a binary string; for example, start preload plus vAdPosId cache (288) gives
     * "100100000". It is copied into the statistics beans.
     */
    public String getLoadMode() {
        return Integer.toBinaryString(loadMode);
    }

    /**
     * Price of the cached ad passed to `loadFillHighEcpm`, and null in every other mode until that
     * method runs.
     */
    public Double getLowestEcmp() {
        if (fillHighEcpmCacheAdLoader == null) {
            return null;
        }
        return fillHighEcpmCacheAdLoader.getPrice();
    }

    /**
     * Prefers the linked vAdPosId when it is non-empty; otherwise the worker's own position ID.
     */
    public String getNormalCacheKey() {
        return TextUtils.isEmpty(vAdPosId) ? adPositionID : vAdPosId;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public String getPosition() {
        return adPositionID;
    }


    /**
     * Checks modes in order and returns the first match, or -1 for normal, push-cache and vAdPosId
     * loads. Both high-ECPM checks test bit 4, so a high-ECPM fill returns 2. The result is sent
     * as the timeout field of the config request.
     */
    public int getRequestStgType() {
        if(isCacheHighEcpmMode()){
            //缓存高价广告加载（配置+填充）
            return 2;
        }else if(isFillHighEcpmMode()){
            //缓存高价广告加载（配置+填充）
            return 3;
        }else if(isStartPreLoadMode()){
            return 4; //提前预加载
        }else if(isPreloadAfterImpressionMode()){
            return 5; //曝光后预加载
        }else if(isFillBottomAdPoolMode()){
            return 6; //缓存底价广告
        }
        return -1;
    }

    /**
     * The loader the current group reports as its result, or null before any group exists.
     */
    public AdLoader getSucceedLoader(){
        if (adLoaderStratifyGroup != null) {
            return adLoaderStratifyGroup.getLoader();
        }
        return null;
    }

    public int getUnitRequestNum(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).getCount();
    }

    public String getUnitRequestType(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).getPageId();
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    /**
     * True once `uploadAdUnitRequestEvent` has reported this session.
     */
    public boolean hasUploadUnit(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).isLoaded();
    }

    /**
     * 是否配置高级缓存模式
     * @return
     */
    public boolean isCacheHighEcpmMode(){
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    /**
     * 当前 AdWorker 是否缓存
     *
     * @return
     */
    public boolean isCacheMode() {
        // Also set from outside this worker by `loadCacheAdLoader` on the worker that originally
        // produced a cached loader.
        return isCacheMode;
    }

    public boolean isDestroy() {
        return mIsDestroy.get();
    }

    public boolean isFillBottomAdPoolMode() {
        return hasLoadMode(LOAD_MODE_FILL_BOTTOM_AD_POOL);
    }

    public boolean isFillHighEcpmMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isFillHighEcpmPoolMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
    }

    public boolean isFillVAdPosIdCacheMode() {
        return hasLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return hasLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    public boolean isNormalMode() {
        return hasLoadMode(LOAD_MODE_NORMAL);
    }

    public boolean isPositionIsSourceRequestUpload(String sessionId) {
        return getCurrentAdWorkerStatisticsAdBean(sessionId).isEnabled();
    }

    /**
     * 是否广告曝光后预加载模式
     * @return
     */
    public boolean isPreloadAfterImpressionMode() {
        return hasLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
    }

    public boolean isPushCacheMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
    }

    public boolean isPushCacheSafeMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
    }

    @Keep
    public boolean isReady() {
        if (adLoaderStratifyGroup != null) {
            return adLoaderStratifyGroup.isReady();
        }
        return false;
    }

    /**
     * 是否提前预请求模式（缓存）
     * @return
     */
    public boolean isStartPreLoadMode() {
        return hasLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
    }

    /**
     * True only when the loader returned by `pollLoader(false)` is this exact instance, compared
     * by reference.
     */
    public boolean isSuccessLoader(AdLoader loader) {
        if (adLoaderStratifyGroup != null) {
            AdLoader bestLoader = adLoaderStratifyGroup.pollLoader(false);
            return bestLoader != null && bestLoader == loader;
        }
        return false;
    }

    public boolean isSupportNativeRender() {
        return getSucceedLoader() != null && getSucceedLoader().isSupportNativeRender();
    }

    public boolean isVAdPosIdRequestMode() {
        return hasLoadMode(LOAD_VAD_POS_ID_REQUEST);
    }

    /**
     * 开始加载广告
     **/
    public void load() {
        String tag = this + StringDecoder.decode("");

        resetLoadMode();
        addLoadMode(LOAD_MODE_NORMAL);

        loadAd();
    }

    /**
     * 底价广告池广告加载
     * @param bottomAdRequest
     */
    public void loadFillBottomAdPool(BottomAdPoolItemHolder bottomAdRequest) {
        resetLoadMode();
        this.bottomAdRequest = bottomAdRequest;
        addLoadMode(LOAD_MODE_FILL_BOTTOM_AD_POOL);

        loadAd();
    }

    /**
     * The cached ad is stored so that its price can act as the floor in the config request, and so
     * that its details can be reported against the new winner.
     */
    public void loadFillHighEcpm(AdInfoBean adLoader) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
        this.fillHighEcpmCacheAdLoader = adLoader;
        loadAd();
    }

    /**
     * 填充高ECPM池广告加载
     * @param highEcpmPositionConfigItem
     * @param fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis
     * @param fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem,
                                     long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis,
                                     long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
        this.highEcpmPositionConfigItem = highEcpmPositionConfigItem;
        this.fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis = fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
        this.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis = fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;
        loadAd();
    }

    public void loadFillVADPosIdCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * Refills the vAdPosId cache after an impression; the two flags together make
     * `addParameterToUnit` report preload type 2.
     */
    public void loadFillVADPosIdCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    public void loadFillVADPosIdCacheForStartPreLoad() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    public void loadPushCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);

        loadAd();
    }

    /**
     * Push-cache refill triggered after an impression; the after-impression flag tags the
     * statistics with the post-impression preload type.
     */
    public void loadPushCacheCheckCacheEmptyAutoPush() {
        resetLoadMode();
        //首先增加预加载模式
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    public void loadPushCacheForStartPreLoad() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    /**
     * Safe variant: `loadAd` and `onSuccess` first look in the normal pool and report success
     * without a new load if a loader is already cached.
     */
    @Keep
    public void loadPushCacheSafe() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);

        loadAd();
    }

    /**
     * Host loader reused in vAdPosId request mode; if it is null, `loadAd` returns without any
     * callback.
     */
    public void loadVAdPosIdRequest(AdLoader adLoader) {
        resetLoadMode();
        addLoadMode(LOAD_VAD_POS_ID_REQUEST);
        this.vAdPosIdHostSucceedLoader = adLoader;
        loadAd();
    }

    /**
     * Pushes this worker's pool into the global manager that matches the mode; it is called at the
     * end of every `uploadAdUnitRequestEvent`.
     */
    public void refreshCacheToAdCachePool(String key) {
        ICacheOperate poolCache = getAdCachePool();
        if (isFillHighEcpmPoolMode()) {
            //更新高ecpm缓存池
            ((AdLoaderCache) AdCacheManager.getCoreSettings()).cacheLoaders(key, poolCache);
        } else if (isFillBottomAdPoolMode()) {
            //更新底价广告池
            ((LocalPoolCache) AdCacheManager.getPoolConfig()).refreshPool(key, poolCache);
        } else {
            //更新普通缓存池
            ((SharePoolCache) AdCacheManager.getStatsManager()).refreshSharePool(key, poolCache);
        }
    }

    /**
     * 预先设置监听器，以便于在 show 的过程中接收展示的相关事件
     *
     * @param subListener
     */
    public void setAdListener(final IAdListener subListener) {
        this.listener = new AdListenerAdapter(subListener, listeners) {
            @Override
            public void onAdClosed() {
                hasDealOnAdClosed = true;
                super.onAdClosed();
            }

            @Override
            public void onAdFailed(String message) {
                String tag = AdWorker.this + StringDecoder.decode("");
                // Cancels the pending timeout and clears loading, so a late timer cannot report a
                // second failure.
                setIsHasLoad();
                // Only one specific failure message marks every ad as failed.
                if (StringDecoder.decode("").equals(message)) {
                    isAllAdFailed = true;
                }
                super.onAdFailed(message);
            }

            @Override
            public void onAdLoaded() {
                String tag = AdWorker.this + StringDecoder.decode("");
                setIsHasLoad();
                super.onAdLoaded();

                // If the worker was destroyed while loading, an ad that is unshown, not from cache
                // and has a non-zero priority is saved to the pool under `cacheKey` instead of
                // being lost. It goes to the high-ECPM pool in pool-fill mode and to the share
                // pool otherwise.
                if (isDestroy()) {
                    AdLoader adLoader = getSucceedLoader();
                    if (adLoader != null && !adLoader.isHasTransferShow() && !adLoader.isCache() && adLoader.getPriorityS() != 0) {
                        if (isFillHighEcpmPoolMode()) {
                            ((AdLoaderCache) AdCacheManager.getCoreSettings()).putHighEcpmLoader(cacheKey, adLoader);
                        } else {
                            ((SharePoolCache) AdCacheManager.getStatsManager()).saveLoader(cacheKey, adLoader);
                        }
                    }
                }
            }

            @Override
            public void onAdShowFailed(final ErrorInfo errorInfo) {
                // Show-failure statistics are posted to the UI thread before the delegates are
                // told.
                onAdFailAndCallMShow(errorInfo);
                super.onAdShowFailed(errorInfo);

            }

            @Override
            public void onAdShowed() {
                // Success reporting runs on the UI thread through `SucceedNotifyRunnable`.
                ThreadUtils.runInUIThread(new SucceedNotifyRunnable(AdWorker.this));
                super.onAdShowed();
            }
        };
    }

    public void setAdWorkerLog(String adWorkerLog) {
        this.adWorkerLog = adWorkerLog;
    }

    /**
     * Does not reset the mask, so this flag is added to whatever mode is current.
     */
    public void setLoadVAdPosIdHostRequest() {
        addLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    /**
     * 展示广告
     **/
    public void show(Activity activity) {
        show(activity, -1, null);
    }

    public void show(Activity activity, AdWorkerParams params) {
        show(activity, -1, params);
    }

    public void show(Activity activity, final int index) {
        show(activity, index, null);
    }

    /**
     * Non-null params replace the stored ones. The show itself is posted to the UI thread, skipped
     * after destroy, and does nothing while no group exists. Completion and the ad unit are
     * reported before the group shows.
     */
    public void show(final Activity activity, final int index, AdWorkerParams params) {
        if (params != null) {
            this.params = params;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroy()) {
                    return;
                }

                if (adLoaderStratifyGroup != null) {
                    mShowHelper.trackCompletion(AdWorker.this, adPositionID, adLoaderStratifyGroup.getAdUnitId());
                    AdStatReporter.reportStringPair(adPositionID, adLoaderStratifyGroup.getAdUnitId());
                    adLoaderStratifyGroup.show(activity, index);
                }
            }
        });
    }

    /**
     * Called on every load result. It removes all timeout messages, switches loading off only if
     * it was on, and records that a callback happened.
     */
    private void setIsHasLoad() {
        maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
        isLoading.compareAndSet(true, false);
        hasDealCallBack = true;
    }

    @Keep
    public void trackMGet() {
        mShowHelper.recordSucceedLoader(getSucceedLoader(), getParams());
        if (isLoading.get()) {
            onAdFailAndCallMShow(new ErrorInfo(500, StringDecoder.decode("")));
        }
    }

    @Deprecated
    @Keep
    public void trackMPrepare() {
        if (AdSdk.isDebug()) {
            String tips = StringDecoder.decode("");
            Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
        }
        mShowHelper.onRequest(params != null ? params.getAdScene() : null);
    }

    public void updateAdPath(SceneAdPath adPath) {
        if (adPath == null) {
            return;
        }
        mSceneAdRequest.setAdPath(adPath);
    }

    public void updateUnitAutoConfigWtfCount(String sessionId, int autoConfigWtfCount) {
        getCurrentAdWorkerStatisticsAdBean(sessionId).setAutoConfigWtfCount(autoConfigWtfCount);
    }

    /**
     * Fills bid details from the auto-config result into the session's ad bean, if one exists;
     * strategy type 2 is fixed here, and bid level and range are set only when a level is present.
     */
    public void updateUnitBeanByAutoConfig(String sessionId, AdPriceManager.AutoConfigResult autoConfigResult) {
        if (autoConfigResult == null) {
            return;
        }
        StatisticsAdBean statisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId).getAdBean();
        if (statisticsAdBean != null) {
            statisticsAdBean.setBidSourceId(autoConfigResult.bidSourceId);
            statisticsAdBean.setBidPrice(autoConfigResult.bidPrice);
            statisticsAdBean.setAutoStrategyVersion(autoConfigResult.autoStrategyVersion);
            statisticsAdBean.setAutoStrategyType(2);
            AutoStrategyConfig.StrategyTable bidLevel = autoConfigResult.bidLevel;
            if (bidLevel != null) {
                statisticsAdBean.setBidLevel(bidLevel.getAbscissa());
                statisticsAdBean.setBidRange(autoConfigResult.bidLevel.getBidPriceLow(), autoConfigResult.bidLevel.getBidPriceHigh());
            }
        }
    }

    /**
     * Copies IDs and ECPM values from a shared-pool loader's bean into the session's ad bean, so
     * the report describes the reused ad.
     */
    public void updateUnitBeanByShareCachePoolAd(String sessionId, AdLoader adLoader) {
        AdStatisticsRecord unitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        StatisticsAdBean loaderBean = adLoader.getStatisticsAdBean();
        StatisticsAdBean statisticsAdBean = unitRequestBean.getAdBean();
        if (statisticsAdBean != null) {
            statisticsAdBean.setCsjRequestId(loaderBean.getCsjRequestId());
            statisticsAdBean.setPlacementRequestId(loaderBean.getPlacementRequestId());
            statisticsAdBean.setSourceId(loaderBean.getSourceId());
            statisticsAdBean.setPlacementId(loaderBean.getPlacementId());
            statisticsAdBean.setAdEcpm(loaderBean.getAdEcpm());
            statisticsAdBean.setAdEcpmReveal(loaderBean.getTrueEcpm());
            statisticsAdBean.setOpenShare(loaderBean.isOpenShare());
        }
    }

    public void updateUnitHasAutoConfig(String sessionId, boolean hasAutoConfig) {
        getCurrentAdWorkerStatisticsAdBean(sessionId).getAdBean().setHasAutoConfig(hasAutoConfig);
    }

    /**
     * 上报广告单元请求结果，每个会话只上报一次
     */
    public synchronized void uploadAdUnitRequestEvent(String sessionId) {
        AdStatisticsRecord unitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        boolean hasUpload = unitRequestBean.isLoaded();
        // The record's error-code field holds the fill count incremented by
        // `addAdLoadedSuccessCount`.
        int fillCount = unitRequestBean.getErrorCode();
        int autoConfigWtfCount = unitRequestBean.getAutoConfigWtfCount();
        int unitRequestNum = unitRequestBean.getCount();
        String unitRequestType = unitRequestBean.getPageId();
        StatisticsAdBean unitBean = unitRequestBean.getAdBean();
        boolean useLocalStg = unitBean.isUseLocalStg();
        String fetchLocalStgReason = unitBean.getFetchLocalStgReason();
        unitBean.setMSessionId(mShowHelper.getSessionId());
        if (!hasUpload) {
            AdLoader succeedLoader = getSucceedLoader();
            long startRequestTime = unitBean.getStartRequestTime();
            long finishRequestTime = SystemClock.uptimeMillis();
            if (succeedLoader != null) {
                StatisticsAdBean reportBean;
                // A shared-pool ad from another session reports through this session's bean;
                // otherwise the loader's own bean is used.
                if (succeedLoader.isAdCodeSharePoolCache() && !succeedLoader.getSessionId().equals(sessionId)) {
                    // 共享池里其他会话的广告，沿用当前单元的统计对象
                    reportBean = unitBean;
                } else {
                    reportBean = succeedLoader.getStatisticsAdBean();
                }
                addParameterToUnit(reportBean, getAdPrepareGetStatisticsBean());
                // High-ECPM fill reports the cached ad against the new winner; cache take is the
                // winner's cache time minus the cached ad's timestamp.
                if (isFillHighEcpmMode()) {
                    reportBean.setStgType(StringDecoder.decode(""));
                    reportBean.setCachePlacementId(fillHighEcpmCacheAdLoader.getSource());
                    reportBean.setCacheSourceId(fillHighEcpmCacheAdLoader.getAdId());
                    reportBean.setCachePlacementEcpm(fillHighEcpmCacheAdLoader.getPrice());
                    reportBean.setCachePlacementPriority(fillHighEcpmCacheAdLoader.getTitle());
                    reportBean.setCurrentPlacementId(succeedLoader.getPositionId());
                    reportBean.setCurrentSourceId(succeedLoader.getSource().getSourceType());
                    reportBean.setCurrentPlacementEcpm(succeedLoader.getEcpm());
                    reportBean.setCurrentPlacementPriority(succeedLoader.getStatisticsAdBean().getPriority());
                    reportBean.setCacheTake(succeedLoader.getCacheTime() - fillHighEcpmCacheAdLoader.getTimestamp());
                } else if (isFillHighEcpmPoolMode()) {
                    reportBean.setStgType(StringDecoder.decode(""));
                } else if (isFillBottomAdPoolMode()) {
                    reportBean.setStgType(StringDecoder.decode(""));
                } else if (isStartPreLoadMode()) {
                    reportBean.setStgType(StringDecoder.decode(""));
                } else if (isPreloadAfterImpressionMode()) {
                    reportBean.setStgType(StringDecoder.decode(""));
                }
                if (succeedLoader.getTargetWorker() != null) {
                    reportBean.setTargetAdWorkerHashCode(succeedLoader.getTargetWorker().hashCode());
                }
                reportBean.setHasAutoConfig(unitBean.getHasAutoConfig());
                reportBean.setPlacementId(succeedLoader.getPositionId());
                reportBean.setFillCount(fillCount);
                reportBean.setAutoConfigWtfCount(autoConfigWtfCount);
                reportBean.setUnitRequestNum(unitRequestNum);
                reportBean.setUnitRequestType(unitRequestType);
                reportBean.setOpenShare(succeedLoader.getStatisticsAdBean().isOpenShare());
                reportBean.setUseLocalStg(useLocalStg);
                reportBean.setFetchLocalStgReason(fetchLocalStgReason);
                // Request time runs from the record's start time, and a non-positive value is
                // recomputed from the current uptime. For example, a start of 5000 ms and a finish
                // of 5400 ms gives 400.
                long startTime = unitRequestBean.getStartTime();
                long requestTake = finishRequestTime - startTime;
                if (requestTake <= 0L) {
                    requestTake = SystemClock.uptimeMillis() - startTime;
                }
                mShowHelper.setRequestTake(requestTake);
                AdStatReporter.reportAdImpressionDetail(reportBean, startTime, finishRequestTime, requestTake);
                unitRequestBean.setLoaded(true);
                // A group result report waiting on this upload is sent once, and its flag is
                // cleared first.
                if (unitRequestBean.isPendingGroupReport()) {
                    unitRequestBean.setPendingGroupReport(false);
                    mShowHelper.reportResult(adLoaderStratifyGroup);
                }
                StatisticsAdBean loaderBean = succeedLoader.getStatisticsAdBean();
                BidRecordManager.getInstance()
                        .notifyLoaded(true, loaderBean.getSessionId(), succeedLoader.getSourceSessionId(),
                                loaderBean.getAdPosId(), succeedLoader.getPositionId(), succeedLoader.getPositionType(),
                                loaderBean.getTrueEcpm(), loaderBean.getSourceId(), false,
                                System.currentTimeMillis());
            } else {
                // With no winner, the session's own bean is reported, with this worker's hash and
                // the bean's own request time.
                addParameterToUnit(unitBean, getAdPrepareGetStatisticsBean());
                if (isFillHighEcpmMode()) {
                    unitBean.setStgType(StringDecoder.decode(""));
                } else if (isFillHighEcpmPoolMode()) {
                    unitBean.setStgType(StringDecoder.decode(""));
                } else if (isFillBottomAdPoolMode()) {
                    unitBean.setStgType(StringDecoder.decode(""));
                } else if (isStartPreLoadMode()) {
                    unitBean.setStgType(StringDecoder.decode(""));
                } else if (isPreloadAfterImpressionMode()) {
                    unitBean.setStgType(StringDecoder.decode(""));
                }
                unitBean.setTargetAdWorkerHashCode(hashCode());
                unitBean.setFillCount(fillCount);
                unitBean.setAutoConfigWtfCount(autoConfigWtfCount);
                unitBean.setUnitRequestNum(unitRequestNum);
                unitBean.setUnitRequestType(unitRequestType);
                unitBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatReporter.reportAdImpressionDetail(unitBean, startRequestTime, finishRequestTime, unitBean.getAdRequestTake());
                mShowHelper.setRequestTake(unitBean.getAdRequestTake());
                unitRequestBean.setLoaded(true);
                if (unitRequestBean.isPendingGroupReport()) {
                    unitRequestBean.setPendingGroupReport(false);
                    mShowHelper.reportResult(adLoaderStratifyGroup);
                }
            }
        }
        // Runs whether or not anything was uploaded, so the global pool is refreshed after each
        // call.
        refreshCacheToAdCachePool(cacheKey);
    }

    void addAdListener(IAdListener listener) {
        listeners.add(listener);
    }

    /**
     * Increments the counter that `uploadAdUnitRequestEvent` reports as the fill count.
     */
    public void addAdLoadedSuccessCount(String sessionId) {
        AdStatisticsRecord unit = getCurrentAdWorkerStatisticsAdBean(sessionId);
        unit.setErrorCode(unit.getErrorCode() + 1);
    }

    public void addUnitRequestNum(String sessionId) {
        AdStatisticsRecord requestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        requestBean.setCount(requestBean.getCount() + 1);
    }

    /**
     * True when there is no chain, or when every group reached through `getParentGroup` reports
     * that all its loads failed; one group still alive gives false.
     */
    public boolean allAdLoaderLoadError() {
        if (adLoaderStratifyGroup == null) {
            return true;
        }
        AdLoaderStratifyGroup tempGroup = adLoaderStratifyGroup;
        while (tempGroup != null) {
            if (!tempGroup.isAllLoadFailed()) {
                return false;
            }
            tempGroup = tempGroup.getParentGroup();
        }
        return true;
    }

    /**
     * 广告加载最大超时控制，超时后如果还没有回调加载结果，将主动回调一次加载失败
     */
    final void maxWaitingTimeTrigger() {
        isLoading.compareAndSet(true, false);
        if (!hasDealCallBack) {
            AdWorkerRegistry.getInstance().failWorkers(this);
        }
    }

    /**
     * New worker for the same request and params object, with no listener; the context falls back
     * to the app context, and the params' event data is reset first.
     */
    public static AdWorker newCacheAdWorker(AdWorker adWorker) {
        Context context = adWorker.mContext;
        if (context == null) {
            context = AdSdk.getAppContext();
        }
        if (adWorker.params != null) {
            adWorker.params.resetEventDataJsonObject();
        }
        return new AdWorker(context, adWorker.mSceneAdRequest, adWorker.params);
    }

    /**
     * Fails at once when there is no item. Otherwise it opens a new session, stamps its start, and
     * passes the item to `LoadResultCallback` as if position config had arrived.
     */
    private void handleBottomAdRequest() {
        String tag = StringDecoder.decode("");
        if (bottomAdRequest == null || bottomAdRequest.getItem() == null) {
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }
        String sessionId = AdStatReporter.createSessionId();
        AdStatisticsRecord adBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adBean.setTimestamp(SystemClock.uptimeMillis());
        if (bottomAdRequest.getItem().isSuccess()) {
            new LoadResultCallback(this, sessionId).onSuccess(bottomAdRequest.getItem());
        } else {
            new LoadResultCallback(this, sessionId).onFailed(-1, bottomAdRequest.getItem().errorMsg);
        }
    }

    private void notifyShowFailed(ErrorInfo errorInfo) {
        mShowHelper.onFailed(this, getSucceedLoader(), errorInfo);
    }

    private void onAdFailAndCallMShow(final ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                notifyShowFailed(errorInfo);
            }
        });
    }

    /**
     * Marks the worker destroyed first, so posted tasks and callbacks that check `isDestroy` stop,
     * and then notifies the listener.
     */
    private void releaseResources() {
        String tag = this + StringDecoder.decode("");
        mIsDestroy.set(true);
        if (listener != null) {
            listener.onDestroy(null);
        }
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {
            AdWorkerRegistry registry = AdWorkerRegistry.getInstance();
            String logTag = registry + StringDecoder.decode("");
            boolean hasCacheAdLoader = true;
            // With a linked vAdPosId, an unshown winner that is cached or came from a vAdPosId
            // request is kept for reuse instead of destroyed.
            if (getVAdPosId() == null) {
                //关联的运营位为空，按普通广告处理
            } else {
                AdLoader succeedLoader1 = getSucceedLoader();
                if (succeedLoader1 != null && !succeedLoader1.isHasTransferShow()) {
                    //未展示的缓存广告或运营位请求的广告，不在此处销毁
                    if (succeedLoader1.isCache()) {
                        logTag = succeedLoader1 + StringDecoder.decode("");
                        hasCacheAdLoader = false;
                    } else if (succeedLoader1.isVADPosIdRequest()) {
                        logTag = succeedLoader1 + StringDecoder.decode("");
                        hasCacheAdLoader = false;
                    }
                }
            }

            // A winner that is not held back is destroyed only after it was shown; an unshown one
            // can still be saved by the wrapper's `onAdLoaded`.
            if (!hasCacheAdLoader) {
                logTag = this + StringDecoder.decode("");
            } else if (succeedLoader.isHasTransferShow()) {
                //已经展示过的广告，释放资源
                logTag = this + StringDecoder.decode("") + succeedLoader;
                destroyAdLoader(succeedLoader);
            }
        }
        // Context and params are dropped last, after every step above that reads them.
        mContext = null;
        params = null;
    }

    private void removeLoadMode(int mode) {
        loadMode = loadMode & (~mode);
    }

    private void resetLoadMode() {
        loadMode = 0;
    }

    /**
     * Walks the chain and notes whether any group has fewer than two loaders (single) or at least
     * two (multi), stopping once both are seen. The page ID is chosen from the multi flag and from
     * whether the head is an `AbstractAdStratifyGroup`. For example, groups with 1 and 3 loaders
     * count as multi.
     */
    private void initUnitRequestType(String sessionId){
        String pageId = null;
        boolean hasSingle = false;
        boolean hasMulti = false;
        // 获取分层策略
        AdLoaderStratifyGroup cursorGroup = adLoaderStratifyGroup;

        boolean supportExpandGroup = adLoaderStratifyGroup instanceof AbstractAdStratifyGroup;

        while(cursorGroup != null){
            if(cursorGroup.getLoaderCount() < 2){
                hasSingle = true;
            }else{
                hasMulti = true;
            }
            if(hasSingle && hasMulti){
                break;
            }else{
                cursorGroup = cursorGroup.getParentGroup();
            }
        }
        if(hasMulti){
            pageId = supportExpandGroup ? StringDecoder.decode("") : StringDecoder.decode("");
        }else {
            pageId = supportExpandGroup ? StringDecoder.decode("") : StringDecoder.decode("");
        }
        AdStatisticsRecord statisticsRecord = getCurrentAdWorkerStatisticsAdBean(sessionId);
        statisticsRecord.setPageId(pageId);
    }

    /**
     * 从广告缓存池里判断是否存在对应的缓存广告，返回 ECPM 更高的广告
     *
     * @param positionConfig 服务端配置信息
     */
    private AdLoader judgmentCacheAdLoaderFromAdPool(PositionConfigBean positionConfig) {
        String keyForNormal = getNormalCacheKey();
        String keyForHighEcpmPool = getHighEcpmPoolCacheKey();
        String keyForAdCodeSharePool = getAdCodeSharePoolCacheKey();
        //从高ecpm缓存广告池里获取缓存广告
        AdLoader adLoaderForHighEcpmPool = null;
        if (HighEcpmPositionLoader.getInstance().isAllowedForPool(adPositionID, positionConfig)) {
            adLoaderForHighEcpmPool = ((AdLoaderCache) AdCacheManager.getCoreSettings()).loadNewLoader(keyForHighEcpmPool, false);
            if (adLoaderForHighEcpmPool == null) {
                HighEcpmPositionLoader.getInstance().loadPosition(keyForHighEcpmPool);
            }
        }

        //从共享缓存广告池里获取缓存广告
        AdLoader adLoaderForAdCodeSharePool = ((AdCacheManager2) AdCacheManager.getPoolManager()).createCachedLoader(keyForAdCodeSharePool, getPosition(), getVAdPosId(), false);
        boolean hasAdLoaderForAdCodeSharePool = ((AdCacheManager2) AdCacheManager.getPoolManager()).hasCachedWorker(keyForNormal, keyForAdCodeSharePool);

        //从普通配置缓存广告池里获取缓存广告
        AdLoader adLoaderForNormal = null;
        if (positionConfig.isEnableCache()) {
            adLoaderForNormal = ((SharePoolCache) AdCacheManager.getStatsManager()).getLoader(keyForNormal);
        }

        // The high-ECPM and share candidates are compared first, then the normal candidate against
        // that winner; ties favour high-ECPM, then normal. For example, normal 10, high 12 and
        // share 8 give high.
        AdLoader bestLoader = compare(adLoaderForNormal, compare(adLoaderForHighEcpmPool, adLoaderForAdCodeSharePool));
        // Null unless the high-ECPM or normal pool returned a loader or the share pool reports a
        // cached worker, whatever `createCachedLoader` returned.
        if (adLoaderForHighEcpmPool == null && adLoaderForNormal == null && !hasAdLoaderForAdCodeSharePool) {
            bestLoader = null;
        }
        if (bestLoader != null) {
            //最优广告不是高ecpm广告池里的广告，记录双方的ECPM
            if (adLoaderForHighEcpmPool != null && bestLoader != adLoaderForHighEcpmPool) {
                adLoaderForHighEcpmPool.getStatisticsAdBean().setAdPoolCachePlacementEcpm(adLoaderForHighEcpmPool.getEcpm());
                adLoaderForHighEcpmPool.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(bestLoader.getEcpm());
            }

            bestLoader.addCacheQuoteCount();
            if (bestLoader.isHighEcpmPoolCache()) {
                cacheKey = keyForHighEcpmPool;
            }
            if (bestLoader.isAdCodeSharePoolCache()) {
                cacheKey = keyForAdCodeSharePool;
            }
            cacheKey = keyForNormal;
            return bestLoader;
        }
        return null;
    }

    private void loadAd() {
        // Without SDK initialisation the load fails at once, before the destroy check.
        if (!AdSdk.isInitialized()) {
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }

        if (isDestroy()) {
            return;
        }
        // 仅针对全局开关维护
        boolean isGlobalConfigLoading = AdConfigManager.getInstance().isConfigLoading();
        boolean isGlobalConfigExpired = AdConfigCache.isGlobalConfigExpired();
        // Equivalent to "not loading, or expired". A refresh is started unless one is already
        // requesting; this load does not wait and uses whatever global config is cached.
        if (!isGlobalConfigLoading || (isGlobalConfigLoading && isGlobalConfigExpired)) {
            //请求全局配置
            if (!AdConfigManager.getInstance().isAdRequesting()) {
                AdConfigManager.getInstance().requestGlobalConfig();
            }
        }

        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        List<String> closePositionList = null;
        if (globalConfig != null) {
            closePositionList = globalConfig.closePositionList;
        }

        String closeListTag = StringDecoder.decode("") + GlobalConfigBean.listToString(closePositionList);

        // Positions on the global close list fail immediately.
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(adPositionID)) {
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }

        // The reporter is reset for every load that passes the checks, including pool fills.
        mShowHelper.reset();

        // Pool fills skip the config request: an executor hops to the UI thread, and the supplied
        // data goes straight to `LoadResultCallback`.
        if (isFillHighEcpmPoolMode()) {
            CommonCachedExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    startFillHighEcpmPoolMode();
                }
            });
            return;
        }

        if (isFillBottomAdPoolMode()) {
            CommonCachedExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    startFillBottomAdPoolMode();
                }
            });
            return;
        }

        mStartLoadTimeStamp = SystemClock.uptimeMillis();
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(adPositionID);
        int adCount = 0;
        if (positionConfig != null) {
            // The bid strategy type doubles as the ad count in config requests, and it is 0 when
            // no cached config exists.
            adCount = positionConfig.getBidStrategyType();
        }
        String sessionId = AdStatReporter.createSessionId();

        // Only normal loads report the session, join the registry, guard against concurrent loads
        // and reuse earlier or pooled ads.
        if (isNormalMode()) {
            // 上报 session id
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.setAdPosId(adPositionID);
            statisticsAdBean.setSessionId(sessionId);
            AdStatReporter.reportSessionInfo(statisticsAdBean);

            if (positionConfig != null) {
                vAdPosId = positionConfig.getVAdPosId();
                adPositionType = positionConfig.getAdPositionType();
                adPositionTypeName = positionConfig.getAdPositionTypeName();
                mShowHelper.bindPositionConfig(positionConfig, sessionId);
                cacheKey = getNormalCacheKey();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    // If the registry accepts the worker under its vAdPosId, loading is left to
                    // the registry and this call ends.
                    if (AdWorkerRegistry.getInstance().addWorker(vAdPosId, this)) {
                        return;
                    }
                }
            }
            // A second normal load while one is running is ignored.
            if (!isLoading.compareAndSet(false, true)) {
                return;
            }

            //上次请求已经成功且广告未展示，直接回调加载成功
            if (!allAdLoaderLoadError()) {
                AdLoader succeedLoader = getSucceedLoader();
                if (succeedLoader != null && !succeedLoader.isHasTransferShow()) {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    return;
                }
            }
            String adScene = getParams() != null ? getParams().getAdScene() : null;
            mShowHelper.beginTrack(adScene);

            if (positionConfig != null) {
                vAdPosId = positionConfig.getVAdPosId();
                adPositionType = positionConfig.getAdPositionType();
                adPositionTypeName = positionConfig.getAdPositionTypeName();

                // On a cache hit the cached ad is loaded. When the ad count is not the
                // single-value case, a config request without a listener still refreshes config.
                AdLoader adLoader = judgmentCacheAdLoaderFromAdPool(positionConfig);
                if (adLoader != null) {
                    loadCacheAdLoader(positionConfig, adLoader, sessionId);
                    if (!AdRequestParams.isOneValue(adCount)) {
                        AdRequestParams.Builder adsConfigBuilder = AdRequestParams.builder();
                        adsConfigBuilder.setChannel(adProductID);
                        adsConfigBuilder.setSlotId(adPositionID);
                        adsConfigBuilder.setAppId(sessionId);
                        adsConfigBuilder.setRatio(getLowestEcmp());
                        adsConfigBuilder.setTimeout(getRequestStgType());
                        adsConfigBuilder.setAdCount(adCount);
                        AdRequestParams adConfig = adsConfigBuilder.build();
                        //只发送配置请求，不回调处理
                        AdConfigController.getInstance(mContext).requestAdConfig(adConfig);
                    }

                    return;
                }
            }
        }

        // vAdPosId request mode depends on cached config; if the config or host loader is missing,
        // it returns with no callback.
        if (isVAdPosIdRequestMode() && positionConfig != null) {
            vAdPosId = positionConfig.getVAdPosId();
            adPositionType = positionConfig.getAdPositionType();
            adPositionTypeName = positionConfig.getAdPositionTypeName();
            cacheKey = getNormalCacheKey();
            if (vAdPosIdHostSucceedLoader != null) {
                loadVAdPosIdHostSucceedLoader(positionConfig, vAdPosIdHostSucceedLoader);
            }

            return;
        }

        // Safe push-cache reports success when the normal pool already holds a loader.
        if (isPushCacheSafeMode() && positionConfig != null) {
            vAdPosId = positionConfig.getVAdPosId();
            String normalCacheKey = getNormalCacheKey();
            AdLoader loader = ((SharePoolCache) AdCacheManager.getStatsManager()).getLoader(normalCacheKey);
            if (loader != null) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
        }

        // The record timestamp marks the config request start; `LoadResultCallback` reports it as
        // the start time.
        getCurrentAdWorkerStatisticsAdBean(sessionId).setTimestamp(SystemClock.uptimeMillis());
        AdRequestParams.Builder adsConfigBuilder = AdRequestParams.builder();
        adsConfigBuilder.setChannel(adProductID);
        adsConfigBuilder.setSlotId(adPositionID);
        adsConfigBuilder.setAppId(sessionId);
        adsConfigBuilder.setRatio(getLowestEcmp());
        adsConfigBuilder.setTimeout(getRequestStgType());
        adsConfigBuilder.setAdCount(adCount);
        adsConfigBuilder.setListener(new LoadResultCallback(this, sessionId));
        AdRequestParams adConfig = adsConfigBuilder.build();
        AdConfigController.getInstance(mContext).requestAdConfig(adConfig);
    }

    /**
     * 从缓存池里获取到广告后，直接进入广告加载流程
     * @param positionConfig
     * @param adLoader
     * @param sessionId
     */
    private void loadCacheAdLoader(PositionConfigBean positionConfig, AdLoader adLoader, String sessionId) {
        AdRequestState requestState = new AdRequestState();
        requestState.setWorker(this);
        requestState.setTag(adPositionID);
        requestState.setListener(listener);
        requestState.setContext(mContext);
        requestState.setParams(params);
        requestState.setPlacement(positionConfig.getStgId());
        requestState.setPosition(positionConfig.getAdPositionType());
        requestState.setLabel(sessionId);
        requestState.setRetryCount(adLoader.getPriorityS() == 0 ? 0 : 1);

        AdWorker yieldAdWorker = adLoader.getTargetWorker();
        if (yieldAdWorker != null) {
            //主动给缓存广告对应的 AdWorker，将 isCacheMode 设置为 true
            yieldAdWorker.isCacheMode = true;

            if (yieldAdWorker.isFillHighEcpmMode() || yieldAdWorker.isFillHighEcpmPoolMode()) {
                if(yieldAdWorker.isFillHighEcpmPoolMode()){
                    //缓存高价广告池，沿用当前广告位的配置
                    adLoader.getStatisticsAdBean().setAdModule(positionConfig.getModuleId());
                    adLoader.getStatisticsAdBean().setAdModuleName(positionConfig.getModuleName());
                    adLoader.getStatisticsAdBean().setAdPosName(positionConfig.getAdPosName());

                    adLoader.getStatisticsAdBean().setAdPositionType(positionConfig.getAdPositionType());
                    adLoader.getStatisticsAdBean().setAdPositionTypeName(positionConfig.getAdPositionTypeName());
                }
            } else {

                if (positionConfig.isLocalCacheConfig()) {
                    //沿用本地缓存配置
                    adLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                } else {
                    //沿用服务端配置
                    adLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                }
            }
        }
        // The new group replaces the old chain without destroying it, unlike `build`.
        adLoaderStratifyGroup = StratifyLoaderGroup.create(requestState, adLoader);
        isCacheMode = true;

        appendDebugMessage(StringDecoder.decode("") + adLoader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") + adLoader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPositionId());

        // Marks the show statistics as a reuse before the cached group starts.
        mShowHelper.markRetry();

        adLoaderStratifyGroup.startLoad();
    }

    /**
     * Same wrapping as `loadCacheAdLoader`, for the host's winner, but labelled with the loader's
     * own session and without touching cache-mode flags.
     */
    private void loadVAdPosIdHostSucceedLoader(PositionConfigBean bean, AdLoader vAdPosIdHostSucceedLoader) {
        AdRequestState state = new AdRequestState();
        state.setWorker(this);
        state.setTag(adPositionID);
        state.setListener(listener);
        state.setContext(mContext);
        state.setParams(params);
        state.setPlacement(bean.getStgId());
        state.setPosition(bean.getAdPositionType());
        state.setRetryCount(vAdPosIdHostSucceedLoader.getPriorityS() == 0 ? 0 : 1);
        state.setLabel(vAdPosIdHostSucceedLoader.getSessionId());
        adLoaderStratifyGroup = StratifyLoaderGroup.create(state, vAdPosIdHostSucceedLoader);
        appendDebugMessage(StringDecoder.decode("") + vAdPosIdHostSucceedLoader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("") + vAdPosIdHostSucceedLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") + vAdPosIdHostSucceedLoader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + vAdPosIdHostSucceedLoader.getPositionId());
        adLoaderStratifyGroup.startLoad();
    }

    /**
     * 填充底价广告池
     */
    private void startFillBottomAdPoolMode() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                handleBottomAdRequest();
            }
        });
    }

    /**
     * 填充高价广告池
     */
    private void startFillHighEcpmPoolMode() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (highEcpmPositionConfigItem != null) {
                    String sessionId = AdStatReporter.createSessionId();
                    AdStatisticsRecord adBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
                    // The supplied start time is used, so the reported duration includes the
                    // earlier pool config request.
                    adBean.setTimestamp(fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis);
                    if (highEcpmPositionConfigItem.isSuccess()) {
                        new LoadResultCallback(AdWorker.this, sessionId).onSuccess(highEcpmPositionConfigItem);
                    } else {
                        new LoadResultCallback(AdWorker.this, sessionId).onFailed(-1, highEcpmPositionConfigItem.errorMsg);
                    }
                } else {
                    if (listener != null) {
                        listener.onAdFailed(StringDecoder.decode(""));
                    }
                }
            }
        });
    }

    /**
     * Carries the session ID of one load, and feeds config results or failures back into the
     * worker; instances are also built directly for pool fills.
     */
    private static class LoadResultCallback implements AdLoadListener {
        private final String sessionId;
        private final AdWorker interstitialAdWorker;

        public LoadResultCallback(AdWorker adWorker, String sessionId) {
            this.sessionId = sessionId;
            this.interstitialAdWorker = adWorker;
        }

        @Override
        public void onSuccess(final PositionConfigBean positionConfig) {
            final AdWorker interstitialAdWorker = this.interstitialAdWorker;
            if (interstitialAdWorker == null || interstitialAdWorker.isDestroy()) {
                return;
            }
            interstitialAdWorker.vAdPosId = positionConfig.getVAdPosId();
            interstitialAdWorker.adPositionType = positionConfig.getAdPositionType();
            interstitialAdWorker.adPositionTypeName = positionConfig.getAdPositionTypeName();
            interstitialAdWorker.mShowHelper.bindPositionConfig(positionConfig, sessionId);
            // 高价广告池和底价广告池以广告位类型作为缓存key
            if(interstitialAdWorker.isFillHighEcpmPoolMode() || interstitialAdWorker.isFillBottomAdPoolMode()){
                interstitialAdWorker.cacheKey = String.valueOf(positionConfig.getAdPositionType());
            }else{
                interstitialAdWorker.cacheKey = interstitialAdWorker.getNormalCacheKey();
            }

            if (positionConfig.isAutoStrategy() || positionConfig.isBidStrategy()) {
                AdConfigManager.getInstance().markPrepared();
            }
            if (interstitialAdWorker.isNormalMode()) {

                if (!TextUtils.isEmpty(interstitialAdWorker.vAdPosId)) {
                    boolean success = AdWorkerRegistry.getInstance().addWorker(interstitialAdWorker.vAdPosId, interstitialAdWorker);
                    if (success) {
                        return;
                    }
                }


                AdLoader adLoader = interstitialAdWorker.judgmentCacheAdLoaderFromAdPool(positionConfig);
                if (adLoader != null) {
                    interstitialAdWorker.loadCacheAdLoader(positionConfig, adLoader, sessionId);
                    return;
                }
            }

            if (interstitialAdWorker.isVAdPosIdRequestMode() && interstitialAdWorker.vAdPosIdHostSucceedLoader != null) {
                interstitialAdWorker.loadVAdPosIdHostSucceedLoader(positionConfig, interstitialAdWorker.vAdPosIdHostSucceedLoader);
                return;
            }

            if (interstitialAdWorker.isPushCacheSafeMode()) {
                AdLoader adLoader = ((SharePoolCache) AdCacheManager.getStatsManager()).getLoader(interstitialAdWorker.cacheKey);
                if (adLoader != null) {
                    if (interstitialAdWorker.listener != null) {
                        interstitialAdWorker.listener.onAdLoaded();
                    }
                    return;
                }
            }

            // Best-waiting time configured for this position type, copied into both statistics
            // beans.
            int stratifyBestWaiting = AdConfigManager.getInstance().getConfig(positionConfig.getAdPositionType()).overTime;
            AdStatisticsRecord adBean = interstitialAdWorker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            long startRequestTimeStamp = adBean.getTimestamp();

            // A config with a strategy ID but no content is reported as a config result and fails
            // on the UI thread with the position name in the message.
            if (positionConfig.isEmpty() && !TextUtils.isEmpty(positionConfig.getStgId())) {
                StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfig);
                StatisticsAdBean statisticsAdBean2 = statisticsAdBean;
                statisticsAdBean2.setTargetAdWorkerHashCode(interstitialAdWorker.hashCode());
                AdStatReporter.applyPositionLimit(statisticsAdBean2, positionConfig);

                statisticsAdBean2.setSessionId(sessionId);

                statisticsAdBean2.setAdPosId(interstitialAdWorker.adPositionID);

                statisticsAdBean2.setStartRequestTime(SystemClock.uptimeMillis());
                if (interstitialAdWorker.isFillHighEcpmMode()) {
                    statisticsAdBean2.setStgType(StringDecoder.decode(""));
                } else if (interstitialAdWorker.isFillHighEcpmPoolMode()) {
                    statisticsAdBean2.setStgType(StringDecoder.decode(""));
                } else if (interstitialAdWorker.isFillBottomAdPoolMode()) {
                    statisticsAdBean2.setStgType(StringDecoder.decode(""));
                } else if (interstitialAdWorker.isStartPreLoadMode()) {
                    //启动预请求
                    statisticsAdBean2.setStgType(StringDecoder.decode(""));
                } else if (interstitialAdWorker.isPreloadAfterImpressionMode()) {
                    //广告曝光后预加载
                    statisticsAdBean2.setStgType(StringDecoder.decode(""));
                } else {
                    statisticsAdBean2.setStgType(positionConfig.isConfigFromCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
                statisticsAdBean2.setUseLocalStg(positionConfig.isConfigFromCache());
                if(interstitialAdWorker.isFillHighEcpmPoolMode()) {
                    statisticsAdBean2.setFinishRequestTime(interstitialAdWorker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                }else{
                    statisticsAdBean2.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                statisticsAdBean2.setFinishRequestTime(SystemClock.uptimeMillis());
                statisticsAdBean2.setConfigResultCode(0);
                statisticsAdBean2.setStratifyBestWaiting(stratifyBestWaiting);
                statisticsAdBean2.setLoadMode(interstitialAdWorker.getLoadMode());
                if (interstitialAdWorker.params != null) {
                    statisticsAdBean2.setEventDataJsonObject(interstitialAdWorker.params.getEventDataJsonObject());
                }

                AdStatReporter.reportConfigResult(statisticsAdBean2);

                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAdWorker.appendDebugMessage(positionConfig.getAdPosName());
                        if (interstitialAdWorker.listener != null) {
                            interstitialAdWorker.listener.onAdFailed(positionConfig.getAdPosName() + StringDecoder.decode(""));
                        }
                    }
                });
                return;
            }

            // This bean becomes the session's ad bean and is what `uploadAdUnitRequestEvent` later
            // reports on failure; its start time is now, not the config request start.
            long startRequestTime = SystemClock.uptimeMillis();
            //注意：这里可能在子线程操作adBean对象
            adBean.setStartTime(startRequestTime);
            StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfig);
            StatisticsAdBean statisticsAdBean2 = statisticsAdBean;
            statisticsAdBean2.setSessionId(sessionId);
            statisticsAdBean2.setAdPosId(interstitialAdWorker.adPositionID);
            statisticsAdBean2.setStartRequestTime(startRequestTime);
            if (interstitialAdWorker.isFillHighEcpmMode()) {
                statisticsAdBean2.setStgType(StringDecoder.decode(""));
            } else if (interstitialAdWorker.isFillHighEcpmPoolMode()) {
                statisticsAdBean2.setStgType(StringDecoder.decode(""));
            } else if (interstitialAdWorker.isFillBottomAdPoolMode()) {
                statisticsAdBean2.setStgType(StringDecoder.decode(""));
            } else if(interstitialAdWorker.isStartPreLoadMode()){
                //启动预请求
                statisticsAdBean2.setStgType(StringDecoder.decode(""));
            } else if(interstitialAdWorker.isPreloadAfterImpressionMode()){
                //广告曝光后预加载
                statisticsAdBean2.setStgType(StringDecoder.decode(""));
            } else {
                statisticsAdBean2.setStgType(positionConfig.isConfigFromCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            statisticsAdBean2.setStratifyBestWaiting(stratifyBestWaiting);
            statisticsAdBean2.setUseLocalStg(positionConfig.isConfigFromCache());
            statisticsAdBean2.setFetchLocalStgReason(positionConfig.getUseLocalStgReason());
            statisticsAdBean2.setLoadMode(interstitialAdWorker.getLoadMode());
            if (interstitialAdWorker.params != null) {
                statisticsAdBean2.setEventDataJsonObject(interstitialAdWorker.params.getEventDataJsonObject());
            }
            statisticsAdBean2.setCachePrice(interstitialAdWorker.getLowestEcmp());

            AdStatReporter.applyPositionLimit(statisticsAdBean2, positionConfig);
            adBean.setAdBean(statisticsAdBean2);
            // A separate bean is used for the config-result report, whose start is the config
            // request timestamp held in the record.
            StatisticsAdBean statisticsAdBeanOtsVersion = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfig);
            StatisticsAdBean statisticsAdBeanOts;
            statisticsAdBeanOts = statisticsAdBeanOtsVersion;
            AdStatReporter.applyPositionLimit(statisticsAdBeanOts, positionConfig);
            statisticsAdBeanOts.setSessionId(sessionId);
            statisticsAdBeanOts.setTargetAdWorkerHashCode(interstitialAdWorker.hashCode());
            statisticsAdBeanOts.setAdPosId(interstitialAdWorker.adPositionID);
            statisticsAdBeanOts.setStartRequestTime(startRequestTimeStamp);
            if (interstitialAdWorker.isFillHighEcpmMode()) {
                statisticsAdBeanOts.setStgType(StringDecoder.decode(""));
            } else if (interstitialAdWorker.isFillHighEcpmPoolMode()) {
                statisticsAdBeanOts.setStgType(StringDecoder.decode(""));
            } else if (interstitialAdWorker.isFillBottomAdPoolMode()) {
                statisticsAdBeanOts.setStgType(StringDecoder.decode(""));
            } else if(interstitialAdWorker.isStartPreLoadMode()){
                //启动预请求
                statisticsAdBeanOts.setStgType(StringDecoder.decode(""));
            } else if(interstitialAdWorker.isPreloadAfterImpressionMode()){
                //广告曝光后预加载
                statisticsAdBeanOts.setStgType(StringDecoder.decode(""));
            } else {
                statisticsAdBeanOts.setStgType(positionConfig.isConfigFromCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            statisticsAdBeanOts.setUseLocalStg(positionConfig.isConfigFromCache());
            statisticsAdBeanOts.setFetchLocalStgReason(positionConfig.getUseLocalStgReason());
            if(interstitialAdWorker.isFillHighEcpmPoolMode()) {
                statisticsAdBeanOts.setFinishRequestTime(interstitialAdWorker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            }else{
                statisticsAdBeanOts.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            statisticsAdBeanOts.setConfigResultCode(0);
            statisticsAdBeanOts.setStratifyBestWaiting(stratifyBestWaiting);
            statisticsAdBeanOts.setLoadMode(interstitialAdWorker.getLoadMode());
            if (interstitialAdWorker.params != null) {
                statisticsAdBeanOts.setEventDataJsonObject(interstitialAdWorker.params.getEventDataJsonObject());
            }
            AdStatReporter.reportConfigResult(statisticsAdBeanOts);

            interstitialAdWorker.appendDebugMessage(StringDecoder.decode("") + interstitialAdWorker.adProductID);
            interstitialAdWorker.appendDebugMessage(StringDecoder.decode("") + interstitialAdWorker.adPositionID);
            interstitialAdWorker.appendDebugMessage(StringDecoder.decode("") + positionConfig.getCpAdPosId());
            interstitialAdWorker.appendDebugMessage(StringDecoder.decode("") + positionConfig.getVAdPosId());
            interstitialAdWorker.appendDebugMessage(StringDecoder.decode("") + positionConfig.getAdPosName());
            interstitialAdWorker.appendDebugMessage(StringDecoder.decode("") + positionConfig.getStgId());

            // Builds the chain, destroying any previous one; the chain stays null when the config
            // has neither an ad config nor a bid strategy.
            interstitialAdWorker.build(sessionId, positionConfig);


            // Without a chain the load fails on the UI thread; a high-ECPM fill still uploads its
            // unit result first.
            if (interstitialAdWorker.adLoaderStratifyGroup == null) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAdWorker.isFillHighEcpmMode()) {
                            // 分层为空时也要上报请求结果
                            interstitialAdWorker.uploadAdUnitRequestEvent(sessionId);
                        }
                        if (interstitialAdWorker.listener != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(StringDecoder.decode(""));
                            AdStringUtils.append(builder, interstitialAdWorker.adProductID, "");
                            interstitialAdWorker.listener.onAdFailed(builder.append(interstitialAdWorker.adPositionID)
                                    .append(StringDecoder.decode(""))
                                    .toString());
                        }
                    }
                });
                return;
            }
            interstitialAdWorker.initUnitRequestType(sessionId);

            // Cleared before starting, so the timeout can fire if no callback follows.
            interstitialAdWorker.hasDealCallBack = false;
            interstitialAdWorker.adLoaderStratifyGroup.startLoad();
            //设置最大超时时长，超时后兜底回调加载结果
            int layerCount = interstitialAdWorker.getAdLoaderStratifyGroupCount();
            interstitialAdWorker.maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
            interstitialAdWorker.maxWaitingTimeTriggerHandler.postDelayed(interstitialAdWorker::maxWaitingTimeTrigger,
                    interstitialAdWorker.adLoaderStratifyGroup.getStartTime() * layerCount);
        }

        @Override
        public void onFailed(int code, String message) {
            final AdWorker interstitialAdWorker = this.interstitialAdWorker;
            if (interstitialAdWorker == null || interstitialAdWorker.isDestroy()) {
                return;
            }

            AdStatisticsRecord unitRequestBean = interstitialAdWorker.getCurrentAdWorkerStatisticsAdBean(sessionId);


            // The start time comes from the record timestamp set before the config request, or
            // from the supplied start time in pool fills.
            long startRequestTimeStamp = unitRequestBean.getTimestamp();

            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.setTargetAdWorkerHashCode(interstitialAdWorker.hashCode());
            statisticsAdBean.setSessionId(sessionId);
            statisticsAdBean.setAdPosId(interstitialAdWorker.adPositionID);
            statisticsAdBean.setStartRequestTime(startRequestTimeStamp);
            if(interstitialAdWorker.isFillHighEcpmPoolMode()) {
                statisticsAdBean.setFinishRequestTime(interstitialAdWorker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            }else{
                statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }

            if (interstitialAdWorker.isFillHighEcpmMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (interstitialAdWorker.isFillHighEcpmPoolMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if (interstitialAdWorker.isFillBottomAdPoolMode()) {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if(interstitialAdWorker.isStartPreLoadMode()){
                //启动预请求
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else if(interstitialAdWorker.isPreloadAfterImpressionMode()){
                //广告曝光后预加载
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            } else {
                statisticsAdBean.setStgType(StringDecoder.decode(""));
            }
            statisticsAdBean.setConfigResultCode(code);
            statisticsAdBean.setConfigResultMessage(message);
            statisticsAdBean.setLoadMode(interstitialAdWorker.getLoadMode());
            if (interstitialAdWorker.params != null) {
                statisticsAdBean.setEventDataJsonObject(interstitialAdWorker.params.getEventDataJsonObject());
            }

            AdStatReporter.reportConfigResult(statisticsAdBean);
            StatisticsManager.getInstance(interstitialAdWorker.mContext)
                    .reportAdEvent(3, interstitialAdWorker.adPositionID, "", "", message);

            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    interstitialAdWorker.appendDebugMessage(message);
                    if (interstitialAdWorker.listener != null) {
                        interstitialAdWorker.listener.onAdFailed(message);
                    }
                }
            });
        }
    }
}
