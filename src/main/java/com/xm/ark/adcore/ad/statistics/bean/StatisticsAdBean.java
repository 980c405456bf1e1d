/*
 * Collects one ad event's statistics record in a mutable bean built on StatisticsAdBaseBean:
 * strategy and module identifiers, placement and mediation data, ECPM and bid figures, cache-pool
 * comparison values, frequency-control flags, and request and show timestamps.
 * makeCommonStatisticsAdBean seeds a new bean from a PositionConfigBean, and callers then fill in
 * the rest through setters. The duration getters subtract pairs of stored timestamps. They return
 * 0 while the earlier mark is unset and clamp negative gaps to 0, so they give real numbers only
 * once both marks are recorded; four of them measure against the current uptime clock instead.
 * equals and hashCode cover every field of this class plus the parent's, and toString prints this
 * class's own fields between labels from StringDecoder.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import unnamed.AdStringUtils;

/**
 * Every field is plain mutable state with no synchronization, so a bean filled on one thread and
 * read on another depends on the caller for visibility. Fields that are never set keep their Java
 * defaults or the explicit initial values below, and those defaults take part in equals, hashCode
 * and toString like any set value.
 */
@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {
    /**
     * Holds -1, the same number that stratifyBestWaiting, the cache and current ECPM fields and
     * targetAdWorkerHashCode start with below.
     */
    public static final int NOT_SET = -1;

    /**
     * These tags come from StringDecoder.decode when the class initializes, so they are not
     * compile-time constants. They cannot serve as switch case labels, and since each decode call
     * may return its own String object, compare them with equals rather than ==.
     */
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");
    public static final String STG_FROM_CACHE = StringDecoder.decode("");
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");
    public static final String STG_FROM_APP_START_PRELOAD = StringDecoder.decode("");
    public static final String STG_FROM_AD_SHOW_RELOAD = StringDecoder.decode("");
    public static final String STG_FROM_BOTTOM_AD_POOL = StringDecoder.decode("");

    //产品级别轮播限制
    public static final int LIMIT_PRODUCT = 1;
    //广告位级别轮播限制
    public static final int LIMIT_AD_POS_TYPE = 2;
    //广告源级别轮播限制
    public static final int LIMIT_SOURCE = 3;
    //代码位级别轮播限制
    public static final int LIMIT_CODE_BIT = 4;

    /**
     * A second pair of decoded tags, built at class initialization in the same way as the
     * STG_FROM_* group; no field in this class is compared against them here.
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");
    public static final String AD_FROM_CACHE = StringDecoder.decode("");

    /**
     * Int codes 1, 2 and 3, starting at one, so a zero int never matches any of them.
     */
    public static final int CACHE_EVENT_EXPIRED = 1;
    public static final int CACHE_EVENT_HAD_SHOW = 2;
    public static final int CACHE_EVENT_REMOVE = 3;

    /**
     * Codes 0 to 4. The fillType field starts at 0, which equals FILL_TYPE_NORMAL, so a bean never
     * given a fill type reads as that case.
     */
    public static final int FILL_TYPE_NORMAL = 0;
    public static final int FILL_TYPE_V_AD_POS = 1;
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;
    public static final int FILL_TYPE_BOTTOM_AD_POOL = 4;

    /**
     * 实时请求
     */
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;
    /**
     * 启动预加载
     */
    public static final int PRELOAD_TYPE_START_PRELOAD = 1;
    /**
     * 展示预加载
     */
    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;
    /**
     * 缓存比价
     */
    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;
    /**
     * 填充高价池
     */
    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;

    public static final String BID_TYPE_C2S = StringDecoder.decode("");
    public static final String BID_TYPE_S2S = StringDecoder.decode("");
    public static final String BID_TYPE_C2C = StringDecoder.decode("");

    /**
     * 自动配置：不使用
     */
    public static final int AUTO_STRATEGY_NONE = 0;
    /**
     * 自动配置：算法策略
     */
    public static final int AUTO_STRATEGY_PREDICT = 1;
    /**
     * 自动配置：智能策略
     */
    public static final int AUTO_STRATEGY_AUTO = 2;
    /**
     * 自动配置：竞价策略
     */
    public static final int BID_ALGORITHM_STRATEGY = 4;

    /**
     * A free-form String. makeCommonStatisticsAdBean does not set it, so beans built there keep it
     * null until a caller sets it; equals, hashCode and toString all include it.
     */
    private String stgType;
    //渠道ID
    private String stgId;
    //渠道名称
    private String stgName;
    //人群ID
    private String crowdId;
    //广告应用模块ID
    private String adModule;
    //广告应用模块名称
    private String adModuleName;
    //广告请求接口返回码
    private int configResultCode;
    //广告请求接口返回消息
    private String configResultMessage;
    //广告错误信息
    private String adError;
    //广告数据展示来源
    private String impressionType;
    //多层聚合分层最优时间
    private long stratifyBestWaiting = -1;
    //多层聚合分层填充广告源的数量
    private int fillCount;
    //多层聚合中的多层接入每层的请求类型
    private String unitRequestType;
    //多层聚合中多层接入每层包含的流量源数量
    private int unitRequestNum;
    //日志对应广告出现的顺序，用于记录在所有广告中的位置
    private int impressionOrder;
    //广告源ID
    private String sourceId;
    //代码位
    private String placementId;
    //聚合平台的名称
    private String mediation;
    //聚合平台的ID
    private String mediationId;
    //广告类型
    private int adType;
    //广告样式
    private String adStyle;
    //广告样式名称
    private String adStyleName;
    //广告的展现模式
    private String adMode;
    /**
     * Stored as text, so values such as "10" and "010" count as different in equals;
     * makeCommonStatisticsAdBean does not fill it.
     */
    private String priority;
    //权重
    private int weight;
    //ecpm 不一定有，需要根据各渠道返回进行填充
    private double adEcpm;
    //广告竞价时ecpm返回值(展示ecpm,但非真实ecpm)
    private double adEcpmReveal;
    //广告advertise返回
    private String advertiser;
    //广告标题
    private String adTitle;
    //广告简述
    private String adDesc;
    //广告图标
    private String adIcon;
    //广告原图
    private String adImage;
    //开始请求时间
    private long startRequestTime;
    //模块完成请求
    private long finishRequestTime;
    //s2s竞价请求结束时间
    private long s2sRequestPriceTime;
    //s2s请求素材开始时间
    private long s2sStartRequestMaterialTime;
    //s2s请求素材结束时间
    private long s2sRequestMaterialTime;
    //广告渲染开始时间
    private long startShowTime;
    //准备展示的时间
    private Long beforeShowTime;
    //广告预加载方式
    private int preloadType;

    /**
     * Mirrors PositionConfigBean.isConfigFromCache() when the bean comes from
     * makeCommonStatisticsAdBean. The same step copies getUseLocalStgReason() into the field
     * below.
     */
    private boolean isUseLocalStg;
    /**
     * May be null when the position gives no reason. toString then prints "null" and hashCode adds
     * 43 for it.
     */
    private String fetchLocalStgReason;

    //缓存池中的广告ID
    private String cachePlacementId;
    //缓存池中的广告ID来源
    private String cacheSourceId;
    //缓存池中的广告ECPM
    private double cachePlacementEcpm = -1;

    /**
     * A boxed Double that stays null until set, unlike the primitive ECPM fields that start at 0
     * or -1. equals compares it with Objects.equals and hashCode adds 43 while it is null.
     */
    private Double promotionPrdEcpm;
    //缓存池加载方式
    private String cachePlacementPriority;
    //当前广告Id
    private String currentPlacementId;
    //当前广告来源
    private String currentSourceId;
    //当前广告ECPM
    private double currentPlacementEcpm = -1;
    //当前广告加载方式
    private String currentPlacementPriority;
    //广告位唯一标识
    private String adpoolAdposId;
    //SDK版本名称
    private String adSdkVersionName;
    //SDK版本号
    private int adSdkVersionCode;
    //是否支持分包切换调用
    private boolean isSubPackage;
    //广告源主体主体ID
    private String aderIds;
    //ads上报来源ID
    private String adFromId;
    //应用APP 名称
    private String adAppName;
    //应用APP 开发者名称
    private String adAppDeveloperName;
    //应用APP 包名
    private String adAppPackageName;
    //异常广告反射 class
    private String adReflectionAbnormalClassName;
    //是否是下载类广告
    private boolean isInstall;
    /**
     * Starts at -1 rather than 0, so a stored 0 stays distinguishable from a bean where the setter
     * was never called.
     */
    private int targetAdWorkerHashCode = -1;

    //该广告从准备到展现的耗时
    private long cacheTake;
    //当前广告位池内的已准备好广告ECPM
    private double adPoolCachePlacementEcpm = -1;
    //当前广告位池内的已准备好广告ECPM中weight较高的ECPM
    private double winAdPoolCachePlacementEcpm = -1;
    /**
     * 广告展示次数限制
     */
    private int showLimit = 0;
    /**
     * ECPM上报阈值
     */
    private int ecpmLimit = Integer.MAX_VALUE;

    private String projectId;
    /**
     * Deprecated, yet still compared in equals, mixed into hashCode and printed by toString, so a
     * leftover value keeps two otherwise equal beans apart.
     */
    @Deprecated
    private String csjRequestId;

    private String placementRequestId;

    /**
     * Held by reference, so edits made to the JSONObject after setEventDataJsonObject show up in
     * this bean's toString output.
     */
    private JSONObject eventDataJsonObject;

    private String cachePoolStrWhenAdShow;

    /**
     * setFillType stores any int without checking it against the FILL_TYPE_* range.
     */
    private int fillType;

    private String fillAdpos;
    //成功的素材session
    private String sourceSessionId;
    /**
     * Starts at 0, a value that none of LIMIT_PRODUCT to LIMIT_CODE_BIT (1 to 4) uses.
     * setLimitType accepts any int.
     */
    private int limitType;
    private String limitStg;
    /**
     * Both lists are stored by reference as passed to their setters. Later changes the caller
     * makes to them flow into equals and hashCode, which use List equality and List.hashCode over
     * the elements in order.
     */
    private List<String> limitPlatform;
    private List<String> limitAdId;

    private String mSessionId;

    /**
     * This flag and the next two are boxed Booleans with three states: null until set, then true
     * or false. Code that unboxes one of them, for example in an if condition, throws
     * NullPointerException while it is still null.
     */
    private Boolean isShowWithView;

    private Boolean isCilckSame;

    private Boolean isSameResource;

    /**
     * Read once from AdConfigManager.isFrequencyControlled() when each instance is created, so
     * beans made at different times can start with different values. setOpenShare applies the same
     * check again on every call.
     */
    private boolean isOpenShare = AdConfigManager.isFrequencyControlled();

    /**
     * Unlike isOpenShare, this flag has no AdConfigManager check and stores whatever
     * setSingleAdOpenShare receives.
     */
    private boolean isSingleAdOpenShare;

    /**
     * makeCommonStatisticsAdBean copies this from PositionConfigBean.getPredictId(), together with
     * isPredict and predictEcpm.
     */
    private String predictId;

    //页面广告次数
    private int totalImpTimes;
    //今日次数
    private int todayImpTimes;

    /**
     * Holds the map given to setPredictEcpm flattened into one string, not the map itself, so
     * single entries cannot be read back from the bean.
     */
    private String predictEcpm;

    /**
     * Copied from PositionConfigBean.isAlgStrategy() by makeCommonStatisticsAdBean.
     */
    private boolean isPredict;

    /**
     * A free String. Nothing here restricts it to BID_TYPE_C2S, BID_TYPE_S2S or BID_TYPE_C2C.
     */
    private String bidType;
    /**
     * A primitive double that starts at 0.0. equals compares it with Double.compare, so -0.0 and
     * 0.0 differ and NaN matches NaN.
     */
    private double bidPrice;
    private int bidLevel;
    private String bidSourceId;

    /**
     * Boxed, so it stays null until setCachePrice is called; it has no -1 start value like the
     * cache ECPM field.
     */
    private Double cachePrice;

    private String autoStrategyVersion;
    /**
     * Copied by makeCommonStatisticsAdBean from PositionConfigBean.getAutoStrategyType(). Its
     * default 0 equals AUTO_STRATEGY_NONE.
     */
    private int autoStrategyType;
    private int wtfLevel;
    /**
     * Kept only as the text that setWtfRange(min, max) builds; no getter returns the two bounds as
     * numbers. bidRange below is stored the same way.
     */
    private String wtfRange;
    private int autoConfigWtfCount;
    private String bidRange;
    /**
     * Set to null explicitly, so null, true and false are all possible. Nothing in this class
     * derives it from autoStrategyType.
     */
    private Boolean hasAutoConfig = null;

    public String getPredictId() {
        return predictId;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    public boolean isPredict() {
        return isPredict;
    }

    public void setPredict(boolean predict) {
        isPredict = predict;
    }

    /**
     * Flattens the map into text. For each entry it appends the key, a decoded separator, the
     * value and a second decoded separator, so the last entry is followed by a separator too. A
     * null map leaves the builder empty, giving a string with no characters rather than null.
     * Entry order follows the map's own iteration order. Two maps with equal contents but
     * different iteration orders therefore give different strings, and the beans then differ in
     * equals and hashCode.
     */
    public void setPredictEcpm(Map<String, Double> predictEcpm) {
        StringBuilder stringBuilder = new StringBuilder();
        if (predictEcpm != null) {
            Set<Map.Entry<String, Double>> entries = predictEcpm.entrySet();
            for (Map.Entry<String, Double> entry : entries) {
                stringBuilder.append(entry.getKey())
                        .append(StringDecoder.decode(""))
                        .append(entry.getValue())
                        .append(StringDecoder.decode(""));
            }
        }
        this.predictEcpm = stringBuilder.toString();
    }

    public String getPredictEcpm() {
        return predictEcpm;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    /**
     * Returns the stored list itself, so edits through the returned reference change this bean.
     */
    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
    }

    public int getFillType() {
        return fillType;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
    }

    /**
     * Returns the held instance itself rather than a copy, so edits made through it change this
     * bean.
     */
    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Falls back to adEcpmReveal only when adEcpm is exactly zero, which is also its value when
     * never set. Any other value, negatives included, is returned as is. Example: adEcpm 0 and
     * adEcpmReveal 12.5 give 12.5, while adEcpm 3.2 gives 3.2 whatever the reveal value. Since
     * -0.0 == 0 is true in Java, -0.0 falls back too.
     */
    public double getTrueEcpm() {
        double adEcpm = getAdEcpm();
        if (adEcpm == 0) {
            return getAdEcpmReveal();
        }
        return adEcpm;
    }

    public String getAdModule() {
        return adModule;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    /**
     * This value is reported through getTrueEcpm only while adEcpm is 0.
     */
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }

    /**
     * Milliseconds from startShowTime to now on SystemClock.uptimeMillis(). startShowTime must
     * come from that same clock for the difference to mean anything, and uptime does not advance
     * during deep sleep. Returns 0 while startShowTime is 0 or below, and Math.max turns a start
     * mark later than now into 0. Example: startShowTime 5000 and current uptime 7300 give 2300.
     * The result grows with every call, so read it once at the moment being measured.
     */
    public long getAdClickTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Uses the same formula as getAdClickTake; only the moment of the call makes the two values
     * differ.
     */
    public long getAdRewardCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Declared here among the methods rather than with the other fields, but it still takes part
     * in equals, hashCode and toString.
     */
    private boolean isSourceRequestUpload;

    public boolean isSourceRequestUpload() {
        return isSourceRequestUpload;
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        isSourceRequestUpload = sourceRequestUpload;
    }

    public boolean isSubPackage() {
        return isSubPackage;
    }

    public void setSubPackage(boolean subPackage) {
        isSubPackage = subPackage;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    /**
     * This mark is the guard for getAdRequestTake and getS2SRequestPriceTake; both return 0 while
     * it is 0 or below.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    /**
     * The end point of getAdRequestTake and the guard for getAdImpressionTake, which returns 0
     * while this stays at 0 or below.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public boolean isUseLocalStg() {
        return isUseLocalStg;
    }

    public void setUseLocalStg(boolean useLocalStg) {
        isUseLocalStg = useLocalStg;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }

    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    /**
     * Replaces the Integer.MAX_VALUE default without any range check.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    /**
     * Same as getAdClickTake: 0 unless startShowTime is positive, otherwise now minus
     * startShowTime on the uptime clock, never negative.
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same uptime-based formula as getAdClickTake and getAdCloseTake; each call measures up to the
     * current moment.
     */
    public long getAdRewardTake() {
        if (startShowTime <= 0) {
            return 0;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Request duration, computed as finishRequestTime minus startRequestTime. Only the start is
     * checked, so if the finish has not been set yet the difference is negative and Math.max
     * returns 0. Example: start 1000 and finish 1450 give 450; start 1000 and finish 0 give 0.
     */
    public long getAdRequestTake() {
        if (startRequestTime <= 0) {
            return 0;
        }
        return Math.max(0, finishRequestTime - startRequestTime);
    }

    /**
     * Gap from finishing the request to starting the show. It guards only on finishRequestTime, so
     * with startShowTime still 0 the subtraction is negative and clamps to 0. Example: finish 1450
     * and show 1700 give 250.
     */
    public long getAdImpressionTake() {
        if (finishRequestTime <= 0) {
            return 0;
        }
        return Math.max(0, startShowTime - finishRequestTime);
    }

    /**
     * Gap from beforeShowTime to startShowTime. The null test must come first because
     * beforeShowTime is a boxed Long, and comparing a null Long with <= unboxes it and throws
     * NullPointerException. Example: beforeShowTime 1650 and startShowTime 1700 give 50; a
     * beforeShowTime later than startShowTime gives 0.
     */
    public long getAdImpressingTake() {
        if (beforeShowTime == null || beforeShowTime <= 0 || startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, this.startShowTime - beforeShowTime);
    }

    public Boolean getHasAutoConfig() {
        return hasAutoConfig;
    }

    public void setHasAutoConfig(Boolean hasAutoConfig) {
        this.hasAutoConfig = hasAutoConfig;
    }

    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        return winAdPoolCachePlacementEcpm;
    }

    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
    }

    @Deprecated
    public String getCsjRequestId() {
        return csjRequestId;
    }

    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }

    public String getFetchLocalStgReason() {
        return fetchLocalStgReason;
    }

    public void setFetchLocalStgReason(String fetchLocalStgReason) {
        this.fetchLocalStgReason = fetchLocalStgReason;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        // The field starts at -1, so a bean that never had this setter called differs in equals
        // from one where it was set to 0; the other pool and current ECPM fields share that -1
        // start.
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }

    public boolean isOpenShare() {
        return isOpenShare;
    }

    public void setOpenShare(boolean openShare) {
        // Checks AdConfigManager.isFrequencyControlled() on every call. When that check returns
        // false, the flag is forced to false whatever was passed, so true can be stored only while
        // the check holds. Example: setOpenShare(true) leaves isOpenShare false if frequency
        // control is off at that moment.
        if (!AdConfigManager.isFrequencyControlled()) {
            isOpenShare = false;
        } else {
            isOpenShare = openShare;
        }
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    /**
     * Leaving this at 0, or setting it to 0, makes getTrueEcpm report adEcpmReveal instead.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdError() {
        return adError;
    }

    public void setAdError(String adError) {
        this.adError = adError;
    }

    public String getImpressionType() {
        return impressionType;
    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        // The field starts at -1, not 0, so a bean never given a value differs from one set to 0
        // in equals and toString.
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getMediation() {
        return mediation;
    }

    public void setMediation(String appName) {
        this.mediation = appName;
    }

    public String getMediationId() {
        return mediationId;
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
    }

    public String getAdMode() {
        return adMode;
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
    }

    public long getS2sRequestMaterialTime() {
        return s2sRequestMaterialTime;
    }

    public void setS2sRequestMaterialTime(long s2sRequestMaterialTime) {
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
    }

    public long getS2sStartRequestMaterialTime() {
        return s2sStartRequestMaterialTime;
    }

    public void setS2sStartRequestMaterialTime(long s2sStartRequestMaterialTime) {
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
    }

    public long getS2sRequestPriceTime() {
        return s2sRequestPriceTime;
    }

    /**
     * getS2SRequestPriceTake compares this mark with startRequestTime, not with any S2S start
     * mark.
     */
    public void setS2sRequestPriceTime(long s2sRequestPriceTime) {
        this.s2sRequestPriceTime = s2sRequestPriceTime;
    }

    /**
     * Time from startRequestTime to s2sRequestPriceTime, measured from the same request start as
     * getAdRequestTake. Returns 0 while the start is unset and clamps to 0 if the price mark is
     * still missing. Example: start 1000 and price mark 1120 give 120.
     */
    public long getS2SRequestPriceTake() {
        if (startRequestTime <= 0) {
            return 0;
        }
        return Math.max(0, s2sRequestPriceTime - startRequestTime);
    }

    /**
     * Span of the S2S material fetch, computed as s2sRequestMaterialTime minus
     * s2sStartRequestMaterialTime. It guards on the start mark only, so a missing end clamps to 0.
     * Example: 1200 to 1380 gives 180.
     */
    public long getS2SRequestMaterialTake() {
        if (s2sStartRequestMaterialTime <= 0) {
            return 0;
        }
        return Math.max(0, s2sRequestMaterialTime - s2sStartRequestMaterialTime);
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public void setBidSourceId(String bidSourceId) {
        this.bidSourceId = bidSourceId;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    public void setBidLevel(int bidLevel) {
        this.bidLevel = bidLevel;
    }

    public boolean isSingleAdOpenShare() {
        return isSingleAdOpenShare;
    }

    public void setSingleAdOpenShare(boolean singleAdOpenShare) {
        isSingleAdOpenShare = singleAdOpenShare;
    }

    /**
     * Returns the boxed value, so callers get null until setBeforeShowTime has run and must check
     * for that before unboxing.
     */
    public Long getBeforeShowTime() {
        return beforeShowTime;
    }

    /**
     * Takes a primitive long, so once this runs the boxed field is never null again. Only a bean
     * that never had this setter called keeps null, which getAdImpressingTake treats as 0.
     */
    public void setBeforeShowTime(long beforeShowTime) {
        this.beforeShowTime = beforeShowTime;
    }

    public long getStartShowTime() {
        return startShowTime;
    }

    /**
     * This mark feeds the four uptime-based elapsed getters as well as getAdImpressionTake and
     * getAdImpressingTake. A value of 0 or below makes the four elapsed getters and
     * getAdImpressingTake return 0.
     */
    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
    }

    public Double getCachePrice() {
        return cachePrice;
    }

    public void setCachePrice(Double cachePrice) {
        this.cachePrice = cachePrice;
    }

    public String getBidRange() {
        return bidRange;
    }

    /**
     * Stores min and max joined by a decoded separator, built through AdStringUtils.intToBuilder.
     * The bounds are not checked, so min greater than max is kept as given; equals then compares
     * the resulting text.
     */
    public void setBidRange(int min, int max) {
        this.bidRange = AdStringUtils.intToBuilder(min).append(StringDecoder.decode("")).append(max).toString();
    }

    public String getWtfRange() {
        return wtfRange;
    }

    /**
     * Builds its text in the same way as setBidRange, with the same lack of ordering checks on min
     * and max.
     */
    public void setWtfRange(int min, int max) {
        this.wtfRange = AdStringUtils.intToBuilder(min).append(StringDecoder.decode("")).append(max).toString();
    }

    public String getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public void setAutoStrategyVersion(String autoStrategyVersion) {
        this.autoStrategyVersion = autoStrategyVersion;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public int getWtfLevel() {
        return wtfLevel;
    }

    public void setWtfLevel(int wtfLevel) {
        this.wtfLevel = wtfLevel;
    }

    public int getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public void setAutoConfigWtfCount(int autoConfigWtfCount) {
        this.autoConfigWtfCount = autoConfigWtfCount;
    }

    /**
     * Seeds a new bean from the position configuration. Identifiers and names go to setters
     * inherited from StatisticsAdBaseBean, then strategy, crowd, module, limits, local-config
     * state, prediction data and auto-strategy type go to this class's setters. posId must not be
     * null, or the first getter call throws NullPointerException. Fields it does not touch, such
     * as stgType, all timestamps and all bid data, keep their defaults until callers fill them.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean posId) {
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setAdPosDbId(posId.getCpAdPosId());
        statisticsAdBean.setvAdPosId(posId.getVAdPosId());
        statisticsAdBean.setvAdPosName(posId.getVadPosName());
        statisticsAdBean.setAdPosName(posId.getAdPosName());
        statisticsAdBean.setAdPositionType(posId.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(posId.getAdPositionTypeName());
        statisticsAdBean.setStgId(posId.getStgId());
        statisticsAdBean.setStgName(posId.getStgName());
        statisticsAdBean.setCrowdId(posId.getCrowdId());
        statisticsAdBean.setAdModule(posId.getModuleId());
        statisticsAdBean.setAdModuleName(posId.getModuleName());
        // Replaces the Integer.MAX_VALUE default with the position's limit; the next line likewise
        // replaces the starting show limit of 0.
        statisticsAdBean.setEcpmLimit(posId.getEcpmLimit());
        statisticsAdBean.setShowLimit(posId.getShowLimit());
        statisticsAdBean.setUseLocalStg(posId.isConfigFromCache());
        statisticsAdBean.setFetchLocalStgReason(posId.getUseLocalStgReason());
        statisticsAdBean.setPredict(posId.isAlgStrategy());
        // Converts the prediction map to its flattened text at this point; the map itself is not
        // kept.
        statisticsAdBean.setPredictEcpm(posId.getPredictEcpmMap());
        statisticsAdBean.setPredictId(posId.getPredictId());
        statisticsAdBean.setAutoStrategyType(posId.getAutoStrategyType());
        return statisticsAdBean;
    }

    /**
     * Lets a subclass that overrides this method refuse equality with a plain StatisticsAdBean.
     * Because equals calls it on the other object, the result stays symmetric when only one side
     * is a subclass.
     */
    protected boolean canEqual(Object other) {
        return other instanceof StatisticsAdBean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatisticsAdBean)) {
            return false;
        }
        StatisticsAdBean other = (StatisticsAdBean) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Parent fields are checked through StatisticsAdBaseBean.equals before any field of this
        // class, and it receives the original object o.
        if (!super.equals(o)) {
            return false;
        }
        // Compares every field declared in this class. Ints, longs and booleans use ==, doubles
        // use Double.compare so NaN equals NaN and 0.0 differs from -0.0, and references use
        // Objects.equals so two nulls match. hashCode mixes the same fields, so a field added here
        // must be added there too, or equal beans could hash differently.
        return getConfigResultCode() == other.getConfigResultCode()
                && getStratifyBestWaiting() == other.getStratifyBestWaiting()
                && getFillCount() == other.getFillCount()
                && getUnitRequestNum() == other.getUnitRequestNum()
                && getImpressionOrder() == other.getImpressionOrder()
                && getAdType() == other.getAdType()
                && getWeight() == other.getWeight()
                && Double.compare(getAdEcpm(), other.getAdEcpm()) == 0
                && Double.compare(getAdEcpmReveal(), other.getAdEcpmReveal()) == 0
                && getStartRequestTime() == other.getStartRequestTime()
                && getFinishRequestTime() == other.getFinishRequestTime()
                && getS2sRequestPriceTime() == other.getS2sRequestPriceTime()
                && getS2sStartRequestMaterialTime() == other.getS2sStartRequestMaterialTime()
                && getS2sRequestMaterialTime() == other.getS2sRequestMaterialTime()
                && getStartShowTime() == other.getStartShowTime()
                && Double.compare(getCachePlacementEcpm(), other.getCachePlacementEcpm()) == 0
                && Double.compare(getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) == 0
                && getAdSdkVersionCode() == other.getAdSdkVersionCode()
                && getTodayImpTimes() == other.getTodayImpTimes()
                && getTotalImpTimes() == other.getTotalImpTimes()
                && getCacheTake() == other.getCacheTake()
                && Double.compare(getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) == 0
                && Double.compare(getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) == 0
                && getShowLimit() == other.getShowLimit()
                && getEcpmLimit() == other.getEcpmLimit()
                && isSubPackage() == other.isSubPackage()
                && isSourceRequestUpload() == other.isSourceRequestUpload()
                && isInstall() == other.isInstall()
                && getTargetAdWorkerHashCode() == other.getTargetAdWorkerHashCode()
                && getFillType() == other.getFillType()
                && getLimitType() == other.getLimitType()
                && isUseLocalStg() == other.isUseLocalStg()
                && getPreloadType() == other.getPreloadType()
                && isOpenShare() == other.isOpenShare()
                && isPredict() == other.isPredict()
                && isSingleAdOpenShare() == other.isSingleAdOpenShare()
                && Double.compare(getBidPrice(), other.getBidPrice()) == 0
                && getBidLevel() == other.getBidLevel()
                && getWtfLevel() == other.getWtfLevel()
                && getAutoStrategyType() == other.getAutoStrategyType()
                && getAutoConfigWtfCount() == other.getAutoConfigWtfCount()
                && Objects.equals(getBeforeShowTime(), other.getBeforeShowTime())
                && Objects.equals(getPromotionPrdEcpm(), other.getPromotionPrdEcpm())
                && Objects.equals(getIsShowWithView(), other.getIsShowWithView())
                && Objects.equals(getIsCilckSame(), other.getIsCilckSame())
                && Objects.equals(getIsSameResource(), other.getIsSameResource())
                && Objects.equals(getCachePrice(), other.getCachePrice())
                && Objects.equals(getHasAutoConfig(), other.getHasAutoConfig())
                && Objects.equals(getStgType(), other.getStgType())
                && Objects.equals(getStgId(), other.getStgId())
                && Objects.equals(getStgName(), other.getStgName())
                && Objects.equals(getCrowdId(), other.getCrowdId())
                && Objects.equals(getAdModule(), other.getAdModule())
                && Objects.equals(getAdModuleName(), other.getAdModuleName())
                && Objects.equals(getConfigResultMessage(), other.getConfigResultMessage())
                && Objects.equals(getAdError(), other.getAdError())
                && Objects.equals(getImpressionType(), other.getImpressionType())
                && Objects.equals(getUnitRequestType(), other.getUnitRequestType())
                && Objects.equals(getSourceId(), other.getSourceId())
                && Objects.equals(getPlacementId(), other.getPlacementId())
                && Objects.equals(getMediation(), other.getMediation())
                && Objects.equals(getMediationId(), other.getMediationId())
                && Objects.equals(getAdStyle(), other.getAdStyle())
                && Objects.equals(getAdStyleName(), other.getAdStyleName())
                && Objects.equals(getAdMode(), other.getAdMode())
                && Objects.equals(getPriority(), other.getPriority())
                && Objects.equals(getAdvertiser(), other.getAdvertiser())
                && Objects.equals(getAdTitle(), other.getAdTitle())
                && Objects.equals(getAdDesc(), other.getAdDesc())
                && Objects.equals(getAdIcon(), other.getAdIcon())
                && Objects.equals(getAdImage(), other.getAdImage())
                && Objects.equals(getCachePlacementId(), other.getCachePlacementId())
                && Objects.equals(getCacheSourceId(), other.getCacheSourceId())
                && Objects.equals(getCachePlacementPriority(), other.getCachePlacementPriority())
                && Objects.equals(getCurrentPlacementId(), other.getCurrentPlacementId())
                && Objects.equals(getCurrentSourceId(), other.getCurrentSourceId())
                && Objects.equals(getCurrentPlacementPriority(), other.getCurrentPlacementPriority())
                && Objects.equals(getAdpoolAdposId(), other.getAdpoolAdposId())
                && Objects.equals(getAdSdkVersionName(), other.getAdSdkVersionName())
                && Objects.equals(getAderIds(), other.getAderIds())
                && Objects.equals(getAdFromId(), other.getAdFromId())
                && Objects.equals(getAdAppName(), other.getAdAppName())
                && Objects.equals(getAdAppDeveloperName(), other.getAdAppDeveloperName())
                && Objects.equals(getAdAppPackageName(), other.getAdAppPackageName())
                && Objects.equals(getAdReflectionAbnormalClassName(), other.getAdReflectionAbnormalClassName())
                && Objects.equals(getProjectId(), other.getProjectId())
                && Objects.equals(getCsjRequestId(), other.getCsjRequestId())
                && Objects.equals(getPlacementRequestId(), other.getPlacementRequestId())
                && Objects.equals(getEventDataJsonObject(), other.getEventDataJsonObject())
                && Objects.equals(getCachePoolStrWhenAdShow(), other.getCachePoolStrWhenAdShow())
                && Objects.equals(getFillAdpos(), other.getFillAdpos())
                && Objects.equals(getSourceSessionId(), other.getSourceSessionId())
                && Objects.equals(getLimitStg(), other.getLimitStg())
                && Objects.equals(getLimitPlatform(), other.getLimitPlatform())
                && Objects.equals(getLimitAdId(), other.getLimitAdId())
                && Objects.equals(getMSessionId(), other.getMSessionId())
                && Objects.equals(getPredictEcpm(), other.getPredictEcpm())
                && Objects.equals(getPredictId(), other.getPredictId())
                && Objects.equals(getBidType(), other.getBidType())
                && Objects.equals(getBidSourceId(), other.getBidSourceId())
                && Objects.equals(getBidRange(), other.getBidRange())
                && Objects.equals(getWtfRange(), other.getWtfRange())
                && Objects.equals(getAutoStrategyVersion(), other.getAutoStrategyVersion())
                && Objects.equals(getFetchLocalStgReason(), other.getFetchLocalStgReason());
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the next field's hash. int
        // overflow wraps around as Java defines it, so large values only scramble the result.
        final int PRIME = 59;
        // Starts from the parent's hash so that parent fields count too. Example: with a parent
        // hash of 1 and configResultCode 200, the next line yields 1 * 59 + 200 = 259.
        int result = super.hashCode();
        result = result * PRIME + getConfigResultCode();
        // Long.hashCode folds the high and low 32 bits together, so timestamps that differ only in
        // their high bits still change the hash.
        result = result * PRIME + Long.hashCode(getStratifyBestWaiting());
        result = result * PRIME + getFillCount();
        result = result * PRIME + getUnitRequestNum();
        result = result * PRIME + getImpressionOrder();
        result = result * PRIME + getAdType();
        result = result * PRIME + getWeight();
        // Double.hashCode works from the bit pattern, matching Double.compare in equals: 0.0 and
        // -0.0 hash differently, while every NaN hashes alike.
        result = result * PRIME + Double.hashCode(getAdEcpm());
        result = result * PRIME + Double.hashCode(getAdEcpmReveal());
        result = result * PRIME + Long.hashCode(getStartRequestTime());
        result = result * PRIME + Long.hashCode(getFinishRequestTime());
        result = result * PRIME + Long.hashCode(getS2sRequestPriceTime());
        result = result * PRIME + Long.hashCode(getS2sStartRequestMaterialTime());
        result = result * PRIME + Long.hashCode(getS2sRequestMaterialTime());
        result = result * PRIME + Long.hashCode(getStartShowTime());
        result = result * PRIME + Double.hashCode(getCachePlacementEcpm());
        result = result * PRIME + Double.hashCode(getCurrentPlacementEcpm());
        result = result * PRIME + getAdSdkVersionCode();
        result = result * PRIME + getTodayImpTimes();
        result = result * PRIME + getTotalImpTimes();
        result = result * PRIME + Long.hashCode(getCacheTake());
        result = result * PRIME + Double.hashCode(getAdPoolCachePlacementEcpm());
        result = result * PRIME + Double.hashCode(getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + getShowLimit();
        result = result * PRIME + getEcpmLimit();
        // Booleans add 79 for true and 97 for false rather than 1 and 0.
        result = result * PRIME + (isSubPackage() ? 79 : 97);
        result = result * PRIME + (isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (isInstall() ? 79 : 97);
        result = result * PRIME + getTargetAdWorkerHashCode();
        result = result * PRIME + getFillType();
        result = result * PRIME + getLimitType();
        result = result * PRIME + (isUseLocalStg() ? 79 : 97);
        result = result * PRIME + getPreloadType();
        result = result * PRIME + (isOpenShare() ? 79 : 97);
        result = result * PRIME + (isPredict() ? 79 : 97);
        result = result * PRIME + (isSingleAdOpenShare() ? 79 : 97);
        result = result * PRIME + Double.hashCode(getBidPrice());
        result = result * PRIME + getBidLevel();
        result = result * PRIME + getWtfLevel();
        result = result * PRIME + getAutoStrategyType();
        result = result * PRIME + getAutoConfigWtfCount();
        // Nullable fields add 43 for null, so a null and a value whose own hash is 43 collide here
        // but still differ in equals.
        Long beforeShowTime = getBeforeShowTime();
        result = result * PRIME + (beforeShowTime == null ? 43 : beforeShowTime.hashCode());
        Double promotionPrdEcpm = getPromotionPrdEcpm();
        result = result * PRIME + (promotionPrdEcpm == null ? 43 : promotionPrdEcpm.hashCode());
        Boolean isShowWithView = getIsShowWithView();
        result = result * PRIME + (isShowWithView == null ? 43 : isShowWithView.hashCode());
        Boolean isCilckSame = getIsCilckSame();
        result = result * PRIME + (isCilckSame == null ? 43 : isCilckSame.hashCode());
        Boolean isSameResource = getIsSameResource();
        result = result * PRIME + (isSameResource == null ? 43 : isSameResource.hashCode());
        Double cachePrice = getCachePrice();
        result = result * PRIME + (cachePrice == null ? 43 : cachePrice.hashCode());
        Boolean hasAutoConfig = getHasAutoConfig();
        result = result * PRIME + (hasAutoConfig == null ? 43 : hasAutoConfig.hashCode());
        String stgType = getStgType();
        result = result * PRIME + (stgType == null ? 43 : stgType.hashCode());
        String stgId = getStgId();
        result = result * PRIME + (stgId == null ? 43 : stgId.hashCode());
        String stgName = getStgName();
        result = result * PRIME + (stgName == null ? 43 : stgName.hashCode());
        String crowdId = getCrowdId();
        result = result * PRIME + (crowdId == null ? 43 : crowdId.hashCode());
        String adModule = getAdModule();
        result = result * PRIME + (adModule == null ? 43 : adModule.hashCode());
        String adModuleName = getAdModuleName();
        result = result * PRIME + (adModuleName == null ? 43 : adModuleName.hashCode());
        String configResultMessage = getConfigResultMessage();
        result = result * PRIME + (configResultMessage == null ? 43 : configResultMessage.hashCode());
        String adError = getAdError();
        result = result * PRIME + (adError == null ? 43 : adError.hashCode());
        String impressionType = getImpressionType();
        result = result * PRIME + (impressionType == null ? 43 : impressionType.hashCode());
        String unitRequestType = getUnitRequestType();
        result = result * PRIME + (unitRequestType == null ? 43 : unitRequestType.hashCode());
        String sourceId = getSourceId();
        result = result * PRIME + (sourceId == null ? 43 : sourceId.hashCode());
        String placementId = getPlacementId();
        result = result * PRIME + (placementId == null ? 43 : placementId.hashCode());
        String mediation = getMediation();
        result = result * PRIME + (mediation == null ? 43 : mediation.hashCode());
        String mediationId = getMediationId();
        result = result * PRIME + (mediationId == null ? 43 : mediationId.hashCode());
        String adStyle = getAdStyle();
        result = result * PRIME + (adStyle == null ? 43 : adStyle.hashCode());
        String adStyleName = getAdStyleName();
        result = result * PRIME + (adStyleName == null ? 43 : adStyleName.hashCode());
        String adMode = getAdMode();
        result = result * PRIME + (adMode == null ? 43 : adMode.hashCode());
        String priority = getPriority();
        result = result * PRIME + (priority == null ? 43 : priority.hashCode());
        String advertiser = getAdvertiser();
        result = result * PRIME + (advertiser == null ? 43 : advertiser.hashCode());
        String adTitle = getAdTitle();
        result = result * PRIME + (adTitle == null ? 43 : adTitle.hashCode());
        String adDesc = getAdDesc();
        result = result * PRIME + (adDesc == null ? 43 : adDesc.hashCode());
        String adIcon = getAdIcon();
        result = result * PRIME + (adIcon == null ? 43 : adIcon.hashCode());
        String adImage = getAdImage();
        result = result * PRIME + (adImage == null ? 43 : adImage.hashCode());
        String cachePlacementId = getCachePlacementId();
        result = result * PRIME + (cachePlacementId == null ? 43 : cachePlacementId.hashCode());
        String cacheSourceId = getCacheSourceId();
        result = result * PRIME + (cacheSourceId == null ? 43 : cacheSourceId.hashCode());
        String cachePlacementPriority = getCachePlacementPriority();
        result = result * PRIME + (cachePlacementPriority == null ? 43 : cachePlacementPriority.hashCode());
        String currentPlacementId = getCurrentPlacementId();
        result = result * PRIME + (currentPlacementId == null ? 43 : currentPlacementId.hashCode());
        String currentSourceId = getCurrentSourceId();
        result = result * PRIME + (currentSourceId == null ? 43 : currentSourceId.hashCode());
        String currentPlacementPriority = getCurrentPlacementPriority();
        result = result * PRIME + (currentPlacementPriority == null ? 43 : currentPlacementPriority.hashCode());
        String adpoolAdposId = getAdpoolAdposId();
        result = result * PRIME + (adpoolAdposId == null ? 43 : adpoolAdposId.hashCode());
        String adSdkVersionName = getAdSdkVersionName();
        result = result * PRIME + (adSdkVersionName == null ? 43 : adSdkVersionName.hashCode());
        String aderIds = getAderIds();
        result = result * PRIME + (aderIds == null ? 43 : aderIds.hashCode());
        String adFromId = getAdFromId();
        result = result * PRIME + (adFromId == null ? 43 : adFromId.hashCode());
        String adAppName = getAdAppName();
        result = result * PRIME + (adAppName == null ? 43 : adAppName.hashCode());
        String adAppDeveloperName = getAdAppDeveloperName();
        result = result * PRIME + (adAppDeveloperName == null ? 43 : adAppDeveloperName.hashCode());
        String adAppPackageName = getAdAppPackageName();
        result = result * PRIME + (adAppPackageName == null ? 43 : adAppPackageName.hashCode());
        String adReflectionAbnormalClassName = getAdReflectionAbnormalClassName();
        result = result * PRIME + (adReflectionAbnormalClassName == null ? 43 : adReflectionAbnormalClassName.hashCode());
        String projectId = getProjectId();
        result = result * PRIME + (projectId == null ? 43 : projectId.hashCode());
        String csjRequestId = getCsjRequestId();
        result = result * PRIME + (csjRequestId == null ? 43 : csjRequestId.hashCode());
        String placementRequestId = getPlacementRequestId();
        result = result * PRIME + (placementRequestId == null ? 43 : placementRequestId.hashCode());
        JSONObject eventDataJsonObject = getEventDataJsonObject();
        result = result * PRIME + (eventDataJsonObject == null ? 43 : eventDataJsonObject.hashCode());
        String cachePoolStrWhenAdShow = getCachePoolStrWhenAdShow();
        result = result * PRIME + (cachePoolStrWhenAdShow == null ? 43 : cachePoolStrWhenAdShow.hashCode());
        String fillAdpos = getFillAdpos();
        result = result * PRIME + (fillAdpos == null ? 43 : fillAdpos.hashCode());
        String sourceSessionId = getSourceSessionId();
        result = result * PRIME + (sourceSessionId == null ? 43 : sourceSessionId.hashCode());
        String limitStg = getLimitStg();
        result = result * PRIME + (limitStg == null ? 43 : limitStg.hashCode());
        List<String> limitPlatform = getLimitPlatform();
        // List.hashCode depends on every element in order, so a list changed by its owner after
        // being set changes this bean's hash.
        result = result * PRIME + (limitPlatform == null ? 43 : limitPlatform.hashCode());
        List<String> limitAdId = getLimitAdId();
        result = result * PRIME + (limitAdId == null ? 43 : limitAdId.hashCode());
        String mSessionId = getMSessionId();
        result = result * PRIME + (mSessionId == null ? 43 : mSessionId.hashCode());
        String predictEcpm = getPredictEcpm();
        result = result * PRIME + (predictEcpm == null ? 43 : predictEcpm.hashCode());
        String predictId = getPredictId();
        result = result * PRIME + (predictId == null ? 43 : predictId.hashCode());
        String bidType = getBidType();
        result = result * PRIME + (bidType == null ? 43 : bidType.hashCode());
        String bidSourceId = getBidSourceId();
        result = result * PRIME + (bidSourceId == null ? 43 : bidSourceId.hashCode());
        String bidRange = getBidRange();
        result = result * PRIME + (bidRange == null ? 43 : bidRange.hashCode());
        String wtfRange = getWtfRange();
        result = result * PRIME + (wtfRange == null ? 43 : wtfRange.hashCode());
        String autoStrategyVersion = getAutoStrategyVersion();
        result = result * PRIME + (autoStrategyVersion == null ? 43 : autoStrategyVersion.hashCode());
        String fetchLocalStgReason = getFetchLocalStgReason();
        result = result * PRIME + (fetchLocalStgReason == null ? 43 : fetchLocalStgReason.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenates a decoded label before each getter value and ends with a final decoded
        // piece. Null references print as "null" through string concatenation, and boxed fields
        // such as beforeShowTime and cachePrice print "null" until set. Only this class's getters
        // appear; nothing from StatisticsAdBaseBean is added. The derived durations are left out,
        // so building the string never reads the uptime clock.
        return StringDecoder.decode("") + this.getStgType() +
                StringDecoder.decode("") + this.getStgId() +
                StringDecoder.decode("") + this.getStgName() +
                StringDecoder.decode("") + this.getCrowdId() +
                StringDecoder.decode("") + this.getAdModule() +
                StringDecoder.decode("") + this.getAdModuleName() +
                StringDecoder.decode("") + this.getConfigResultCode() +
                StringDecoder.decode("") + this.getConfigResultMessage() +
                StringDecoder.decode("") + this.getAdError() +
                StringDecoder.decode("") + this.getImpressionType() +
                StringDecoder.decode("") + this.getStratifyBestWaiting() +
                StringDecoder.decode("") + this.getFillCount() +
                StringDecoder.decode("") + this.getUnitRequestNum() +
                StringDecoder.decode("") + this.getUnitRequestType() +
                StringDecoder.decode("") + this.getImpressionOrder() +
                StringDecoder.decode("") + this.getSourceId() +
                StringDecoder.decode("") + this.getPlacementId() +
                StringDecoder.decode("") + this.getMediation() +
                StringDecoder.decode("") + this.getMediationId() +
                StringDecoder.decode("") + this.getAdType() +
                StringDecoder.decode("") + this.getAdStyle() +
                StringDecoder.decode("") + this.getAdStyleName() +
                StringDecoder.decode("") + this.getAdMode() +
                StringDecoder.decode("") + this.getPriority() +
                StringDecoder.decode("") + this.getWeight() +
                StringDecoder.decode("") + this.getAdEcpm() +
                StringDecoder.decode("") + this.getAdEcpmReveal() +
                StringDecoder.decode("") + this.getAdvertiser() +
                StringDecoder.decode("") + this.getAdTitle() +
                StringDecoder.decode("") + this.getAdDesc() +
                StringDecoder.decode("") + this.getAdIcon() +
                StringDecoder.decode("") + this.getAdImage() +
                StringDecoder.decode("") + this.getStartRequestTime() +
                StringDecoder.decode("") + this.getFinishRequestTime() +
                StringDecoder.decode("") + this.getS2sRequestPriceTime() +
                StringDecoder.decode("") + this.getS2sStartRequestMaterialTime() +
                StringDecoder.decode("") + this.getS2sRequestMaterialTime() +
                StringDecoder.decode("") + this.getStartShowTime() +
                StringDecoder.decode("") + this.getBeforeShowTime() +
                StringDecoder.decode("") + this.getCachePlacementId() +
                StringDecoder.decode("") + this.getCacheSourceId() +
                StringDecoder.decode("") + this.getCachePlacementEcpm() +
                StringDecoder.decode("") + this.getCachePlacementPriority() +
                StringDecoder.decode("") + this.getCurrentPlacementId() +
                StringDecoder.decode("") + this.getCurrentSourceId() +
                StringDecoder.decode("") + this.getCurrentPlacementEcpm() +
                StringDecoder.decode("") + this.getCurrentPlacementPriority() +
                StringDecoder.decode("") + this.getPromotionPrdEcpm() +
                StringDecoder.decode("") + this.getAdpoolAdposId() +
                StringDecoder.decode("") + this.getAdSdkVersionName() +
                StringDecoder.decode("") + this.getAdSdkVersionCode() +
                StringDecoder.decode("") + this.getTodayImpTimes() +
                StringDecoder.decode("") + this.getTotalImpTimes() +
                StringDecoder.decode("") + this.getAderIds() +
                StringDecoder.decode("") + this.getAdFromId() +
                StringDecoder.decode("") + this.getAdAppName() +
                StringDecoder.decode("") + this.getAdAppDeveloperName() +
                StringDecoder.decode("") + this.getAdAppPackageName() +
                StringDecoder.decode("") + this.getAdReflectionAbnormalClassName() +
                StringDecoder.decode("") + this.getCacheTake() +
                StringDecoder.decode("") + this.getAdPoolCachePlacementEcpm() +
                StringDecoder.decode("") + this.getWinAdPoolCachePlacementEcpm() +
                StringDecoder.decode("") + this.getShowLimit() +
                StringDecoder.decode("") + this.getEcpmLimit() +
                StringDecoder.decode("") + this.getProjectId() +
                StringDecoder.decode("") + this.isSubPackage() +
                StringDecoder.decode("") + this.isSourceRequestUpload() +
                StringDecoder.decode("") + this.getCsjRequestId() +
                StringDecoder.decode("") + this.getPlacementRequestId() +
                StringDecoder.decode("") + this.isInstall() +
                StringDecoder.decode("") + this.getTargetAdWorkerHashCode() +
                StringDecoder.decode("") + this.getEventDataJsonObject() +
                StringDecoder.decode("") + this.getCachePoolStrWhenAdShow() +
                StringDecoder.decode("") + this.getFillType() +
                StringDecoder.decode("") + this.getFillAdpos() +
                StringDecoder.decode("") + this.getSourceSessionId() +
                StringDecoder.decode("") + this.getLimitType() +
                StringDecoder.decode("") + this.getLimitStg() +
                StringDecoder.decode("") + this.getLimitPlatform() +
                StringDecoder.decode("") + this.getLimitAdId() +
                StringDecoder.decode("") + this.isUseLocalStg() +
                StringDecoder.decode("") + this.getMSessionId() +
                StringDecoder.decode("") + this.getIsShowWithView() +
                StringDecoder.decode("") + this.getIsCilckSame() +
                StringDecoder.decode("") + this.getIsSameResource() +
                StringDecoder.decode("") + this.getPreloadType() +
                StringDecoder.decode("") + this.isOpenShare() +
                StringDecoder.decode("") + this.isPredict() +
                StringDecoder.decode("") + this.getPredictEcpm() +
                StringDecoder.decode("") + this.getPredictId() +
                StringDecoder.decode("") + this.getCachePrice() +
                StringDecoder.decode("") + this.isSingleAdOpenShare() +
                StringDecoder.decode("") + this.getBidType() +
                StringDecoder.decode("") + this.getBidSourceId() +
                StringDecoder.decode("") + this.getBidPrice() +
                StringDecoder.decode("") + this.getBidLevel() +
                StringDecoder.decode("") + this.getWtfLevel() +
                StringDecoder.decode("") + this.getBidRange() +
                StringDecoder.decode("") + this.getWtfRange() +
                StringDecoder.decode("") + this.getAutoStrategyVersion() +
                StringDecoder.decode("") + this.getAutoStrategyType() +
                StringDecoder.decode("") + this.getAutoConfigWtfCount() +
                StringDecoder.decode("") + this.getHasAutoConfig() +
                StringDecoder.decode("") + this.getFetchLocalStgReason() +
                StringDecoder.decode("");
    }
}
