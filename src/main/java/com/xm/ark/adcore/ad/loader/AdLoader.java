/*
 * Drives one ad-network request inside a linked chain of loaders and records statistics for every
 * step from request to show. The constructor copies a position config item into fields and builds
 * the `StatisticsAdBean` that every later report reuses. `load()` arms a main-thread timeout, lets
 * `EventDispatcher` veto the request, initializes the `AdSource` once and hands off to the
 * subclass's `loadAfterInit()`. Network callbacks pass through the inner `AdListenerBridge`, which
 * records statistics before forwarding them to the caller's listener. A success posts this loader
 * to its parent stratify group, while a failure, veto or timeout goes through `loadNext()`. The
 * `mode` and `loadingStatus` bitmasks track cache-pool membership and S2S bidding progress, and
 * `toCache()`/`toEntity()` detach and reattach the request-scoped references.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$Operate;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdViewController;
import com.xm.ark.adcore.ad.data.AdLabelWeight;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.ExtendedCacheOperate;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager2;
import com.xm.ark.adcore.ad.loader.cache.SimpleCacheOperate;
import com.xm.ark.adcore.ad.loader.cache.StatisticsCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.AdPriceManager;
import com.xm.ark.adcore.ad.loader.manager.AdTrackingDispatcher;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.ExtraRewardParamCreator;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.bean.AdCoreBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AdLoaderHub;
import unnamed.AdStatReporter;
import unnamed.AdStatisticsRecord;
import unnamed.AdStringUtils;
import unnamed.AdSwitch;
import unnamed.ChannelState;
import unnamed.EventDispatcher;
import unnamed.InstallTracker;

public abstract class AdLoader extends LifeCycleLoader {
    /**
     * Bit flags ORed into `loadingStatus` by `addLoadMode` and tested by `hasLoadMode`. The values
     * 2, 4, 8, 16 and 32 each take one bit, so they combine without clashing with `STATUS_NONE`
     * (1), the starting value.
     */
    protected static final int BIDDING_STATUS_LOSS = 8;
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 2;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 32;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 16;
    protected static final int BIDDING_STATUS_SUCCESS = 4;
    private static final int ERROR_THRESHOLD = 1;
    /**
     * Result codes placed in `ErrorInfo` or in load-fail messages. `show()` reports
     * `FAILED_AD_HAS_SHOW` both for a repeated show and for a loader that never loaded. The load
     * timeout picks `GDT_S2S_GET_SERVER_TIMEOUT` for S2S bidding and
     * `FAILED_AD_SOURCE_LOADING_TIMEOUT` otherwise. `getCodeMsgFromMessage` falls back to
     * `FAILED_DEFAULT` when no code can be parsed.
     */
    public static final int FAILED_AD_HAS_SHOW = 503;
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    public static final int FAILED_DEFAULT = -500;
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    public static final int FAILED_NOT_SOURCE_SDK = 502;
    public static final int FAIL_ALL_AD_LOAD_FAIL = 509;
    public static final int GDT_S2S_BIDDING_FAILED = 505;
    public static final int GDT_S2S_GET_SERVER_FAILED = 510;
    public static final int GDT_S2S_GET_SERVER_PRICE_FAILED = 512;
    public static final int GDT_S2S_GET_SERVER_TIMEOUT = 511;
    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    /**
     * 是否往加载成功的广告共享池缓存的加载模式(ADCODE的共享池)
     */
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 16;
    /**
     * 凑单广告池的预缓存加载模式
     */
    private static final int MODE_BOTTOM_AD_POOL_CACHE = 32;
    /**
     * 预缓存加载模式
     */
    private static final int MODE_CACHE = 2;
    /**
     * 高价广告池的预缓存加载模式
     */
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 8;
    /**
     * 子类默认拥有的模式
     */
    private static final int MODE_NORMAL = 1;
    /**
     * Bit 4 of `mode`, set by `setVADPosIdRequest`. `toEntity` rebinds context and listener only
     * when this bit or `MODE_CACHE` is present, and `checkPushCache` uses it to preload the parent
     * group after a show.
     */
    private static final int MODE_VAD_POS_ID_REQUEST = 4;
    /**
     * Compared against `configItem.getProperty()`. Either value makes
     * `isBiddingMode`/`isMultilevelMode` true and makes `getEcpmByProperty` return the live bid
     * price instead of the configured third-party ecpm.
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;
    public static final int SCENEAD_AD_CONTAINER_ERROR = 601;
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    /**
     * Initial value of `loadingStatus` before any bidding bit is added.
     */
    protected static final int STATUS_NONE = 1;
    public static int debugTimeout;
    private long adLoadedTakeTime;
    /**
     * Boolean mirrors of the `BIDDING_STATUS_S2S_GET_PRICE_SUCCESS` and
     * `BIDDING_STATUS_S2S_HAS_LOAD_NO_AD` bits. They are set alongside the bits, but only set to
     * true, never cleared, in the shown code.
     */
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    /**
     * Incremented by `addCacheQuoteCount` and decremented with a floor of zero by
     * `subCacheQuoteCount`. After a show from the adcode share pool, `checkPushCache` triggers a
     * preload only when this is above 1.
     */
    private int cacheQuoteCount;
    protected long cacheTime;
    protected Double curADSourceEcpmPrice;
    protected int ecpmIndex;
    /**
     * One-shot guard so `loadNext()` notifies the parent group at most once per loader.
     */
    private boolean hadCallLoadNext;
    /**
     * One-shot guard for `showFailStat`. It is set before the worker and source checks, so even an
     * early-returning call consumes it.
     */
    private boolean hadShowFailStat;
    protected boolean hasCallBackADLoadORADFailed;
    /**
     * One-shot guard so `loadFailStat` reports a load failure at most once.
     */
    private boolean hasCallLoadFailStat;
    /**
     * 是否已经转交展示
     */
    private boolean hasTransferShow;
    private int impressionOrder;
    /**
     * Set by the timeout posted in `load()`. Afterwards `loadNext`, `loadFailStat`, `showFailStat`
     * and the bridge's `onAdFailed`/`onAdLoaded` all return early, so a late network result cannot
     * affect a chain that has already moved on.
     */
    protected boolean isTimeOut;
    private boolean isWriteLog;
    /**
     * Set only by the bridge's `onAdLoaded`. `show()` refuses to display without it, and
     * `getSucceedLoaderInner` searches the chain for it.
     */
    protected boolean loadSucceed;
    /**
     * Zero-based position of this loader among its competitors. The transparent statistics report
     * it plus one.
     */
    private int mCurrentIndex;
    protected boolean mHasLoadResult;
    /**
     * Marks that the request has ended, whether by success, `loadNext()` or a channel timeout.
     */
    protected boolean mIsClick;
    protected boolean mIsClose;
    /**
     * 是否触发展示事件
     */
    protected boolean mIsNotifyShowEvent;
    protected NativeInteractionDialog mNativeInteractionDialog;
    protected SceneAdRequest mSceneAdRequest;
    /**
     * Worker that requested this loader, set through `setTargetWorker`. Many statistics are
     * reported only when it is non-null.
     */
    @Nullable
    private AdWorker mTargetWorker;
    /**
     * Lazily loaded registry entry shared by `getThridPartAdSdkVc` and `getThridPartAdSdkVn`, so
     * the lookup runs at most once when neither call finds a version on the source.
     */
    private AdVersionRegistry.VersionInfo mVersionInfo;
    public NativeAd<?> nativeAdData;
    /**
     * 是否需要记录展示广告次数
     */
    private boolean needRecordShowCount;
    /**
     * Successor in the loader chain. `destroy()` cascades along it, and the succeed-loader
     * searches walk it recursively.
     */
    private AdLoader nextLoader;
    /**
     * Group that owns this loader. `loadNext()` and `onAdLoaded` post results to it, and
     * `toCache()` clears it.
     */
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;
    private boolean parentHasProcess;
    private AdLoader preLoader;
    protected int randomCsjSeqId;
    /**
     * Request-scoped session id supplied from outside through `setSessionId`. It differs from
     * `mSessionId`, which this loader creates for itself.
     */
    private String sessionId;
    /**
     * Worker that pulled this loader out of a cache, set by `toEntity`. Statistics prefer it over
     * `mTargetWorker` when both exist.
     */
    private AdWorker showCacheAdWorker;
    protected String targetCSJPrimeId;
    /**
     * Replaced in `setParentAdLoaderStratifyGroup` with the group's log prefix followed by the
     * source type.
     */
    public String AD_LOG_TAG = StringDecoder.decode("");
    /**
     * Counts `load()` calls that reached the network request. Once it is 1, a further `load()`
     * fails forward instead of requesting again.
     */
    private volatile int tryLoadCount = 0;
    /**
     * Bitmask of `MODE_*` flags. `hasMode` requires every bit of its argument to be set.
     */
    private int mode = 0;
    /**
     * Style override for the current `show()` call. A value of -1 means no override.
     */
    private int mSpecifyAdStyle = -1;
    private int cacheExpireTime = 30;
    /**
     * Atomic so that `destroy()` cascades to `nextLoader` only on the first call for this loader.
     */
    protected AtomicBoolean isDestroy = new AtomicBoolean(false);
    /**
     * Bitmask of `BIDDING_STATUS_*` flags, starting at `STATUS_NONE`. `getLoadMode` exposes it in
     * binary.
     */
    protected int loadingStatus = STATUS_NONE;
    protected Application application;
    protected Context context;
    private AdSource source;
    protected int adType;
    public IAdListener adListener;
    protected AdWorkerParams params;
    protected String productADId;
    /**
     * 业务加载广告时，传入的广告位id
     */
    protected String sceneAdId;
    protected String vAdPosId;
    /**
     * 第三方广告样式
     */
    protected int adStyle;
    private int errorClickRate;
    private int maxCountDownTime;
    protected String positionId;
    /**
     * Delay in milliseconds that `load()` and `startCountTime()` pass to `Handler.postDelayed` for
     * the load timeout.
     */
    @Keep
    protected long bestWaiting;
    protected boolean isAutoStrategy;
    protected int positionType;
    private final String recordShowCountKey;
    protected final int property;
    /**
     * 是否缓存广告
     */
    protected boolean enablePutSharePool;
    protected final String ip;
    protected String portionId;
    protected String portionId2;
    private long mRequestConfigTimeCost;
    /**
     * The configured third-party ecpm multiplied by 100000 in the constructor. For example, 1.5
     * becomes 150000.0. Only this scaled value goes to `reportAdOperate`.
     */
    private Double mEcpmPrice;
    /**
     * Random UUID that ties together the request, fill, show and click operate reports of this one
     * loader.
     */
    private String mCsjCallbackId;
    /**
     * The configured third-party ecpm, which falls back to the reveal ecpm when it is zero or
     * absent. `getEcpm` and `getEcpmByProperty` use it until a live price is set.
     */
    protected Double thirdEcpm;
    private int priorityS;
    private int weightL;
    /**
     * Bound to the main looper, so both the timeout in `load()` and the task posted by
     * `startCountTime()` run on the UI thread whatever thread started the load.
     */
    private final Handler timeOutHandler;
    /**
     * Per-loader session id from `AdStatReporter.createSessionId()`. It is stored in the
     * statistics bean and used as the `StatisticsCache` key when shown.
     */
    private String mSessionId;
    protected StatisticsAdBean mStatisticsAdBean;
    /**
     * Label/weight record handed out by `getAdInfo()`. Its active flag is switched by the
     * stimulate callbacks and starts false for position type 6.
     */
    private AdLabelWeight mAdInfo;
    protected final int mutedConfig;
    private final boolean enableShakeViewNRender;
    protected ChannelState channelState;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.application = AdSdk.getAppContext();
        this.context = context;
        this.source = source;
        this.adType = configItem.getAdType();
        // Wrapping the caller's listener lets every network callback record statistics first.
        // `destroy`/`disconnect` only null the wrapped listener, so the bridge itself stays in
        // place.
        this.adListener = new AdListenerBridge(adListener);
        this.params = params;
        this.productADId = configItem.getAdProductID();
        this.sceneAdId = sceneAdId;
        this.vAdPosId = configItem.getVAdPosId();
        this.adStyle = configItem.getAdStyle();
        this.errorClickRate = configItem.getErrorClickRate();
        this.maxCountDownTime = configItem.getScreenAdCountDown();
        this.positionId = configItem.getAdId();
        this.bestWaiting = configItem.getBestWaiting();
        this.isAutoStrategy = configItem.getAutoStrategyType() == 2;
        this.positionType = configItem.getAdPositionType();
        this.recordShowCountKey = configItem.getRecordShowCountKey();
        this.property = configItem.getProperty();
        this.enablePutSharePool = configItem.isOpenShare();
        this.ip = configItem.getIp();
        // `getConfigAdIds` always returns at least two elements, so reading index 1 is safe. An id
        // without the separator yields {id, ""}.
        String[] adIds = getConfigAdIds(configItem.getAdId());
        this.portionId = adIds[0];
        this.portionId2 = adIds[1];
        this.mRequestConfigTimeCost = 0;
        // Null third-party ecpm counts as 0 before scaling.
        this.mEcpmPrice = configItem.getThirdEcpm() != null ? configItem.getThirdEcpm() : 0;
        this.mEcpmPrice *= 100000D;
        this.mCsjCallbackId = UUID.randomUUID().toString();
        // Reveal ecpm is used only when the third-party ecpm is 0 or missing. For example, a null
        // third-party ecpm with reveal ecpm 2.0 gives `thirdEcpm` 2.0.
        this.thirdEcpm = configItem.getThirdEcpm() == null ? 0 : configItem.getThirdEcpm();
        if (this.thirdEcpm == 0D) {
            this.thirdEcpm = configItem.getRevealEcpm();
        }
        this.priorityS = configItem.getPriorityS();
        this.weightL = configItem.getWeightL();
        // Posting from this main-looper handler keeps the timeout on the UI thread, where the
        // bridge callbacks also mostly arrive.
        this.timeOutHandler = new Handler(Looper.getMainLooper());
        // Throws when the source type resolves to `OTHER`, so such a loader never finishes
        // construction.
        assertAdSourceType();
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setPositionId(productADId);
        statisticsAdBean.setAdPosId(this.sceneAdId);
        statisticsAdBean.setOpenShare(this.enablePutSharePool);
        statisticsAdBean.setSingleAdOpenShare(this.enablePutSharePool);
        statisticsAdBean.setAdPosDbId(configItem.getCpAdPosId());
        statisticsAdBean.setvAdPosId(configItem.getVAdPosId());
        statisticsAdBean.setvAdPosName(configItem.getVadPosName());
        statisticsAdBean.setAdPosName(configItem.getAdPosName());
        statisticsAdBean.setAdPositionType(configItem.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(configItem.getAdPositionTypeName());
        statisticsAdBean.setSourceId(source.getSourceType());
        statisticsAdBean.setPlacementId(this.positionId);
        statisticsAdBean.setMediation(StringDecoder.decode(""));
        statisticsAdBean.setMediationId(this.sceneAdId);
        // A priority of 0 is reported as a fixed label rather than the text "0".
        statisticsAdBean.setPriority(this.priorityS == 0 ? StringDecoder.decode("") : String.valueOf(this.priorityS));
        statisticsAdBean.setWeight(configItem.getWeightL());
        statisticsAdBean.setAdType(this.adType);
        // Styles of 0 or below are reported as an empty string. `fixCacheAdStyle` may replace the
        // value later.
        statisticsAdBean.setAdStyle(this.adStyle > 0 ? String.valueOf(this.adStyle) : "");
        statisticsAdBean.setAdMode(StringDecoder.decode(TextUtils.equals(source.getRealSourceType(), StringDecoder.decode("")) ? "" : ""));
        double price = configItem.getThirdEcpm() != null ? configItem.getThirdEcpm() : 0;
        statisticsAdBean.setAdEcpm(price);
        // For bidding and multilevel positions the reveal price starts as the raw configured ecpm,
        // which `setCurADSourceEcpmPrice` overwrites once a bid price is known. Other positions
        // report `thirdEcpm` after its reveal-ecpm fallback.
        if (PROPERTY_IS_BIDDING_MODE == this.property || PROPERTY_IS_MULTILEVEL_MODE == this.property) {
            statisticsAdBean.setAdEcpmReveal(price);
        } else {//非竞价位,埋点中 report_price为返回的第三方ecpm
            statisticsAdBean.setAdEcpmReveal(this.thirdEcpm);
        }
        statisticsAdBean.setStgType(StringDecoder.decode(""));
        statisticsAdBean.setStgId(configItem.getStgId());
        statisticsAdBean.setStgName(configItem.getStgName());
        statisticsAdBean.setCrowdId(configItem.getCrowdId());
        statisticsAdBean.setAdModule(configItem.getModuleId());
        statisticsAdBean.setAdModuleName(configItem.getModuleName());
        statisticsAdBean.setAdStyleName(configItem.getAdTypeName());
        statisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        statisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());
        statisticsAdBean.setEcpmLimit(configItem.getEcpmLimit());
        statisticsAdBean.setShowLimit(configItem.getMaxShowCount());
        statisticsAdBean.setAutoStrategyVersion(configItem.getAutoStrategyId());
        statisticsAdBean.setAutoStrategyType(configItem.getAutoStrategyType());
        if (params != null) {
            statisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
        }
        this.mSessionId = AdStatReporter.createSessionId();
        statisticsAdBean.setSourceSessionId(this.mSessionId);
        // The S2S decision for one specific real source type comes from the global bid type (1
        // means S2S), while other sources ask `isBiddingModeS2s()`. An S2S source gets one of two
        // labels depending on whether frequency is enabled and the subclass supports C2S, and a
        // non-S2S source gets a third.
        if (isBiddingMode() || isMultilevelMode()) {
            boolean biddingModeS2s = StringDecoder.decode("").equals(source.getRealSourceType()) ? 1 == AdConfigManager.getInstance().getBidType() : isBiddingModeS2s();
            if (biddingModeS2s) {
                boolean configC2s = AdConfigManager.getInstance().isFrequencyEnabled();
                StringDecoder.decode("");
                if (configC2s && isSupportC2s()) {
                    statisticsAdBean.setBidType(StringDecoder.decode(""));
                } else {
                    statisticsAdBean.setBidType(StringDecoder.decode(""));
                }
            } else {
                statisticsAdBean.setBidType(StringDecoder.decode(""));
            }
        }
        this.mStatisticsAdBean = statisticsAdBean;
        this.mAdInfo = new AdLabelWeight();
        mAdInfo.setLabel(source.getSourceType());
        mAdInfo.setWeight(thirdEcpm);
        configItem.getStgId();
        // Position type 6 starts with an inactive ad info. `onStimulateSuccess` re-activates it.
        if (positionType == 6) {
            mAdInfo.setActive(false);
        }
        this.mutedConfig = configItem.getMuted();
        this.enableShakeViewNRender = configItem.isShakeStatus();
        this.channelState = new ChannelState();
    }

    /**
     * Copies an auto-strategy price quote into the statistics bean and forces strategy type 2.
     * `bidSourceId` wins over `sourceId` when non-empty. Bid level/range are filled only when a
     * strategy table exists, and the wtf fields only when `baseStrategyDetail` is given, which
     * `fixBidAutoStatistics` never does.
     */
    void appendAutoStrategyStatistics(AdPriceManager.PriceInfo newVersionPriceInfo, @Nullable AutoStrategyConfig.StrategyDetail baseStrategyDetail) {
        mStatisticsAdBean.setBidSourceId(!TextUtils.isEmpty(newVersionPriceInfo.bidSourceId) ? newVersionPriceInfo.bidSourceId : newVersionPriceInfo.sourceId);
        mStatisticsAdBean.setBidPrice(newVersionPriceInfo.bidPrice);
        mStatisticsAdBean.setAutoStrategyVersion(newVersionPriceInfo.autoStrategyVersion);
        mStatisticsAdBean.setAutoStrategyType(2);
        if (newVersionPriceInfo.strategyTable != null) {
            mStatisticsAdBean.setBidLevel(newVersionPriceInfo.strategyTable.getAbscissa());
            mStatisticsAdBean.setBidRange(newVersionPriceInfo.strategyTable.getBidPriceLow(), newVersionPriceInfo.strategyTable.getBidPriceHigh());
        }
        if (baseStrategyDetail != null) {
            mStatisticsAdBean.setWtfLevel(baseStrategyDetail.getOrdinate());
            mStatisticsAdBean.setWtfRange(baseStrategyDetail.getEcpmGapLow(), baseStrategyDetail.getEcpmGapHigh());
        }
    }

    /**
     * ORs bits into `loadingStatus`. Pair it with `removeLoadMode` when one state replaces
     * another, as `loadNext` and `onAdLoaded` do for the S2S ad/no-ad bits.
     */
    protected void addLoadMode(int loadMode) {
        loadingStatus |= loadMode;
    }

    private void addMode(int mode) {
        this.mode |= mode;
    }

    /**
     * 断言广告源类型
     */
    private void assertAdSourceType() {
        // The subclass's declared type wins, and the mapper is consulted only when the subclass
        // returns null.
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeMapper.resolveSourceType(this);
        }

        if (adSourceType == AdSourceType.OTHER) {
            StringDecoder.decode("");
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * 创建并初始化广告平台sdk
     */
    private void checkAndInit() {
        // Falls back to the SDK application context when `context` has already been cleared by
        // `destroy()` or `toCache()`.
        Context ctx = context != null ? context.getApplicationContext() : AdSdk.getAppContext();
        // Double-checked initialization: the readiness test outside the lock skips locking once
        // the source is ready, and the test inside the lock stops a second thread from
        // initializing again.
        if (null == source || source.isReady()) return;
        // Locks on the object returned by `getSourceType()`, so only loaders that receive that
        // same instance wait for each other.
        synchronized (source.getSourceType()) {
            if (source.isReady()) return;

            StringDecoder.decode("");
            source.getSourceType();
            StringDecoder.decode("");
            source.init(ctx, AdSdk.getSceneAdParams());
            StringDecoder.decode("");
            source.getSourceType();
            StringDecoder.decode("");
        }
    }

    /**
     * show完成后预缓存查询
     *
     * @param cacheKey
     */
    private void checkPushCache(String cacheKey) {
        // After a show, decides which cache to refill. A bottom-pool loader asks for the high-ecpm
        // pool, and a high-ecpm-pool loader re-checks its own cache key. Any other loader inspects
        // the share pools of its worker and may preload the parent group. Whenever no earlier
        // branch returns and a worker exists, the method ends by asking `AdPreLoader` for
        // high-ecpm ads from the cache.
        StringDecoder.decode("");
        if (isBottomAdPoolCache()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            AdLoadManager.getInstance().requestHighEcpmPool();
            return;
        }

        if (isHighEcpmPoolCache()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Only when the high-ecpm cache no longer holds a loader under this key is a check
            // task queued on the `HighEcpmPositionLoader` executor.
            boolean isExist = ((AdLoaderCache) AdCacheManager.getCoreSettings()).hasLoader(cacheKey);
            if (!isExist) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                HighEcpmPositionLoader highEcpmPositionLoader = HighEcpmPositionLoader.getInstance();
                StringDecoder.decode("");
                highEcpmPositionLoader.execute(new HighEcpmCheckTask(highEcpmPositionLoader, cacheKey));
            }
            return;
        }
        StringDecoder.decode("");
        AdWorker worker;
        // The worker that served a cached show takes priority over the original requester.
        if (getShowCacheAdWorker() != null) {
            worker = getShowCacheAdWorker();
        } else {
            worker = getTargetWorker();
        }

        if (null != worker) {
            SimpleCacheOperate statsManager = AdCacheManager.getStatsManager();
            // A loader still cached under the worker's normal key means the cache is already
            // stocked, so the preload checks below are skipped.
            AdLoader preloader = ((SharePoolCache) statsManager).getLoader(worker.getNormalCacheKey());
            StringDecoder.decode("");
            if (preloader == null) {
                ExtendedCacheOperate sharePoolCacheOperate = AdCacheManager.getPoolManager();
                boolean hasCacheWorker = ((AdCacheManager2) sharePoolCacheOperate).hasCachedWorker(
                        worker.getNormalCacheKey(), worker.getAdCodeSharePoolCacheKey()
                );

                // Passes true to `preloadCache` when neither the normal nor the adcode share-pool
                // key has a cached worker.
                if (!hasCacheWorker) {
                    StringDecoder.decode("");
                    AdPreLoader.getInstance().preloadCache(parentAdLoaderStratifyGroup, true);
                } else {
                    StringDecoder.decode("");
                }

                //只有adcode共享池open的时候检索adcode共享池是否缓存
                if (isAdCodeSharePoolCache()) {
                    StringDecoder.decode("");
                    boolean hasLoader = ((AdCacheManager2) AdCacheManager.getPoolManager()).canLoad(
                            worker.getAdCodeSharePoolCacheKey(), sceneAdId, vAdPosId);
                    StringDecoder.decode("");
                    if (!hasLoader) {
                        StringDecoder.decode("");
                        isCache();
                        if (isCache()) {
                            // A pool loader reused more than once (quote count 2 or more) refills
                            // through the requesting worker's own group when a worker exists, else
                            // through the parent group, and skips the final high-ecpm step.
                            if (cacheQuoteCount > 1) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                if (cacheQuoteCount > 1) {
                                    StringDecoder.decode("");
                                }
                                if (getTargetWorker() != null) {
                                    AdPreLoader.getInstance().preloadCache(getTargetWorker().getAdLoaderStratifyGroup(), false);
                                } else {
                                    AdPreLoader.getInstance().preloadCache(parentAdLoaderStratifyGroup, false);
                                }
                                return;
                            }
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                        }
                    } else {
                        StringDecoder.decode("");
                    }
                } else if (isVADPosIdRequest()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    AdPreLoader.getInstance().preloadCache(parentAdLoaderStratifyGroup, false);
                    return;
                }
            } else {
                StringDecoder.decode("");
            }
        }

        // Reached for normal loaders and for pool loaders that did not return early above.
        if (worker != null) {
            StringDecoder.decode("");
            AdPreLoader.getInstance().loadHighEcpmFromCache(worker);
        }
    }

    /**
     * Hook for subclasses that can expose advertiser details. The base class has none.
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * Hook called by `onAdLoaded` just before the native ad fields are merged into the statistics.
     */
    protected void setAdvertisersEvent() {

    }

    /**
     * Reports one video lifecycle event together with the transparent statistics. Exceptions are
     * printed and swallowed so a reporting error never breaks the forwarded callback.
     */
    private void doVideoAdStatistics(String event) {
        if (getSource() == null) {
            return;
        }
        try {
            HashMap<String, Object> extra = new HashMap<>();
            extra.put(StringDecoder.decode(""), event);
            Map<String, Object> statistics = getTransparentStatistics();
            if (statistics != null) {
                extra.putAll(statistics);
            }
            StatisticsManager.getInstance(application)
                    .reportAdCallback(sceneAdId, getSource().getSourceType(), positionId, adStyle, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充真实的埋点数据
     */
    private void fillRealStatistics() {
        // Rebinds statistics to the worker that actually shows the ad: a cache worker's params and
        // load mode replace this loader's, otherwise the target worker's params are used. The
        // bean's ad position id is overwritten with the worker's position, while the old value is
        // kept as fill adpos.
        AdWorker worker = null;
        if (getShowCacheAdWorker() != null) {
            worker = getShowCacheAdWorker();
            if (worker.getParams() != null) {
                this.params = worker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            mStatisticsAdBean.setLoadMode(worker.getLoadMode());
        } else if (getTargetWorker() != null) {
            worker = getTargetWorker();
            if (worker.getParams() != null) {
                this.params = worker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
        }
        String vAdId = worker != null ? worker.getVAdPosId() : null;
        String realAdId = worker != null ? worker.getPosition() : null;
        StringDecoder.decode("");
        mStatisticsAdBean.getReqSessionId();
        String fillAdpos = mStatisticsAdBean.getAdPosId();
        // The name, VAD and db fields and the fill type are set only when a config exists for the
        // real position.
        PositionConfigBean realPosition = AdConfigCache.getPositionConfig(realAdId);
        mStatisticsAdBean.setAdPosId(realAdId);
        if (realPosition != null) {
            mStatisticsAdBean.setAdPosName(realPosition.getAdPosName());
            mStatisticsAdBean.setvAdPosId(realPosition.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(realPosition.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(realPosition.getVadPosName());
            mStatisticsAdBean.setFillAdpos(fillAdpos);
            //3-高价缓存池，4-底仓广告池
            if (isAdCodeSharePoolCache()) {
                // Adcode share-pool fill type: 0 when the requesting id equals the real position.
                // Otherwise it is 1 when this loader's VAD id is non-empty and equals the
                // worker's, else 2. For example, scene "A", real "B", both VAD ids "V" gives 1.
                int fillType = sceneAdId.equals(realAdId) ? 0
                        : (TextUtils.isEmpty(vAdPosId) || !vAdPosId.equals(vAdId) ? 2 : 1);
                mStatisticsAdBean.setFillType(fillType);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else if (isBottomAdPoolCache()) {
                mStatisticsAdBean.setFillType(4);
            } else if (!TextUtils.isEmpty(vAdPosId) && sceneAdId.equals(realAdId)) {
                mStatisticsAdBean.setFillType(0);
            } else {
                mStatisticsAdBean.setFillType(1);
            }
        }
        // Runs last so the real position's style overrides whatever the constructor recorded.
        fixCacheAdStyle();
    }

    /**
     * 预加载的广告的样式是真实广告位的广告样式
     */
    private void fixCacheAdStyle() {
        // Only a cache-serving worker changes the style, using the first ad config's style or else
        // the first bid config's. `show()` reads `originAdStyle` after this runs, so the override
        // survives the restore at the end of `show()`.
        int realAdStyle = -1;
        AdWorker worker = null;
        if (getShowCacheAdWorker() != null) {
            worker = getShowCacheAdWorker();
        }
        if (worker != null) {
            PositionConfigBean config = AdConfigCache.getPositionConfig(worker.getPosition());
            if (config != null) {
                if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
                    realAdStyle = config.getAdConfig().get(0).getAdStyle();
                } else if (config.getBidConfigs() != null && config.getBidConfigs().size() > 0) {
                    realAdStyle = config.getBidConfigs().get(0).getAdStyle();
                }
            }
        }
        if (realAdStyle > 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mStatisticsAdBean.setAdStyle(String.valueOf(realAdStyle));
            adStyle = realAdStyle;
        }
    }

    /**
     * 获取adSourceType,getAdSourceType为null时按当前loader推断
     */
    private AdSourceType getAdSourceTypeSafe() {
        // Same resolution as `assertAdSourceType` but without the `OTHER` check, for use in
        // statistics.
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeMapper.resolveSourceType(this);
        }
        return adSourceType;
    }

    /**
     * 从errorMessage尝试解析出对应的错误码
     *
     * @param message 错误信息
     * @return Pair first表示code，second表示错误信息
     */
    private Pair<Integer, String> getCodeMsgFromMessage(String message) {
        // Splits a failure message into a code and a message at a separator. A leading separator
        // sets `hasNegativeSign`, strips every leading copy and prefixes the code text. The code
        // comes from the text before the next separator and the message from the text after it, or
        // the whole remainder becomes the code when no separator remains. A null or empty message,
        // or unparsable code text, yields `FAILED_DEFAULT` with an empty message.
        boolean hasNegativeSign = false;
        int code = FAILED_DEFAULT;
        String msg = "";
        if (!TextUtils.isEmpty(message)) {
            int pos = message.indexOf(StringDecoder.decode(""));
            hasNegativeSign = pos == 0;
            while (pos == 0) {
                message = message.replaceFirst(StringDecoder.decode(""), "");
                pos = message.indexOf(StringDecoder.decode(""));
            }
            String codeStr;
            if (pos >= 0) {
                codeStr = hasNegativeSign ? StringDecoder.decode("") : "";
                codeStr += message.substring(0, pos);
                // Skips exactly one character after the separator position.
                msg = message.substring(pos + 1);
            } else {
                codeStr = AdStringUtils.concat(hasNegativeSign ? StringDecoder.decode("") : "", new StringBuilder(), message);
            }
            try {
                code = Integer.parseInt(codeStr);
            } catch (Exception e) {
            }
        }
        return new Pair<>(code, msg);
    }

    /**
     * 如果是debug模式添加展示延迟
     */
    private long getDebugDelay() {
        // Returns 4980 ms when the SDK is in debug mode and 0 otherwise.
        boolean debug = AdSdk.isDebug();
        long delay = 0;
        if (debug) {
            delay = 4980;
        }
        return delay;
    }

    /**
     * @return 获取广告源平台额外需要上报的参数
     */
    private Map<String, String> getExtraInfos() {
        // Contains only the app name and developer name that are non-empty. `renderNativeView`
        // passes the map to a `BaseNativeAdRender`.
        Map<String, String> extraInfos = new HashMap<>();

        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppName())) {
            extraInfos.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppName());
        }

        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppDeveloperName())) {
            extraInfos.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppDeveloperName());
        }

        return extraInfos;
    }

    /**
     * All bits of the argument must be present, not just any one of them.
     */
    private boolean hasMode(int mode) {
        return (this.mode & mode) == mode;
    }

    /**
     * 合并广告事件数据
     */
    private void mergeAdInfoStatistcs() {
        // Copies creative text and URLs from the native ad into statistics. Only the first image
        // is kept, and nothing changes when no native ad was loaded.
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }
    }

    /**
     * 回调 广告展示失败 事件
     */
    private void onAdShowFailed(ErrorInfo errorInfo) {
        // A listener implementing `IAdListener2` receives the `ErrorInfo`. Any other listener only
        // gets the no-argument callback.
        if (adListener == null) {
            return;
        }

        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }
    }

    private void removeMode(int mode) {
        this.mode &= (~mode);
    }

    /**
     * Cache mode replaces normal mode. The pool bits and the VAD bit are left as they were.
     */
    private void setIsCache() {
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    /**
     * Subclass hook that starts the network request once the source is initialized. Results should
     * come back through `adListener` so the bridge records them.
     */
    protected abstract void loadAfterInit();

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    /**
     * Subclass hook that displays the loaded ad. `show()` calls it at most once per loader, right
     * after `preDoShow`.
     */
    protected abstract void doShow(Activity activity);

    /**
     * 获取当前的广告类型
     */
    protected AdSourceType getAdSourceType() {
        // The default null makes callers fall back to `AdSourceTypeMapper`, except `isVideo`,
        // which reads this value directly.
        return null;
    }

    /**
     * 是否支持计算ECPM值
     *
     * @return true为支持，false为不支持
     */
    public boolean isSupportCalculateECPM() {
        return false;
    }

    /**
     * The `isBiddingStatus*` helpers each test one bit of `loadingStatus` through `hasLoadMode`.
     */
    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    /**
     * 是否为服务端竞价
     *
     * @return true - 服务端竞价; false - 客户端竞价
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    protected boolean isSupportC2s() {
        return false;
    }

    public boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    public int getAdType() {
        return adType;
    }

    public boolean isSupportPreLoad() {
        return isSupportCache();
    }

    /**
     * 获取广告是否展示的状态
     *
     * @return true:已展示 false:未展示
     */
    public boolean isShow() {
        return false;
    }

    /**
     * Teardown order: dismiss the interstitial dialog (errors ignored), drop the context, cut both
     * listener links, and destroy the rest of the chain. Because each loader flips its own flag
     * before recursing, a chain that loops back stops at the first loader already destroyed.
     */
    public void destroy() {
        String msg = this + StringDecoder.decode("")
                + portionId + StringDecoder.decode("");
        try {
            if (mNativeInteractionDialog != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception e) {
        }

        context = null;

        // Only the wrapped listener is cleared, so late network callbacks still reach the bridge
        // but are not forwarded.
        if (adListener instanceof AdListenerBridge) {
            ((AdListenerBridge) adListener).wrappedListener = null;
        }

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (isDestroy.compareAndSet(false, true)) {
            if (nextLoader != null) {
                nextLoader.destroy();
            }
        }
        params = null;
        // Detaches from the lifecycle observation that `LifeCycleLoader` manages.
        removeObserver();
    }

    /**
     * 断开与接口层监听的关联，避免内存泄漏
     */
    public void disconnect() {
        // Same listener detachment as `destroy()` while keeping the loader, its context and its
        // chain usable.
        if (adListener instanceof AdListenerBridge) {
            ((AdListenerBridge) adListener).wrappedListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    /**
     * 判断当前广告源平台是否支持缓存
     *
     * @return true为支持，false为不支持
     */
    public boolean isSupportCache() {
        return true;
    }

    /**
     * Marks the S2S price as received. Only a parent of type `AbstractAdStratifyGroup` is told: in
     * preload mode the price is reset to 0, the loader is marked processed, auto-strategy
     * statistics are filled, and the result goes to the bidding or regular handler depending on
     * the group's `mIsBidding`.
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        AdLoaderStratifyGroup stratifyGroup = getParentAdLoaderStratifyGroup();
        if (stratifyGroup instanceof AbstractAdStratifyGroup) {
            AbstractAdStratifyGroup abstractAdStratifyGroup = (AbstractAdStratifyGroup) stratifyGroup;
            if (abstractAdStratifyGroup.mPreloadMode) {
                setCurADSourceEcpmPrice(0d);
            }
            markParentHasProcess();
            fixBidAutoStatistics(true);
            if (abstractAdStratifyGroup.mIsBidding) {
                abstractAdStratifyGroup.handleBiddingLoaderResult(this);
            } else {
                abstractAdStratifyGroup.handleLoaderResult(this);
            }
        }
    }

    /**
     * Shows a toast only in debug builds of the SDK.
     */
    protected void debugToast(String tips) {
        if (AdSdk.isDebug()) {
            Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses this loader's own position and source type.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        doAdClickStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Sends up to three reports: a general click event, a detailed click with unit request counts
     * for the current session (only when a target worker exists), and an operate report with the
     * scaled ecpm and native title. Any exception is printed and ignored.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String position, String sourceType) {
        if (getSource() == null) {
            return;
        }
        try {
            StatisticsManager.getInstance(application)
                    .reportAdClick(sceneAdRequest, sourceType, position, adStyle, getExtraStatistics(), getTransparentStatistics());
            //点击时上报透传参数
            if (mTargetWorker != null) {
                StatisticsAdBean dataBean = getStatisticsAdBean();
                dataBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                dataBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                //广告点击
                AdStatReporter.reportAdClickDetail(mStatisticsAdBean);
            }

            StatisticsManager.getInstance(application).reportAdOperate(mCsjCallbackId, positionId, UROIAdEnum$Operate.ad_click, getSource().getSourceType(), mEcpmPrice,
                    nativeAdData != null ? nativeAdData.getTitle() : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A code of 200 with an empty message marks the ad as filled. The operate report uses the same
     * callback id as the request.
     */
    protected void doAdLoadStatistics() {
        if (getSource() == null) {
            return;
        }

        //广告被成功填充
        AdStatReporter.reportAdRequest(mStatisticsAdBean, 200, "");

        StatisticsManager.getInstance(application).reportAdOperate(mCsjCallbackId, positionId, UROIAdEnum$Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);
    }

    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        doAdShowStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Mirrors the click path for impressions. The detailed report records whether the target
     * worker is in cache mode and the impression order, and takes its prepared statistics from the
     * cache-serving worker when there is one.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String position, String sourceType) {
        if (getSource() == null) {
            return;
        }
        try {
            StatisticsManager.getInstance(application)
                    .reportAdShowEvent(sceneAdRequest, sourceType, position, adStyle, getExtraStatistics(), getTransparentStatistics());
            //展示成功埋点
            if (mTargetWorker != null) {
                String isCache = (mTargetWorker.isCacheMode()) ? StringDecoder.decode("") : StringDecoder.decode("");
                int loadTime = getImpressionOrder();
                mStatisticsAdBean.setImpressionType(isCache);
                mStatisticsAdBean.setImpressionOrder(loadTime);
                AdWorker paramsWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
                AdStatReporter.reportAdShow(mStatisticsAdBean, paramsWorker.getAdPrepareGetStatisticsBean(), 200, "");
            }

            StatisticsManager.getInstance(application).reportAdOperate(mCsjCallbackId, positionId, UROIAdEnum$Operate.ad_show, getSource().getSourceType(), mEcpmPrice,
                    nativeAdData != null ? nativeAdData.getTitle() : null);
            int adShowHashcode = AdSdk.adShowHashcode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strategy type 4 marks the algorithm-driven bidding variant and records the group's waiting
     * time.
     */
    void fixBidAlgorithmStatistics(long stratifyBestWaiting) {
        mStatisticsAdBean.setAutoStrategyType(4);
        mStatisticsAdBean.setStratifyBestWaiting(stratifyBestWaiting);
    }

    /**
     * 填充服务端bidding/客户端 竞价 策略配置详细信息
     *
     * @param success 是否发起广告请求成功
     */
    void fixBidAutoStatistics(boolean success) {
        if (!isAutoStrategy
                    || (!isBiddingMode() && !isMultilevelMode())) {
            return;
        }
        System.currentTimeMillis();
        double adLoadECPM = success ? getEcpmByProperty() : -1;
        String sourceType = getSource() != null ? getSource().getSourceType() : StringDecoder.decode("");
        AdPriceManager.PriceInfo priceInfo = AdPriceManager.buildPriceInfo(mStatisticsAdBean.getAutoStrategyVersion(), adLoadECPM, sourceType);
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode(success ? "" : "");
            StringDecoder.decode("");
            JSON.toJSONString(priceInfo);
        }
        appendAutoStrategyStatistics(priceInfo, null);
        StringDecoder.decode("");
        System.currentTimeMillis();
        StringDecoder.decode("");
    }

    /**
     * 广告加载成功之后的广告信息
     */
    public AdLabelWeight getAdInfo() {
        // Refreshes the weight with the live bid price when one exists and resolves the source
        // type before returning the shared record.
        if (curADSourceEcpmPrice != null) mAdInfo.setWeight(curADSourceEcpmPrice);
        mAdInfo.setSourceType(getAdSourceTypeSafe());
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        statisticsAdBean.getAdAppPackageName();
        return mAdInfo;
    }

    /**
     * 获取广告位类型
     */
    public int getPositionType() {
        return positionType;
    }

    public String getAdPosId() {
        return vAdPosId;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    /**
     * Always contains at least one fixed entry. App flag and title are added only when a native ad
     * is loaded.
     */
    protected Map<String, Object> getExtraStatistics() {
        Map<String, Object> extras = new HashMap<>();
        if (nativeAdData != null) {
            extras.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            extras.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }
        extras.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return extras;
    }

    /**
     * 返回广告平台的广告位id
     *
     * @return 广告位id
     */
    public String getPositionId() {
        return positionId;
    }

    /**
     * 获取广告的样式
     *
     * @return int
     */
    public int getAdStyle() {
        return adStyle;
    }

    /**
     * 获取广告平台的sdk版本号
     *
     * @return sdk版本号
     */
    protected int getThridPartAdSdkVc() {
        int ver = source.getVersionCode();
        if (ver > 0) {
            return ver;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.loadVersionInfo(source.getSourceType());
        }
        if (mVersionInfo != null) {
            return mVersionInfo.getVersionCode();
        }

        return 0;
    }

    /**
     * 获取广告平台的sdk版本名称
     *
     * @return sdk版本名称
     */
    protected String getThridPartAdSdkVn() {
        String ver = source.getVersionName();

        if (!TextUtils.isEmpty(ver)) {
            return ver;
        }

        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.loadVersionInfo(source.getSourceType());
        }

        if (mVersionInfo != null) {
            return mVersionInfo.getVersionName();
        }

        return StringDecoder.decode("");
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    /**
     * 拆分配置的广告位id
     */
    protected String[] getConfigAdIds(String itemAdId) {
        String[] ids;
        if (!TextUtils.isEmpty(itemAdId) && itemAdId.contains(StringDecoder.decode(""))) {
            ids = itemAdId.split(StringDecoder.decode(""));
            if (ids.length > 1) {
                return ids;
            }
        }
        return new String[]{itemAdId, ""};
    }

    protected boolean hasCallLoad() {
        return tryLoadCount > 0;
    }

    public int getCacheQuoteCount() {
        return cacheQuoteCount;
    }

    /**
     * True only when every bit of `loadMode` is set.
     */
    protected boolean hasLoadMode(int loadMode) {
        return (loadingStatus & loadMode) == loadMode;
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public boolean isBottomAdPoolCache() {
        return hasMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    /**
     * True for a loader in plain cache mode or in any of the three pool modes.
     */
    protected boolean isOneOfCacheAd() {
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache() || isBottomAdPoolCache();
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    /**
     * Reads the subclass's declared type directly, so a subclass returning null is never treated
     * as video here.
     */
    protected boolean isVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    /**
     * 加载广告
     */
    public void load() {
        toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A cached loader or a repeated call does not request again. It forwards the chain and
        // records a failure instead, without posting a timeout.
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        } else if (tryLoadCount >= 1) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        // Timeout fallback after `bestWaiting` ms. `isTimeOut` is set only after `loadNext` and
        // `loadFailStat` run, because both return early once it is true.
        timeOutHandler.postDelayed(() -> {
            //超时
            boolean isS2S = isBiddingMode() && isBiddingModeS2s();
            int errorCode = isS2S ? GDT_S2S_GET_SERVER_TIMEOUT : FAILED_AD_SOURCE_LOADING_TIMEOUT;
            String errorMessage = StringDecoder.decode(isS2S ? "" : "");
            AdSwitch.reportRequestResult(sessionId, positionId, source.getSourceType(), errorCode, errorMessage);
            loadNext();
            loadFailStat(AdStringUtils.buildMessage("", AdStringUtils.toCodeString(errorCode), errorMessage));
            isTimeOut = true;
            AdStringUtils.trackEvent("", "", "");
        }, bestWaiting);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        // A non-zero code from the dispatcher vetoes this request. The code is reported as the
        // request status and the chain moves on. `loadNext` also cancels the timeout posted above,
        // and `tryLoadCount` stays unchanged.
        int code = EventDispatcher.getInstance().tryHandle(positionId, source.getSourceType(), mStatisticsAdBean.getCrowdId(),
                (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE), mStatisticsAdBean.getAdEcpm() == 0);
        if (code != 0) {
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdStatReporter.reportAdRequestStatus(mStatisticsAdBean, code);
            loadNext();
            return;
        }
        // The source must be initialized before the subclass issues its request.
        checkAndInit();
        loadAfterInit();
        EventDispatcher.getInstance().forward(sessionId, positionId, source.getSourceType());
        if (source != null) {
            StatisticsManager.getInstance(application).reportAdOperate(mCsjCallbackId, positionId, UROIAdEnum$Operate.ad_request, source.getSourceType(), mEcpmPrice, null);
        }
        // Counted only after a real request, which makes the next `load()` take the repeated-call
        // branch.
        tryLoadCount++;
    }

    /**
     * 加载失败
     *
     * @param message 错误信息
     */
    public void loadFailStat(String message) {
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (isTimeOut || hasCallLoadFailStat) return;
        hasCallLoadFailStat = true;
        if (getSource() != null) {
            final Pair<Integer, String> codeMsg = getCodeMsgFromMessage(message);
            int code = codeMsg.first;
            String errorMessage = codeMsg.second;
            fillRealStatistics();
            final long finishRequestTime = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(finishRequestTime);
            if (isBiddingMode() && isBiddingModeS2s() && mStatisticsAdBean.getS2sRequestPriceTime() <= 0) {
                mStatisticsAdBean.setS2sRequestPriceTime(finishRequestTime);
            }
            mStatisticsAdBean.setS2sRequestMaterialTime(finishRequestTime);
            fixBidAutoStatistics(false);
            AdStatReporter.reportAdRequest(mStatisticsAdBean, code, errorMessage);
            AdSwitch.reportRequestResult(sessionId, positionId, getSource().getSourceType(), code, errorMessage);
        }
    }

    /**
     * 获取打点数据
     */
    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.mStatisticsAdBean = statisticsAdBean;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public int getWeightL() {
        return weightL;
    }

    public int getIndex() {
        return getWeightL();
    }

    /**
     * The live bid price wins. Otherwise `thirdEcpm` is used, or 0 when it is null.
     */
    public double getEcpm() {
        if (curADSourceEcpmPrice == null) {
            return thirdEcpm == null ? 0 : thirdEcpm;
        }
        return curADSourceEcpmPrice;
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    /**
     * The group must be non-null because its log prefix is read to build `AD_LOG_TAG`.
     */
    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        StringBuilder sb = new StringBuilder();
        AdStringUtils.appendPrefix(sb, parentAdLoaderStratifyGroup.logPrefix, "");
        AD_LOG_TAG = sb.append(source.getSourceType()).toString();
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    protected IAdListener getSourceListener() {
        if (adListener != null && adListener instanceof AdListenerBridge) {
            return ((AdListenerBridge) adListener).getSourceListener();
        }

        return null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 检测loader链表是否成环，成环时断开，再返回加载成功的loader
     *
     * @return the succeed loader
     */
    public AdLoader getSucceedLoader() {
        long t0 = System.nanoTime();

        AdLoader[] cycleLoaders = null;
        if (getNextLoader() != null) {
            AdLoader preStep = getNextLoader();
            AdLoader curStep = getNextLoader().getNextLoader();
            AdLoader pre = this;
            while (curStep != null && curStep.getNextLoader() != null) {
                // 环形链表,快慢指针肯定会相遇
                if (curStep.getNextLoader() == preStep || curStep == preStep) {
                    if (curStep.getNextLoader() == preStep) {
                        cycleLoaders = new AdLoader[]{curStep, preStep};
                    } else {
                        cycleLoaders = new AdLoader[]{pre, preStep};
                    }
                    break;
                } else {
                    // 慢指针步长1
                    pre = preStep;
                    preStep = preStep.getNextLoader();
                    // 快指针步长2
                    curStep = curStep.getNextLoader().getNextLoader();
                }
            }
        }

        long t1 = System.nanoTime();
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (cycleLoaders != null) {
            AdLoader loader = cycleLoaders[0] != null ? cycleLoaders[0] : cycleLoaders[1];
            if (loader != null) {
                loader.setNextLoader(null);
            }
        }
        return getSucceedLoaderInner();
    }

    /**
     * Besides a loaded loader, also accepts an S2S bidding loader that has its price and has not
     * yet recorded a no-ad result.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        }

        if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess() && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        }

        return nextLoader != null ? nextLoader.getSucceedLoaderConsiderS2S() : null;

    }

    /**
     * 沿loader链表查找加载成功的loader
     *
     * @return the succeed loader
     */
    public AdLoader getSucceedLoaderInner() {
        if (loadSucceed) {
            return this;
        }
        return nextLoader != null ? nextLoader.getSucceedLoaderInner() : null;
    }

    public AdSource getSource() {
        return source;
    }

    /**
     * 按广告位属性获得ecpm价格
     *
     * @return the ecpm by property
     */
    public double getEcpmByProperty() {
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            return curADSourceEcpmPrice == null ? 0 : curADSourceEcpmPrice;
        }
        return thirdEcpm == null ? 0 : thirdEcpm;
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    /**
     * `mTargetWorker` must be non-null. The first matching worker mode picks the strategy label,
     * and the worker's hash code, load mode, upload flag and lowest cached price go into
     * statistics.
     */
    public void setTargetWorker(AdWorker mTargetWorker, String statisticsPositionId) {
        this.mTargetWorker = mTargetWorker;
        if (mTargetWorker.isFillHighEcpmMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (this.mTargetWorker.isFillHighEcpmPoolMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (this.mTargetWorker.isFillBottomAdPoolMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (this.mTargetWorker.isStartPreLoadMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (this.mTargetWorker.isPreloadAfterImpressionMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        }
        mStatisticsAdBean.setTargetAdWorkerHashCode(mTargetWorker.hashCode());
        mStatisticsAdBean.setLoadMode(this.mTargetWorker.getLoadMode());
        mStatisticsAdBean.setSourceRequestUpload(this.mTargetWorker.isPositionIsSourceRequestUpload(statisticsPositionId));
        mStatisticsAdBean.setCachePrice(this.mTargetWorker.getLowestEcmp());
    }

    /**
     * 获取渠道透传信息
     *
     * @return 透传信息map
     */
    protected Map<String, Object> getTransparentStatistics() {
        Map<String, Object> ghooksStatistics = new HashMap<>();
        ghooksStatistics.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        ghooksStatistics.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        ghooksStatistics.put(StringDecoder.decode(""), mCurrentIndex + 1);  //当前为位置的第几个竞争者（从1-N）
        if (curADSourceEcpmPrice != null) {
            ghooksStatistics.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            ghooksStatistics.put(StringDecoder.decode(""), thirdEcpm);
        }
        ghooksStatistics.put(StringDecoder.decode(""), mSessionId);
        ghooksStatistics.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());
        AdSourceType sourceType = getAdSourceTypeSafe();
        if (sourceType != null) {
            ghooksStatistics.put(StringDecoder.decode(""), sourceType.getType());
        }
        return ghooksStatistics;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.mSceneAdRequest = sceneAdRequest;
    }

    /**
     * 是否支持原生渲染
     *
     * @return the boolean
     */
    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    /**
     * 获得当前加载的模式
     *
     * @return the load mode
     */
    protected String getLoadMode() {
        return Integer.toBinaryString(loadingStatus);
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public String getSourceSessionId() {
        return mSessionId;
    }

    protected boolean isWrapHeight() {
        return false;
    }

    /**
     * Never drops below zero, so unmatched decrements are harmless.
     */
    void subCacheQuoteCount() {
        this.cacheQuoteCount--;
        this.cacheQuoteCount = this.cacheQuoteCount < 0 ? 0 : this.cacheQuoteCount;
    }

    /**
     * 转为缓存状态，释放与当前请求相关的引用
     */
    public AdLoader toCache() {

        context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof AdListenerBridge) {
            ((AdListenerBridge) adListener).wrappedListener = null;
        }
        adListener = null;
        parentAdLoaderStratifyGroup = null;
        params = null;

        setIsCache();
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isFillHighEcpmMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isFillBottomAdPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isStartPreLoadMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isPreloadAfterImpressionMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isCacheMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }
        return this;
    }

    /**
     * 从缓存中取出后重新绑定上下文、监听和参数
     */
    public AdLoader toEntity(Context context, AdWorker showCacheAdWorker, AdWorkerParams params, String reqSessionId,
            IAdListener2 listener) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        mStatisticsAdBean.setReqSessionId(reqSessionId);
        if (!isCache() && !isVADPosIdRequest()) {
            return this;
        }
        this.context = context;
        AdListenerBridge bridge = new AdListenerBridge(listener);
        adListener = bridge;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(bridge);
        }
        this.params = params;
        this.showCacheAdWorker = showCacheAdWorker;
        // A high-ecpm pool show records which position pulled the ad from the pool.
        if (isHighEcpmPoolCache() && this.showCacheAdWorker != null) {
            mStatisticsAdBean.setAdpoolAdposId(showCacheAdWorker.getPosition());
        }
        return this;
    }

    public void show(Activity activity) {
        show(activity, -1);
    }

    /**
     * @param activity
     * @param specifyAdStyle 指定广告样式
     */
    public void show(Activity activity, int specifyAdStyle) {

        mSpecifyAdStyle = specifyAdStyle;

        // Runs first so the show statistics and the captured original style reflect the worker
        // that actually serves the ad.
        fillRealStatistics();

        int originAdStyle = adStyle;
        if (mSpecifyAdStyle >= 0) {
            adStyle = mSpecifyAdStyle;
        }

        String cacheKey = null;
        if (loadSucceed) {
            if (hasTransferShow) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.show(activity, specifyAdStyle);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(errorInfo);
                }
            } else {
                // Set before `doShow` so any further `show()` call takes the already-shown branch.
                hasTransferShow = true;

                if (getTargetWorker() != null) {
                    cacheKey = getTargetWorker().getCacheKey();
                    AdTrackingDispatcher.create(this, getTargetWorker(), AD_LOG_TAG).dispatch(
                            mStatisticsAdBean, this);
                    StringDecoder.decode("");
                    getSceneAdId();
                    StringDecoder.decode("");
                    getPositionId();
                    StringDecoder.decode("");
                    toString();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (parentAdLoaderStratifyGroup != null) {
                        String loaderTag = parentAdLoaderStratifyGroup.logPrefix;
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                    }
                }
                AdWorker paramsWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
                if (paramsWorker != null) {
                    // The worker's stratify group must be non-null, since its unit id selects the
                    // recorded call-show time.
                    mStatisticsAdBean.setBeforeShowTime(paramsWorker.getCallShowTime(paramsWorker.getAdLoaderStratifyGroup().adUnitId));
                }
                preDoShow(activity);
                doShow(activity);

                BidRecordManager.getInstance().notifyShowed(sessionId, mSessionId, positionType);
                // The container is passed for banner and feed types only when params are still
                // attached.
                if (params != null) {
                    postDoShow(params.getBannerContainer(), positionType, new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
                }
                // `cacheKey` stays null when there is no target worker.
                checkPushCache(cacheKey);
            }
        } else {

            toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.show(activity, specifyAdStyle);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }
        }
        adStyle = originAdStyle;
    }

    /**
     * 展示失败 埋点
     *
     * @param message 错误信息
     */
    protected void showFailStat(String message) {
        if (isTimeOut || hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;
        if (mTargetWorker == null || getSource() == null) {
            return;
        }
        final Pair<Integer, String> codeMsg = getCodeMsgFromMessage(message);
        int code = codeMsg.first;
        String errorMessage = codeMsg.second;
        fillRealStatistics();
        String isCache = (mTargetWorker.isCacheMode()) ? StringDecoder.decode("") : StringDecoder.decode("");
        int loadTime = getImpressionOrder();
        mStatisticsAdBean.setImpressionType(isCache);
        mStatisticsAdBean.setImpressionOrder(loadTime);
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        AdWorker paramsWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
        AdStatReporter.reportAdShow(mStatisticsAdBean, paramsWorker.getAdPrepareGetStatisticsBean(), code, errorMessage);
    }

    /**
     * The three pool modes exclude each other: each setter clears the other two and leaves the
     * cache and VAD bits alone.
     */
    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public void setBottomAdPoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    /**
     * A null price is stored but does not touch statistics. A non-null price overwrites both the
     * ecpm and the reveal ecpm.
     */
    public void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;
        if (mStatisticsAdBean != null && curADSourceEcpmPrice != null) {
            mStatisticsAdBean.setAdEcpm(curADSourceEcpmPrice);
            mStatisticsAdBean.setAdEcpmReveal(curADSourceEcpmPrice);
        }
    }

    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public void setLimitConfig(PositionConfigBean positionConfig) {
        AdStatReporter.applyPositionLimit(mStatisticsAdBean, positionConfig);
        mStatisticsAdBean.setUseLocalStg(positionConfig.isConfigFromCache());
        mStatisticsAdBean.setPredict(positionConfig.isAlgStrategy());
        mStatisticsAdBean.setPredictEcpm(positionConfig.getPredictEcpmMap());
        mStatisticsAdBean.setPredictId(positionConfig.getPredictId());
        mStatisticsAdBean.setAutoStrategyType(positionConfig.getAutoStrategyType());
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.mRequestConfigTimeCost = requestConfigTimeCost;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public void markParentHasProcess() {
        this.parentHasProcess = true;
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    /**
     * Clears everything on the handler, including a timeout from `load()`, before posting a fresh
     * `LoadTimeoutTask`.
     */
    protected void startCountTime() {
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(new LoadTimeoutTask(this), bestWaiting);
    }

    protected void resetLoadAdTimeOutHandler() {
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    protected void removeLoadMode(int loadMode) {
        loadingStatus &= (~loadMode);
    }

    /**
     * Hook called by the bridge's `onAdFailed` before the caller is told. The default only reports
     * the failure.
     */
    protected void onLoadAdFailed(String message) {
        AdStringUtils.reportLoadFailure("", "", "",
                "");
    }

    /**
     * Hook called from `loadNext` for S2S bidding loaders after the no-ad bit is set.
     */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    /**
     * Applies only to client-side bidding. The other loader's ecpm is multiplied by 100 and
     * truncated, so 12.345 becomes 1234, and is reported with the win/loss flag.
     */
    protected void trackC2SBidResult(boolean simulateAdlog, AdLoader lossLoader) {
        if (isBiddingMode() && !isBiddingModeS2s()) {
            int winprice = 0;
            if (lossLoader != null) {
                winprice = (int) (lossLoader.getEcpm() * 100.0);
            }
            AdStatReporter.reportFillResult(mStatisticsAdBean, simulateAdlog, winprice);
        }
    }

    /**
     * Beyond evaluating log values, the only effect is reporting a loss against the winner through
     * `trackC2SBidResult`.
     */
    protected void biddingECPMLoss(final AdLoader winLoader) {
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        getEcpmByProperty();
        StringDecoder.decode("");
        winLoader.getSource().getSourceType();
        StringDecoder.decode("");
        winLoader.getPositionId();
        StringDecoder.decode("");
        winLoader.getEcpmByProperty();
        trackC2SBidResult(false, winLoader);
    }

    /**
     * Reports a win, with a price of 0 when there is no losing loader.
     */
    protected void biddingECPMWin(final AdLoader lossLoader) {
        if (lossLoader != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpmByProperty();
            StringDecoder.decode("");
            lossLoader.getSource().getSourceType();
            StringDecoder.decode("");
            lossLoader.getPositionId();
            StringDecoder.decode("");
            lossLoader.getEcpmByProperty();
        } else {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpmByProperty();
            StringDecoder.decode("");
        }
        trackC2SBidResult(true, lossLoader);
    }

    /**
     * @param activity
     */
    protected void renderNativeInteraction(Activity activity) {
        NativeInteractionView2 nativeInteractionView = new NativeInteractionView2(application, adStyle, params, nativeAdData, new AdListener() {
            @Override
            public void onAdShowed() {
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoFinish() {
                if (AdLoader.this.adListener != null) {
                    AdLoader.this.adListener.onVideoFinish();
                }
            }

        }) {
            @Override
            protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
                return AdLoader.this.wrapperRender(render);
            }
        };
        nativeInteractionView.setErrorClickRate(errorClickRate);
        nativeInteractionView.setTotalCountdownTime(maxCountDownTime);
        nativeInteractionView.initView();
        // 插屏使用的dialog受activity的生命周期控制，所以不能使用随application创建的上下文
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(nativeInteractionView);
            mNativeInteractionDialog.show();
        }
    }

    /**
     * Hook that lets subclasses decorate the interstitial render. The default returns it
     * unchanged.
     */
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    /**
     * 自渲染广告渲染
     */
    protected void renderNativeView() {
        renderNativeView(null);
    }

    /**
     * Renders the native ad into the caller's banner container and does nothing without params or
     * container. A custom render factory is tried first, then the default factory. The chosen
     * render is wrapped, its container is aligned to the banner width, attached, filled with data
     * and bound so its removal calls back into this loader.
     */
    protected void renderNativeView(Activity activity) {
        if (params == null) {
            return;
        }
        ContextWrapper ctx = activity != null ? activity : application;
        ViewGroup bannerContainer = params.getBannerContainer();
        if (bannerContainer == null) {
            return;
        }

        INativeAdRender nativeAdRender = null;

        if (params.getCusStyleRenderFactory() != null) {
            nativeAdRender = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, ctx, bannerContainer, nativeAdData);
        }

        if (nativeAdRender == null) {
            nativeAdRender = NativeAdLayFactory.getNativeAdRender(adStyle, ctx, bannerContainer, nativeAdData);
        }
        if (nativeAdRender instanceof BaseNativeAdRender) {
            ((BaseNativeAdRender) nativeAdRender).setAdStyle(adStyle);
            ((BaseNativeAdRender) nativeAdRender).setShakeEnable(enableShakeViewNRender);
        }
        nativeAdRender = wrapperRender(nativeAdRender);
        nativeAdRender.setEnableDownloadGuide(false);
        nativeAdRender.setWrapHeight(isWrapHeight());
        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
        int bannerWidth = bannerContainer.getWidth();
        ViewGroup adContainer = nativeAdRender.getAdContainer();
        ViewGroup adParentView = nativeAdRender.getBannerContainer();
        //根据容器宽度做左右对齐
        if (bannerWidth > 0) {
            adContainer.setLeft(0);
            adContainer.setRight(bannerWidth);
            adParentView.setLeft(0);
            adParentView.setRight(bannerWidth);
        }

        // An Android view can have only one parent, so the container is detached from any previous
        // parent before `addView`.
        if (adContainer.getParent() != null) {
            String msg = adContainer + StringDecoder.decode("");
            if (adContainer.getParent() instanceof ViewGroup) {
                String msgInner = adContainer + StringDecoder.decode("");
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
        }

        bannerContainer.addView(adContainer);
        if (nativeAdRender instanceof BaseNativeAdRender) {
            StringDecoder.decode("");
            ((BaseNativeAdRender) nativeAdRender).setExtraInfos(getExtraInfos());
        }
        nativeAdRender.setNativeDate(nativeAdData);

        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
        nativeAdRender.getAdContainer().setClickable(true);

        AdViewController.bindView(bannerContainer, adContainer, new NativeViewRemoveCallback(this));
    }

    /**
     * Marks the request as ended by the channel timeout without running `loadNext`.
     */
    void onChannelTimeout() {
        this.channelState.timeout = true;
        mHasLoadResult = true;
    }

    boolean isChannelTimeout() {
        return channelState != null && channelState.timeout;
    }

    /**
     * 加载失败
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    protected void loadFailStat(int errorCode, String message) {
        loadFailStat(AdStringUtils.buildMessage("", AdStringUtils.toCodeString(errorCode), message));
    }

    /**
     * 加载下一个广告请求器
     */
    public void loadNext() {
        if (isTimeOut || hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;
        mHasLoadResult = true;

        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }
        resetLoadAdTimeOutHandler();
        if (parentAdLoaderStratifyGroup != null) {
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new LoaderFailTask(parentAdLoaderStratifyGroup, this), false);
        }
    }

    /**
     * 创建额外奖励参数
     */
    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /**
     * 创建rewardCallbackExtraData字符串， 作为参数传给服务端
     */
    protected String makeRewardCallbackExtraData(boolean skipCheckParam) {
        // 接入方传进来的配置
        ExtraRewardParamCreator creator = AdSdk.getSceneAdParams().getExtraRewardParamCreator();

        if (creator != null) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put(StringDecoder.decode(""), source.getSourceType());
            paramsMap.put(StringDecoder.decode(""), sceneAdId);
            paramsMap.put(StringDecoder.decode(""), positionId);
            paramsMap.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            paramsMap.put(StringDecoder.decode(""), mSessionId);
            String extra = creator.createExtraParam(paramsMap);
            if (!TextUtils.isEmpty(extra)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return extra;
            }
        }

        JSONObject rewardParams = null;
        try {
            JSONObject params = new JSONObject();

            // 安卓Id
            String aid = Machine.getAndroidId(application);
            params.put(StringDecoder.decode(""), aid);
            params.put(StringDecoder.decode(""), AdSdk.getMdidInfo().getCdid());
            params.put(StringDecoder.decode(""), getEcpm());
            params.put(StringDecoder.decode(""), positionId);
            params.put(StringDecoder.decode(""), positionType);
            params.put(StringDecoder.decode(""), mSessionId);
            params.put(StringDecoder.decode(""), mStatisticsAdBean.getSessionId());
            params.put(StringDecoder.decode(""), makeRewardCallbackUserid());
            rewardParams = params;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rewardParams == null ? "" : rewardParams.toString();
    }

    protected String makeRewardCallbackUserid() {
        // productId + aid
        return String.format(StringDecoder.decode(""), AdSdk.getProductId(), Machine.getAndroidId(application));
    }

    /**
     * 包装外部监听，在回调前后处理埋点与加载流程
     */
    private class AdListenerBridge implements IAdListenerProxy {
        /**
         * Cleared by `destroy`, `disconnect` and `toCache`. Every callback checks it for null, so
         * statistics still run after the caller has detached.
         */
        IAdListener wrappedListener;

        AdListenerBridge(IAdListener listener) {
            wrappedListener = listener;
        }

        @Override
        public IAdListener getSourceListener() {
            return wrappedListener;
        }

        @Override
        public void onAdClicked() {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = AdLoader.this.positionId;
            StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onAdClicked();
            }

            AdSwitch.reportClickTrack(AdSdk.getAppContext());

            String adPackage = mStatisticsAdBean.getAdAppPackageName();
            //点击时广告应用已安装则标记
            if (!TextUtils.isEmpty(adPackage) && AppUtils.isAppInstalled(adPackage)) {
                mStatisticsAdBean.setInstall(true);
            }

            doAdClickStatistics(mSceneAdRequest);
            InstallTracker.getInstance().recordInstallCandidate(AdStatisticsRecord.create(mStatisticsAdBean));

        }

        @Override
        public void onVideoFinish() {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = AdLoader.this.positionId;
            StringDecoder.decode("");
            // Forwards the finish, and reports the video event only for reward or full-screen
            // video sources.
            if (wrappedListener != null) {
                wrappedListener.onVideoFinish();
            }

            //广告视频播放完成
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
        }

        @Override
        public void onAdClosed() {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = AdLoader.this.positionId;
            StringDecoder.decode("");
            // Marked closed and reported before the caller is told. Lifecycle observation ends
            // after forwarding.
            mIsClose = true;
            //关闭时上报透传参数
            if (mTargetWorker != null) {
                StatisticsAdBean dataBean = getStatisticsAdBean();
                dataBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                dataBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                // 广告关闭
                AdStatReporter.reportAdClose(mStatisticsAdBean);
            }
            if (wrappedListener != null) {
                wrappedListener.onAdClosed();
            }
            removeObserver();
        }

        @Override
        public void onAdShowed() {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = AdLoader.this.positionId;
            StringDecoder.decode("");
            long t1 = SystemClock.uptimeMillis();
            // Duplicate show callbacks return here. The flag is set only after all show statistics
            // below have been sent.
            if (mIsNotifyShowEvent) {
                return;
            }
            mAdInfo.setEnabled(mStatisticsAdBean.getIsSameResource());
            LoadStatistics.getInstance().recordLoad(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(LoadStatistics.getInstance().getPositionLoads(positionType));
            mStatisticsAdBean.setTotalImpTimes(LoadStatistics.getInstance().getPositionCount(positionType));
            // Counts this impression toward position frequency limits before the caller is told.
            AdFrequencyController.recordShown(AdLoader.this);

            AdLoaderHub.getInstance().loadWith(AdLoader.this);
            if (needRecordShowCount) {
                LoadStatistics.getInstance().recordCount(recordShowCountKey);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                String countKey = recordShowCountKey;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            // Cached by the per-loader session id so later events can find this impression's
            // statistics.
            StatisticsCache.getInstance().put(mSessionId, mStatisticsAdBean);

            //广告展示
            if (wrappedListener != null) {
                wrappedListener.onAdShowed();
            }
            //广告视频播放开始
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

            doAdShowStatistics(mSceneAdRequest);
            mIsNotifyShowEvent = true;
        }

        @Override
        public void onAdFailed(String error) {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = positionId;
            StringDecoder.decode("");
            // A failure arriving after the timeout is ignored because the chain has already moved
            // on. Otherwise the timeout is cancelled before the hook and the caller run.
            if (isTimeOut) {
                return;
            }
            resetLoadAdTimeOutHandler();

            onLoadAdFailed(error);
            if (wrappedListener != null) {
                wrappedListener.onAdFailed(error);
            }
        }

        @Override
        public void onAdLoaded() {
            if (LogUtils.isLogEnable()) {
                String msg = AD_LOG_TAG;
                StringDecoder.decode("");
                String sceneId = sceneAdId;
                StringDecoder.decode("");
                String posId = AdLoader.this.positionId;
                StringDecoder.decode("");
                msg = AD_LOG_TAG;
                StringDecoder.decode("");
                String sourceSessionId = mSessionId;
                StringDecoder.decode("");
                AdLoader.this.getEcpm();
                StringDecoder.decode("");
                int posType = positionType;
                StringDecoder.decode("");
                sceneId = sceneAdId;
                StringDecoder.decode("");
                posId = positionId;
                StringDecoder.decode("");
                source.getRealSourceType();
                StringDecoder.decode("");
                String requestSessionId = sessionId;
            }

            // A success arriving after the timeout is dropped, so a loader the group already
            // passed over is never marked as loaded.
            if (isTimeOut) {
                if (LogUtils.isLogEnable()) {
                    String msg = AD_LOG_TAG;
                    StringDecoder.decode("");
                    String sceneId = sceneAdId;
                    StringDecoder.decode("");
                    String posId = AdLoader.this.positionId;
                    StringDecoder.decode("");
                }
                return;
            }

            AdSwitch.reportRequestResult(sessionId, AdLoader.this.positionId, AdLoader.this.getSource().getSourceType(), 200, "");
            // Cancels the timeout before marking success, so the timeout cannot fire after
            // `loadSucceed` is set.
            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            loadSucceed = true;
            setAdvertisersEvent();
            mergeAdInfoStatistcs();
            final long finishRequestTime = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(finishRequestTime);
            mStatisticsAdBean.setS2sRequestMaterialTime(finishRequestTime);
            fixBidAutoStatistics(true);
            doAdLoadStatistics();

            String msg = AD_LOG_TAG;
            AdLoader.this.toString();
            StringDecoder.decode("");
            String productId = productADId;
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = positionId;
            StringDecoder.decode("");
            long loadedTakeTime = adLoadedTakeTime;
            boolean writeLog = isWriteLog;
            // For S2S bidding, the has-ad bit replaces any no-ad bit left by an earlier
            // `loadNext`.
            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }

            // The parent group receives this loader on the UI thread through `LoadFailedTask`.
            if (parentAdLoaderStratifyGroup != null) {
                ThreadUtils.runInUIThread(new LoadFailedTask(parentAdLoaderStratifyGroup, AdLoader.this), false);
            }
        }

        @Override
        public void onAdShowFailed() {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = positionId;
            StringDecoder.decode("");

            // Forwards without recording statistics.
            if (wrappedListener != null) {
                wrappedListener.onAdShowFailed();
            }
        }


        @Override
        public void onAdExtraReward(AdCoreBean sAdExtraReward) {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = positionId;
            StringDecoder.decode("");
            // Reward statistics are sent only with a target worker, and the reward reaches the
            // caller only when it implements `IAdListener2`.
            if (mTargetWorker != null) {
                StatisticsAdBean dataBean = getStatisticsAdBean();
                dataBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                dataBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatReporter.reportAdReward(mStatisticsAdBean);
            }
            if (wrappedListener != null && wrappedListener instanceof IAdListener2) {
                ((IAdListener2) wrappedListener).onAdExtraReward(sAdExtraReward);
            }
        }

        @Override
        public void onRewardFinish() {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = positionId;
            StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onRewardFinish();
            }
            // Like `onVideoFinish`, the event is reported only for video source types.
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
        }

        @Override
        public void onSkippedVideo() {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = positionId;
            StringDecoder.decode("");

            if (wrappedListener != null) {
                wrappedListener.onSkippedVideo();
            }

            // Unlike the other video events, a skip is reported for any source type.
            doVideoAdStatistics(StringDecoder.decode(""));
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = positionId;
            StringDecoder.decode("");
            errorInfo.toString();
            // Only `IAdListener2` listeners can receive the `ErrorInfo`. Others hear nothing of
            // this failure.
            if (wrappedListener != null && wrappedListener instanceof IAdListener2) {
                ((IAdListener2) wrappedListener).onAdShowFailed(errorInfo);
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = positionId;
            StringDecoder.decode("");
            if (errorInfo != null) {
                errorInfo.toString();
            } else {
                StringDecoder.decode("");
            }
            // Deactivates the ad info so `getAdInfo()` reflects the failed reward.
            AdStatReporter.reportAdError(mStatisticsAdBean, errorInfo);
            mAdInfo.setActive(false);
            if (wrappedListener != null && wrappedListener instanceof IAdListener2) {
                ((IAdListener2) wrappedListener).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onStimulateSuccess() {
            String msg = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneId = sceneAdId;
            StringDecoder.decode("");
            String posId = positionId;
            StringDecoder.decode("");
            // Re-activates the ad info before the reward statistics and the caller run.
            mAdInfo.setActive(true);
            if (mTargetWorker != null) {
                StatisticsAdBean dataBean = getStatisticsAdBean();
                dataBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                dataBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                //激励成功
                AdStatReporter.reportAdRewardDetail(mStatisticsAdBean);
            }
            if (wrappedListener != null) {
                wrappedListener.onStimulateSuccess();
            }
        }
    }

    // ---- members the network loaders use ----

    /** The network SDK's ad object of this loader; null while none is loaded. */
    protected Object getAdObject() {
        return null;
    }

    /** Reports the result of this loader's request to the network: its code, message and request status. */
    public void reportRequestResult(String message, int code, int status) {
        // The code is passed before the message, the reverse of this method's parameter order.
        AdStatReporter.reportAdRequest(mStatisticsAdBean, code, message);
        AdStatReporter.reportAdRequestStatus(mStatisticsAdBean, status);
    }
}
