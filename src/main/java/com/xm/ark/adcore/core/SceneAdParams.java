/*
 * Holds the configuration a host app hands to the ad SDK: app identity, channel names, privacy and
 * tracking switches, per-ad-source ids, keys and secrets, and host callbacks. Instances come from
 * SceneAdParamsBuilder, whose build() fills in the defaultXxx() values only for fields whose
 * setter was never called; toBuilder() copies an instance back into a fresh builder. Many
 * credential getters pass their stored field to get(), which first looks for a non-empty id, key
 * or secret in the AdSourceConfigCache singleton and otherwise falls back to the stored value. The
 * instance setters touch only channel, activityChannel, userIdentify, enableMTrack,
 * privacyPolicyListener and entries of the per-source key map.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdSourceConfigCache;
import unnamed.AdStringUtils;
import unnamed.Matcher2;
import unnamed.MatchCallback;
import unnamed.PrejudgeNatureCallback;
import unnamed.ShuMengInitListener;

/**
 * Because get() reads AdSourceConfigCache at call time rather than at construction, a credential
 * getter can return different values before and after that cache is filled, even though the field
 * itself never changes.
 */
public class SceneAdParams {

    public final static int FlAG_AUDIT_MODE_AUTO = 1;

    /**
     * Selectors passed to get() to pick one slot of an AdSourceIDConfig: APP_ID reads appId,
     * APP_KEY reads appKey and APP_SECRET reads appSecret. get() treats -1 as "skip the lookup",
     * and any other unlisted value ends with the default because no slot is read.
     */
    public static final int APP_ID = 0;

    public static final int APP_KEY = 1;

    public static final int APP_SECRET = 2;

    /**
     * Becomes 1 through defaultNetMode() when the builder's setNetMode is never called; an
     * explicit 0 is kept because the builder tracks netModeSet separately from the value.
     */
    private int netMode;
    private boolean isDebug;
    /**
     * Returned as stored by getXiaomiAppId, without the AdSourceConfigCache lookup that ids such
     * as csjAppId, gdtAppId and baiduAppId go through.
     */
    private String xiaomiAppId;
    private String gdtAppId;
    /**
     * Only a fallback: getCsjAppId returns the cached appId for its source whenever that appId is
     * non-empty, and this value otherwise, which may be null.
     */
    private String csjAppId;
    private String csjMediationAppId;
    private String ymNovelAppId;
    private String baiduAppId;
    private String uMiAppId;
    /**
     * Both uMi values are returned unchanged by their getters; no cache override applies to them.
     */
    private String uMiAppSecret;
    private String dianjoyAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String oneWayAppId;
    /**
     * Returned unchanged by getPrdid; it is not the value getMustangAppId returns, which comes
     * from AdSdk.getProductId().
     */
    private String prdid;
    private String policyPageUrl;
    private String agreementPageUrl;
    /**
     * One of the few fields that can change after construction: setChannel replaces it, and
     * toBuilder copies the current value, so a builder made after setChannel carries the new
     * channel.
     */
    private String channel;
    private String activityChannel;
    /**
     * Also replaceable after construction through setUserIdentify; null until either the builder
     * or that setter provides a value.
     */
    private String userIdentify;
    private String appName;
    private String appPackageName;
    private String appVersion;
    /**
     * Both version codes have no Set flag in the builder, so they are 0 when the corresponding
     * setter is never called.
     */
    private int appVersionCode;
    private int appPversionCode;
    private String wxAppId;
    private String wxSecret;
    private String bQGameAppid;
    private String bQGameAppHost;
    private String rewardUnit;
    /**
     * Host callbacks and handlers in this block are stored exactly as handed to the builder and
     * are null when their setter was never called; this class only hands them back through
     * getters.
     */
    private AdSdk.GotoLoginHandler gotoLoginHandler;
    private PreLoadSuccessListener requestHeaderHandler;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String bingomobiAppId;
    private String tuiaAppId;
    private String tuiaAppKey;
    private String tuiaAppSecret;
    private String tongWanAppKey;
    // 快手
    private String kuaiShouAppId;
    private String kuaiShouAppKey;
    private String kuaiShouAppWebKey;
    // 鸿壹
    private String hongYiAppId;
    // sigmob
    private String sigmobAppId;
    private String sigmobAppKey;
    /**
     * Fallback for getAdTalkAppKey, which consults the cache's appId slot, not appKey, for an
     * override.
     */
    private String adTalkAppKey;
    // vlovePlayer
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    /**
     * Fallback for getKleinAppId; a non-empty cached appId for its source replaces it on read.
     */
    private String kleinAppId;
    // 派乐步
    private String plbAppKey;
    // 友盟统计
    private String umAppKey;
    /**
     * getUmAppSecret checks the cache's appKey slot for an override, while getUmAppKey checks the
     * appId slot.
     */
    private String umAppSecret;
    // inmobi
    private String inmobiAppId;
    // 爱奇艺
    private String iqiyiAppId;
    // mobtech
    private String mobtechAppKey;
    /**
     * The only field here besides tuiaAppSecret whose getter reads the cache's appSecret slot.
     */
    private String mobtechAppSecret;
    // 是否需要初始化 oaid
    private boolean needInitOaid;
    // 华为 oaid 是否特殊处理
    private boolean specialHuaweiOaid;
    // 应用宝渠道号
    private String yingyongbaoChannel;
    /**
     * When the builder never calls setXiaomiChannel or setYingyongbaoChannel, build() fills these
     * from their defaultXxx() methods; an explicit null passed to either setter is kept as null,
     * because the Set flag, not the value, decides.
     */
    private String xiaomiChannel;
    // 某些渠道隐私协议通过后也不能主动去请求 oaid
    private List<String> forbiddenOaidChannels;
    // 隐私协议通过后延迟回调的渠道
    private List<String> privacyDelayCallbackChannels;
    // 是否需要请求 imei
    private boolean needRequestIMEI;
    //是否开启内部埋点功能
    private boolean enableInnerTrack;
    //猛犸参数
    private String mustangAppKey;
    /**
     * Returned as stored by getMustangSecurityKey; unlike the credential fields that go through
     * get(), no cache value can replace it.
     */
    private String mustangSecurityKey;
    //oppo 参数
    private String oppoAppId;
    //vivo 参数
    private String vivoAppId;
    //开屏广告口号
    private String SplashSlogan;
    //是否开启内部归因功能
    private boolean enableInnerAttribution;
    //是否开启基于位置的归因
    private boolean enableLocationAttribution;
    //是否识别为自然用户
    private boolean forceNatureUser;
    //旺脉参数
    private String wangMaiAppKey;
    /**
     * Both wangMai values are returned directly by their getters with no cache lookup.
     */
    private String wangMaiApptoken;
    //是否使用广告 SDK 自定义的设备号（imei)
    @Deprecated
    private boolean useTTCustomImei;
    //通知内容
    private String notificationContent;
    //是否显示通知
    private boolean canShowNotification;
    //数盟app key
    private String shuMengAppKey;
    //数美 app id
    private String shumeiAppId;
    // 穿山甲游戏 APPID
    private String csjGameAppId;
    // 穿山甲游戏最小广告 ID
    private String csjGameMinimumAdId;
    // 自定义通知 view
    private RemoteViews notificationContentView;
    // 是否使用本地的 Android 方法
    private boolean useLocalAndroid;
    // 可否写入本地日志
    private boolean canWriteLogFile;
    /**
     * -1 when the builder never calls setMaxAdCacheMinute; any explicit value, 0 included, is
     * kept.
     */
    private int maxAdCacheMinute;
    // 是否支持多个子包的 group 包
    private boolean supportGroupPackages;
    // 是否启用产品 id
    private boolean enableProductId;
    // 时长统计的 Activity 全名
    private String listenUsageTimeActivityFullName;
    // 是否开启 AID 风控
    private boolean enableAidRiskManagement;
    /**
     * The builder has no Set flag for this field, so it is 0 unless setFlags was called; the value
     * is stored and returned as one raw int.
     */
    private int flags;
    /**
     * Holds a Class, not an instance; nothing in this class instantiates it, it is only stored,
     * returned by getThirdPartyStatisticsClass and copied by toBuilder.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    /**
     * Like thirdPartyStatisticsClass, a Class reference handed back by its getter; null when the
     * builder never set it.
     */
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
    private PositionSuccessListener<String> currentStepHandle;
    /**
     * Stored as given and returned by getAuditModeHandler; null when unset.
     */
    private SuccessListenerWrapper<Boolean> auditModeHandler;
    private ShuMengInitListener shumengInitListener;
    /**
     * Unlike the other callbacks, this one can be swapped after construction through
     * setPrivacyPolicyListener.
     */
    private MatchCallback privacyPolicyListener;
    /**
     * A Class reference only; null when the builder never received one.
     */
    private Class<? extends Activity> mainActivityClass;
    /**
     * Stored as a Class whose type is bounded by Matcher2<Runnable>; this class never instantiates
     * it.
     */
    private Class<? extends Matcher2<Runnable>> launchPageChecker;
    /**
     * Returned as given by getCustomAttributionController; null when unset.
     */
    private PrejudgeNatureCallback customAttributionController;
    // 公司名
    private String companyName;
    // 应用类目
    private String privacyCategory;
    /**
     * null by default through defaultLogConfig(); the array is held by reference, so toBuilder
     * passes the same array to the new builder.
     */
    private LogConfigE[] logConfig;
    // 是否开启广告点击安装统计
    private boolean enableAdClickStatisticsInstall;
    // 隐私政策弹窗模式
    private int privacyMode;
    // 隐私相关的活动渠道
    private List<String> privacyActivityChannel;
    // 隐私弹框的样式
    private int privacyDialogStyle;
    // 通过宿主获取激励视频 extraRewardParam
    private ExtraRewardParamCreator extraRewardParamCreator;
    // 是否存在登录模块
    private boolean existsLoginModule;
    // mtrack 是否开启
    private boolean enableMTrack;
    // 各广告源的 key 列表
    private Map<String, List<String>> mAppKeys;

    /**
     * The defaultXxx() methods are consulted only by SceneAdParamsBuilder.build(), and only for
     * fields whose Set flag is still false. Here notifications are allowed unless
     * setCanShowNotification(false) is called.
     */
    private static boolean defaultCanShowNotification() {
        return true;
    }

    /**
     * Writing log files stays off unless the builder is told otherwise with
     * setCanWriteLogFile(true).
     */
    private static boolean defaultCanWriteLogFile() {
        return false;
    }

    /**
     * Value used when setMaxAdCacheMinute was never called on the builder.
     */
    private static int defaultMaxAdCacheMinute() {
        return -1;
    }

    /**
     * OAID initialisation is on by default; only setNeedInitOaid(false) turns it off.
     */
    private static boolean defaultNeedInitOaid() {
        return true;
    }

    /**
     * Applied by build() only when netModeSet is false, so an explicit setNetMode(0) survives.
     */
    private static int defaultNetMode() {
        return 1;
    }

    /**
     * Default for the deprecated useTTCustomImei switch.
     */
    private static boolean defaultUseTTCustomImei() {
        return false;
    }

    /**
     * An instance is not forced to be a natural user unless setForceNatureUser(true) is called.
     */
    private static boolean defaultForceNatureUser() {
        return false;
    }

    /**
     * Inner attribution is on by default, so it takes an explicit setEnableInnerAttribution(false)
     * to disable it.
     */
    private static boolean defaultEnableInnerAttribution() {
        return true;
    }

    /**
     * The channel defaults come from StringDecoder.decode rather than a literal; build() calls
     * this once for each built instance whose builder never received setYingyongbaoChannel.
     */
    private static String defaultYingyongbaoChannel() {
        return StringDecoder.decode("");
    }

    /**
     * Used by build() when setXiaomiChannel was never called on the builder.
     */
    private static String defaultXiaomiChannel() {
        return StringDecoder.decode("");
    }

    /**
     * Group package support is off unless setSupportGroupPackages(true) is called.
     */
    private static boolean defaultSupportGroupPackages() {
        return false;
    }

    /**
     * Product id use is off unless the builder sets it.
     */
    private static boolean defaultEnableProductId() {
        return false;
    }

    /**
     * AID risk management is off unless the builder sets it.
     */
    private static boolean defaultEnableAidRiskManagement() {
        return false;
    }

    /**
     * Because this returns null, getLogConfig can return null whenever the builder never received
     * setLogConfig.
     */
    private static LogConfigE[] defaultLogConfig() {
        return null;
    }

    /**
     * Privacy mode and dialog style both fall back to 0 when never set.
     */
    private static int defaultPrivacyMode() {
        return 0;
    }

    private static int defaultPrivacyDialogStyle() {
        return 0;
    }

    /**
     * The login module is assumed present unless setExistsLoginModule(false) is called.
     */
    private static boolean defaultExistsLoginModule() {
        return true;
    }

    /**
     * MTrack stays off by default; it can still be turned on later through the instance's
     * setEnableMTrack.
     */
    private static boolean defaultEnableMTrack() {
        return false;
    }

    /**
     * Returns a new HashMap on every call, so each instance built without setMAppKeys gets its own
     * mutable map, and setAppKeysByAdSource on one instance does not affect another.
     */
    private static Map<String, List<String>> defaultMAppKeys() {
        return new HashMap<>();
    }

    /**
     * Package-private; build() calls it with the defaulted values already worked out. Each
     * argument is assigned as-is with no validation and no copying, so the lists, the log array
     * and the key map are shared with whoever supplied them. The parameter order must match
     * build()'s call exactly, since many adjacent parameters are Strings or booleans and a swap
     * would still compile.
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId, String csjAppId,
                  String csjMediationAppId, String ymNovelAppId, String baiduAppId, String uMiAppId,
                  String uMiAppSecret, String dianjoyAppId, String mercuryMediaId,
                  String mercuryMediaKey, String oneWayAppId, String prdid, String policyPageUrl,
                  String agreementPageUrl, String channel, String activityChannel,
                  String userIdentify, String appName, String appPackageName, String appVersion,
                  int appVersionCode, int appPversionCode, String wxAppId, String wxSecret,
                  String bQGameAppid, String bQGameAppHost, String rewardUnit,
                  AdSdk.GotoLoginHandler gotoLoginHandler, PreLoadSuccessListener requestHeaderHandler,
                  String mobvistaAppId, String mobvistaAppKey, String bingomobiAppId,
                  String tuiaAppId, String tuiaAppKey, String tuiaAppSecret, String tongWanAppKey,
                  String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey,
                  String hongYiAppId, String sigmobAppId, String sigmobAppKey, String adTalkAppKey,
                  String vloveplayerAppId, String vloveplayerApiKey, String kleinAppId,
                  String plbAppKey, String umAppKey, String umAppSecret, String inmobiAppId,
                  String iqiyiAppId, String mobtechAppKey, String mobtechAppSecret,
                  boolean needInitOaid, boolean specialHuaweiOaid, String yingyongbaoChannel,
                  String xiaomiChannel, List<String> forbiddenOaidChannels,
                  List<String> privacyDelayCallbackChannels, boolean needRequestIMEI,
                  boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey,
                  String oppoAppId, String vivoAppId, String splashSlogan,
                  boolean enableInnerAttribution, boolean enableLocationAttribution,
                  boolean forceNatureUser, String wangMaiAppKey, String wangMaiApptoken,
                  boolean useTTCustomImei, String notificationContent, boolean canShowNotification,
                  String shuMengAppKey, String shumeiAppId, String csjGameAppId,
                  String csjGameMinimumAdId, RemoteViews notificationContentView,
                  boolean useLocalAndroid, boolean canWriteLogFile, int maxAdCacheMinute,
                  boolean supportGroupPackages, boolean enableProductId,
                  String listenUsageTimeActivityFullName, boolean enableAidRiskManagement,
                  int flags, Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
                  Class<? extends IBeforeLogoutHint> beforeLogoutHint,
                  PositionSuccessListener<String> currentStepHandle,
                  SuccessListenerWrapper<Boolean> auditModeHandler,
                  ShuMengInitListener shumengInitListener, MatchCallback privacyPolicyListener,
                  Class<? extends Activity> mainActivityClass,
                  Class<? extends Matcher2<Runnable>> launchPageChecker,
                  PrejudgeNatureCallback customAttributionController, String companyName,
                  String privacyCategory, LogConfigE[] logConfig,
                  boolean enableAdClickStatisticsInstall, int privacyMode,
                  List<String> privacyActivityChannel, int privacyDialogStyle,
                  ExtraRewardParamCreator extraRewardParamCreator, boolean existsLoginModule,
                  boolean enableMTrack, Map<String, List<String>> mAppKeys) {
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppId = tuiaAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tuiaAppSecret = tuiaAppSecret;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.specialHuaweiOaid = specialHuaweiOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        // The parameter splashSlogan is stored in the capitalised field SplashSlogan, which
        // getSplashSlogan and toBuilder read.
        this.SplashSlogan = splashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        this.enableMTrack = enableMTrack;
        this.mAppKeys = mAppKeys;
    }

    /**
     * Returns a builder with every Set flag false, so build() on it without any setter call yields
     * all the defaultXxx() values and null or 0 or false everywhere else.
     */
    public static SceneAdParamsBuilder builder() {
        return new SceneAdParamsBuilder();
    }

    /**
     * 从广告源配置中取 appId/appKey/appSecret，取不到时返回默认值
     */
    private String get(String defaultValue, String adSourceName, int targetType) {

        // -1 bypasses the cache entirely; every getter in this class passes APP_ID, APP_KEY or
        // APP_SECRET, never -1.
        if (targetType == -1) {
            return defaultValue;
        }

        // The whole map is fetched on each call, so the answer reflects what the cache holds at
        // that moment.
        Map<String, AdSourceIDConfig> configMap = AdSourceConfigCache.getInstance().getAllConfigs();

        // Keys are matched in upper case, so source names "abc" and "ABC" reach the same entry; a
        // null adSourceName throws NullPointerException here.
        String upperCase = adSourceName.toUpperCase();

        // Together with the null check below, a key mapped to null is treated like a missing key
        // and ends with the default.
        if (configMap.containsKey(upperCase)) {

            AdSourceIDConfig adSourceIDConfig = configMap.get(upperCase);

            if (adSourceIDConfig != null) {

                String result = null;
                // A targetType other than the three constants matches no case and leaves result
                // null, which the emptiness check then turns into the default.
                switch (targetType) {
                    case APP_ID:

                        result = adSourceIDConfig.appId;

                        break;
                    case APP_KEY:

                        result = adSourceIDConfig.appKey;

                        break;
                    case APP_SECRET:

                        result = adSourceIDConfig.appSecret;

                        break;
                }

                // Null and empty slot values both count as absent. With default "abc", targetType
                // APP_KEY and a cached appKey of "xyz", the method returns "xyz"; if the cached
                // appKey is "" it returns "abc".
                if (!TextUtils.isEmpty(result)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return result;
                }
            }
        }

        AdStringUtils.concat("", "", "");
        // Reached when the source has no entry, the entry is null or the chosen slot is empty; the
        // caller's stored field comes back unchanged, and it may itself be null.
        return defaultValue;
    }

    public String getActivityChannel() {
        // Returns the current value, which setActivityChannel may have replaced after
        // construction.
        return activityChannel;
    }

    public String getAdTalkAppKey() {
        // The override for this key comes from the cache's appId slot for its source; only when
        // that slot is null or empty does the stored adTalkAppKey come back.
        return get(this.adTalkAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getAgreementPageUrl() {
        return agreementPageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * Returned as given to the builder; null when never set.
     */
    public SuccessListenerWrapper<Boolean> getAuditModeHandler() {
        return auditModeHandler;
    }

    public String getBQGameAppHost() {
        return bQGameAppHost;
    }

    public String getBQGameAppid() {
        return bQGameAppid;
    }

    public String getBaiduAppId() {
        // A non-empty cached appId wins; otherwise the builder's baiduAppId is returned, which may
        // be null.
        return get(this.baiduAppId, StringDecoder.decode(""), APP_ID);
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    public String getBingomobiAppId() {
        // Same lookup as the other appId getters: cached appId first, stored value second.
        return get(this.bingomobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getChannel() {
        // Reflects any later setChannel call, not only the builder's value.
        return channel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCsjAppId() {
        // Cached appId for this source first, stored csjAppId second.
        return get(this.csjAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getCsjGameAppId() {
        return csjGameAppId;
    }

    public String getCsjGameMinimumAdId() {
        return csjGameMinimumAdId;
    }

    public String getCsjMediationAppId() {
        // The mediation id has its own cache entry and is looked up independently of getCsjAppId.
        return get(this.csjMediationAppId, StringDecoder.decode(""), APP_ID);
    }

    public PositionSuccessListener<String> getCurrentStepHandle() {
        return currentStepHandle;
    }

    public PrejudgeNatureCallback getCustomAttributionController() {
        return customAttributionController;
    }

    public String getDianjoyAppId() {
        // Returned directly; no cache override exists for this id.
        return dianjoyAppId;
    }

    public ExtraRewardParamCreator getExtraRewardParamCreator() {
        return extraRewardParamCreator;
    }

    public int getFlags() {
        // Raw int from the builder; 0 when setFlags was never called.
        return flags;
    }

    public List<String> getForbiddenOaidChannels() {
        // Returns the stored list itself, not a copy; null when the builder never received one.
        return forbiddenOaidChannels;
    }

    public String getGdtAppId() {
        // Cached appId first, stored gdtAppId second.
        return get(this.gdtAppId, StringDecoder.decode(""), APP_ID);
    }

    public AdSdk.GotoLoginHandler getGotoLoginHandler() {
        return gotoLoginHandler;
    }

    public String getHongYiAppId() {
        // Cached appId first, stored hongYiAppId second.
        return get(this.hongYiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getInmobiAppId() {
        // Cached appId first, stored inmobiAppId second.
        return get(this.inmobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getIqiyiAppId() {
        // Cached appId first, stored iqiyiAppId second.
        return get(this.iqiyiAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * 查询广告商对应的 Key 列表
     *
     * @param adSource 广告商名称
     * @return 广告商 Key 列表
     */
    public List<String> getKeysByAdSource(String adSource) {
        // Exact, case-sensitive key match, unlike get(), which upper-cases names. Returns null for
        // a source that was never registered and an empty list for one registered through
        // setAppKeysByAdSource with no keys; the list returned is the stored one, so changes to it
        // show up in later calls.
        return mAppKeys.get(adSource);
    }

    public String getKleinAppId() {
        // Cached appId first, stored kleinAppId second.
        return get(this.kleinAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getKuaiShouAppId() {
        // Cached appId first, stored kuaiShouAppId second; the app key and web key are read by
        // separate getters.
        return get(this.kuaiShouAppId, StringDecoder.decode(""), APP_ID);
    }

    public Class<? extends Matcher2<Runnable>> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public String getListenUsageTimeActivityFullName() {
        return listenUsageTimeActivityFullName;
    }

    public LogConfigE[] getLogConfig() {
        // May be null when the builder never received setLogConfig; the returned array is the
        // stored one.
        return logConfig;
    }

    public Map<String, List<String>> getMAppKeys() {
        // Returns the live map, so changes made through it are the same changes
        // setAppKeysByAdSource makes.
        return mAppKeys;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public int getMaxAdCacheMinute() {
        // -1 unless the builder set another value.
        return maxAdCacheMinute;
    }

    public String getMercuryMediaId() {
        // Reads the cache's appId slot; getMercuryMediaKey reads the appKey slot of the same
        // source name.
        return get(this.mercuryMediaId, StringDecoder.decode(""), APP_ID);
    }

    public String getMercuryMediaKey() {
        // A non-empty cached appKey replaces the stored mercuryMediaKey.
        return get(this.mercuryMediaKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getMobTechAppKey() {
        // Reads the cache's appKey slot; getMobTechAppSecret reads the appSecret slot.
        return get(this.mobtechAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getMobTechAppSecret() {
        // A non-empty cached appSecret replaces the stored mobtechAppSecret.
        return get(this.mobtechAppSecret, StringDecoder.decode(""), APP_SECRET);
    }

    public String getMobvistaAppId() {
        // Cached appId first, stored mobvistaAppId second.
        return get(this.mobvistaAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getMobvistaAppKey() {
        // Cached appKey first, stored mobvistaAppKey second.
        return get(this.mobvistaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * Ignores every field of this object, so the result follows AdSdk.getProductId() and not
     * anything given to the builder.
     */
    public String getMustangAppId() {
        // 猛犸的 appid 使用产品 id
        return AdSdk.getProductId();
    }

    public String getMustangAppKey() {
        // Returned directly, with no cache lookup.
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
        return mustangSecurityKey;
    }

    public int getNetMode() {
        // 1 unless the builder set another value.
        return netMode;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public RemoteViews getNotificationContentView() {
        // The RemoteViews object exactly as handed to the builder; null when unset.
        return notificationContentView;
    }

    public String getOneWayAppId() {
        // Cached appId first, stored oneWayAppId second.
        return get(this.oneWayAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getOppoAppId() {
        // Cached appId first, stored oppoAppId second.
        return get(this.oppoAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getPlbAppKey() {
        // Although named a key, its override comes from the cache's appId slot.
        return get(this.plbAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getPolicyPageUrl() {
        return policyPageUrl;
    }

    public String getPrdid() {
        return prdid;
    }

    public List<String> getPrivacyActivityChannel() {
        // Returns the stored list itself; null when never set.
        return privacyActivityChannel;
    }

    public String getPrivacyCategory() {
        return privacyCategory;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        // Returns the stored list itself; null when never set.
        return privacyDelayCallbackChannels;
    }

    public int getPrivacyDialogStyle() {
        // 0 unless the builder set another value.
        return privacyDialogStyle;
    }

    public int getPrivacyMode() {
        // 0 unless the builder set another value.
        return privacyMode;
    }

    public MatchCallback getPrivacyPolicyListener() {
        // Reflects the latest setPrivacyPolicyListener call, or the builder's value.
        return privacyPolicyListener;
    }

    public PreLoadSuccessListener getRequestHeaderHandler() {
        return requestHeaderHandler;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getShuMengAppKey() {
        // A null or empty stored key is swapped for a constant passed through StringDecoder.decode
        // on every call; a non-empty key comes back unchanged, and no cache lookup happens.
        return TextUtils.isEmpty(shuMengAppKey) ?
                StringDecoder.decode("") : shuMengAppKey;
    }

    public String getShumeiAppId() {
        return shumeiAppId;
    }

    public ShuMengInitListener getShumengInitListener() {
        return shumengInitListener;
    }

    public String getSigmobAppId() {
        // Cached appId first, stored sigmobAppId second.
        return get(this.sigmobAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getSigmobAppKey() {
        // Cached appKey first, stored sigmobAppKey second.
        return get(this.sigmobAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getSplashSlogan() {
        // Reads the capitalised SplashSlogan field set by the constructor.
        return SplashSlogan;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public String getTongWanAppKey() {
        // Although named a key, its override comes from the cache's appId slot.
        return get(this.tongWanAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppId() {
        // Cached appId first, stored tuiaAppId second.
        return get(this.tuiaAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppKey() {
        // Cached appKey first, stored tuiaAppKey second.
        return get(this.tuiaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getTuiaAppSecret() {
        // Cached appSecret first, stored tuiaAppSecret second.
        return get(this.tuiaAppSecret, StringDecoder.decode(""), APP_SECRET);
    }

    public String getUMiAppId() {
        // Returned directly; the uMi values have no cache override.
        return uMiAppId;
    }

    public String getUMiAppSecret() {
        return uMiAppSecret;
    }

    public String getUmAppKey() {
        // Overridden by the cache's appId slot, not appKey.
        return get(this.umAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getUmAppSecret() {
        // Overridden by the cache's appKey slot, so an override for this secret has to sit in
        // appKey for its source.
        return get(this.umAppSecret, StringDecoder.decode(""), APP_KEY);
    }

    public String getUserIdentify() {
        // Reflects the latest setUserIdentify call, or the builder's value.
        return userIdentify;
    }

    public String getVivoAppId() {
        // Cached appId first, stored vivoAppId second.
        return get(this.vivoAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getVloveplayerApiKey() {
        // Cached appKey first, stored vloveplayerApiKey second.
        return get(this.vloveplayerApiKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getVloveplayerAppId() {
        // Cached appId first, stored vloveplayerAppId second.
        return get(this.vloveplayerAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public String getXiaomiAppId() {
        return xiaomiAppId;
    }

    public String getXiaomiChannel() {
        // The builder's explicit value, or defaultXiaomiChannel() when the builder never set it.
        return xiaomiChannel;
    }

    public String getYingyongbaoChannel() {
        // The builder's explicit value, or defaultYingyongbaoChannel() when the builder never set
        // it.
        return yingyongbaoChannel;
    }

    public String getYmNovelAppId() {
        return ymNovelAppId;
    }

    public String getkuaiShouAppKey() {
        // Cached appKey first, stored kuaiShouAppKey second; the lowercase k in the name is part
        // of the public method name.
        return get(this.kuaiShouAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getkuaiShouAppWebKey() {
        // Returned directly; the web key has no cache override.
        return kuaiShouAppWebKey;
    }

    public boolean isCanShowNotification() {
        // true unless the builder was given false.
        return canShowNotification;
    }

    public boolean isCanWriteLogFile() {
        // false unless the builder was given true.
        return canWriteLogFile;
    }

    public boolean isDebug() { return isDebug; }

    public boolean isEnableAdClickStatisticsInstall() {
        return enableAdClickStatisticsInstall;
    }

    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    public boolean isEnableInnerAttribution() {
        // true unless the builder was given false.
        return enableInnerAttribution;
    }

    public boolean isEnableInnerTrack() {
        return enableInnerTrack;
    }

    public boolean isEnableLocationAttribution() {
        // The builder has no Set flag for this switch, so it is false when never set.
        return enableLocationAttribution;
    }

    public boolean isEnableMTrack() {
        // Can differ from the builder's value once setEnableMTrack has been called on this
        // instance.
        return enableMTrack;
    }

    public boolean isEnableProductId() {
        return enableProductId;
    }

    public boolean isExistsLoginModule() {
        // true unless the builder was given false.
        return existsLoginModule;
    }

    public boolean isForceNatureUser() {
        // false unless the builder was given true.
        return forceNatureUser;
    }

    public boolean isNeedInitOaid() {
        // true unless the builder was given false.
        return needInitOaid;
    }

    public boolean isNeedRequestIMEI() {
        // No default method backs this one; it is false when the builder never set it.
        return needRequestIMEI;
    }

    public boolean isSpecialHuaweiOaid() {
        // No default method backs this one; it is false when the builder never set it.
        return specialHuaweiOaid;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public boolean isUseLocalAndroid() {
        return useLocalAndroid;
    }

    @Deprecated
    public boolean isUseTTCustomImei() {
        return useTTCustomImei;
    }

    /**
     * Changes only this instance; a builder obtained earlier from toBuilder keeps the old value,
     * and one obtained afterwards gets the new one.
     */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    /**
     * 更新渠道号
     *
     * @param channel 渠道号
     */
    public void setChannel(String channel) {
        // Replaces the channel returned by getChannel from now on and copied by any later
        // toBuilder call.
        this.channel = channel;
    }

    /**
     * 添加或更新广告商 KEY
     *
     * @param adSource 广告商标识
     */
    public void setAppKeysByAdSource(String adSource, String... keys) {
        // A new list is stored on every call, replacing rather than appending:
        // setAppKeysByAdSource("X", "a", "b") followed by setAppKeysByAdSource("X", "c") leaves
        // ["c"]. No keys or a null array stores an empty list, so getKeysByAdSource then returns
        // [] rather than null.
        List<String> lst = new ArrayList<>();
        if (keys != null && keys.length > 0) {
            lst.addAll(Arrays.asList(keys));
        }
        // Writes into the map this instance holds; if that map came from the builder's setMAppKeys
        // it is the caller's own map and must accept put, and anything built from toBuilder shares
        // it.
        mAppKeys.put(adSource, lst);
    }

    public void setEnableMTrack(boolean enableMTrack) {
        // The only runtime switch besides the channels, user id and privacy listener; later
        // toBuilder calls copy the new value.
        this.enableMTrack = enableMTrack;
    }

    public void setPrivacyPolicyListener(MatchCallback privacyPolicyListener) {
        // Replaces the listener that getPrivacyPolicyListener returns from now on.
        this.privacyPolicyListener = privacyPolicyListener;
    }

    public void setUserIdentify(String userId) {
        // Replaces the identifier returned by getUserIdentify.
        this.userIdentify = userId;
    }

    public SceneAdParamsBuilder toBuilder() {
        // Calls every builder setter, so every Set flag in the new builder becomes true and
        // build() on it reproduces this instance's current values instead of reapplying defaults;
        // an instance whose channel was changed by setChannel yields a builder with the new
        // channel. Reference values are passed on as-is: the key map, the lists, the log array and
        // the callbacks are shared with anything built from the returned builder.
        return new SceneAdParamsBuilder().setNetMode(this.netMode)
                .setDebug(this.isDebug)
                .setXiaomiAppId(this.xiaomiAppId)
                .setGdtAppId(this.gdtAppId).setCsjAppId(this.csjAppId)
                .setCsjMediationAppId(this.csjMediationAppId)
                .setYmNovelAppId(this.ymNovelAppId).setBaiduAppId(this.baiduAppId)
                .setUMiAppId(this.uMiAppId).setUMiAppSecret(this.uMiAppSecret)
                .setDianjoyAppId(this.dianjoyAppId).setMercuryMediaId(this.mercuryMediaId)
                .setMercuryMediaKey(this.mercuryMediaKey).setOneWayAppId(this.oneWayAppId)
                .setPrdid(this.prdid).setPolicyPageUrl(this.policyPageUrl)
                .setAgreementPageUrl(this.agreementPageUrl).setChannel(this.channel).setActivityChannel(this.activityChannel)
                .setUserIdentify(this.userIdentify).setAppName(this.appName)
                .setAppPackageName(this.appPackageName).setAppVersion(this.appVersion)
                .setAppVersionCode(this.appVersionCode).setAppPversionCode(this.appPversionCode)
                .setWxAppId(this.wxAppId).setWxSecret(this.wxSecret)
                .setBQGameAppid(this.bQGameAppid).setBQGameAppHost(this.bQGameAppHost)
                .setRewardUnit(this.rewardUnit).setGotoLoginHandler(this.gotoLoginHandler)
                .setRequestHeaderHandler(this.requestHeaderHandler).setMobvistaAppId(this.mobvistaAppId)
                .setMobvistaAppKey(this.mobvistaAppKey).setBingomobiAppId(this.bingomobiAppId)
                .setTuiaAppId(this.tuiaAppId).setTuiaAppKey(this.tuiaAppKey)
                .setTuiaAppSecret(this.tuiaAppSecret).setTongWanAppKey(this.tongWanAppKey)
                .setKuaiShouAppId(this.kuaiShouAppId).setKuaiShouAppKey(this.kuaiShouAppKey)
                .setKuaiShouAppWebKey(this.kuaiShouAppWebKey).setHongYiAppId(this.hongYiAppId)
                .setSigmobAppId(this.sigmobAppId).setSigmobAppKey(this.sigmobAppKey)
                .setAdTalkAppKey(this.adTalkAppKey).setVloveplayerAppId(this.vloveplayerAppId)
                .setVloveplayerApiKey(this.vloveplayerApiKey).setKleinAppId(this.kleinAppId)
                .setPlbAppKey(this.plbAppKey).setUmAppKey(this.umAppKey)
                .setUmAppSecret(this.umAppSecret).setInmobiAppId(this.inmobiAppId)
                .setIqiyiAppId(this.iqiyiAppId).setMobtechAppKey(this.mobtechAppKey)
                .setMobtechAppSecret(this.mobtechAppSecret).setNeedInitOaid(this.needInitOaid)
                .setSpecialHuaweiOaid(this.specialHuaweiOaid).setYingyongbaoChannel(this.yingyongbaoChannel)
                .setXiaomiChannel(this.xiaomiChannel).setForbiddenOaidChannels(this.forbiddenOaidChannels)
                .setPrivacyDelayCallbackChannels(this.privacyDelayCallbackChannels)
                .setNeedRequestIMEI(this.needRequestIMEI)
                .setEnableInnerTrack(this.enableInnerTrack).setMustangAppKey(this.mustangAppKey)
                .setMustangSecurityKey(this.mustangSecurityKey).setOppoAppId(this.oppoAppId)
                .setVivoAppId(this.vivoAppId).setSplashSlogan(this.SplashSlogan)
                .setEnableInnerAttribution(this.enableInnerAttribution)
                .setEnableLocationAttribution(this.enableLocationAttribution)
                .setForceNatureUser(this.forceNatureUser).setWangMaiAppKey(this.wangMaiAppKey)
                .setWangMaiApptoken(this.wangMaiApptoken).setUseTTCustomImei(this.useTTCustomImei)
                .setNotificationContent(this.notificationContent).setCanShowNotification(this.canShowNotification)
                .setShuMengAppKey(this.shuMengAppKey).setShumeiAppId(this.shumeiAppId)
                .setCsjGameAppId(this.csjGameAppId).setCsjGameMinimumAdId(this.csjGameMinimumAdId)
                .setNotificationContentView(this.notificationContentView)
                .setUseLocalAndroid(this.useLocalAndroid).setCanWriteLogFile(this.canWriteLogFile)
                .setMaxAdCacheMinute(this.maxAdCacheMinute).setSupportGroupPackages(this.supportGroupPackages)
                .setEnableProductId(this.enableProductId)
                .setListenUsageTimeActivityFullName(this.listenUsageTimeActivityFullName)
                .setEnableAidRiskManagement(this.enableAidRiskManagement).setFlags(this.flags)
                .setThirdPartyStatisticsClass(this.thirdPartyStatisticsClass)
                .setBeforeLogoutHint(this.beforeLogoutHint).setCurrentStepHandle(this.currentStepHandle)
                .setAuditModeHandler(this.auditModeHandler).setShumengInitListener(this.shumengInitListener)
                .setPrivacyPolicyListener(this.privacyPolicyListener).setMainActivityClass(this.mainActivityClass)
                .setLaunchPageChecker(this.launchPageChecker)
                .setCustomAttributionController(this.customAttributionController)
                .setCompanyName(this.companyName).setPrivacyCategory(this.privacyCategory)
                .setLogConfig(this.logConfig).setEnableAdClickStatisticsInstall(this.enableAdClickStatisticsInstall)
                .setPrivacyMode(this.privacyMode).setPrivacyActivityChannel(this.privacyActivityChannel)
                .setPrivacyDialogStyle(this.privacyDialogStyle)
                .setExtraRewardParamCreator(this.extraRewardParamCreator)
                .setExistsLoginModule(this.existsLoginModule)
                .setEnableMTrack(this.enableMTrack).setMAppKeys(this.mAppKeys);
    }

    /**
     * Collects values one setter at a time; setters return this for chaining, may be called in any
     * order and more than once, and the last call wins. Fields paired with an xxxSet boolean get
     * their defaultXxx() value in build() when never set, while all other fields keep Java's own
     * default of null, 0 or false.
     */
    public static class SceneAdParamsBuilder {
        private int netMode;
        /**
         * Marks that setNetMode ran, so build() can tell an explicit 0 from an untouched field.
         */
        private boolean netModeSet;
        private boolean isDebug;
        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        private String policyPageUrl;
        private String agreementPageUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        private String rewardUnit;
        private AdSdk.GotoLoginHandler gotoLoginHandler;
        private PreLoadSuccessListener requestHeaderHandler;
        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;
        private String tuiaAppId;
        private String tuiaAppKey;
        private String tuiaAppSecret;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        private boolean needInitOaid;
        /**
         * Lets build() keep an explicit false instead of replacing it with the default of true.
         */
        private boolean needInitOaidSet;
        private boolean specialHuaweiOaid;
        private String yingyongbaoChannel;
        /**
         * Lets build() keep an explicit null or any other value instead of calling
         * defaultYingyongbaoChannel().
         */
        private boolean yingyongbaoChannelSet;
        private String xiaomiChannel;
        private boolean xiaomiChannelSet;
        private List<String> forbiddenOaidChannels;
        private List<String> privacyDelayCallbackChannels;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        private String splashSlogan;
        private boolean enableInnerAttribution;
        /**
         * Needed because the default is true: without it an explicit false could not be told apart
         * from an unset field.
         */
        private boolean enableInnerAttributionSet;
        private boolean enableLocationAttribution;
        private boolean forceNatureUser;
        private boolean forceNatureUserSet;
        private String wangMaiAppKey;
        private String wangMaiApptoken;
        private boolean useTTCustomImei;
        private boolean useTTCustomImeiSet;
        private String notificationContent;
        private boolean canShowNotification;
        private boolean canShowNotificationSet;
        private String shuMengAppKey;
        private String shumeiAppId;
        private String csjGameAppId;
        private String csjGameMinimumAdId;
        private RemoteViews notificationContentView;
        private boolean useLocalAndroid;
        private boolean canWriteLogFile;
        private boolean canWriteLogFileSet;
        private int maxAdCacheMinute;
        /**
         * Lets an explicit 0 survive instead of becoming the default of -1.
         */
        private boolean maxAdCacheMinuteSet;
        private boolean supportGroupPackages;
        private boolean supportGroupPackagesSet;
        private boolean enableProductId;
        private boolean enableProductIdSet;
        private String listenUsageTimeActivityFullName;
        private boolean enableAidRiskManagement;
        private boolean enableAidRiskManagementSet;
        private int flags;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private PositionSuccessListener<String> currentStepHandle;
        private SuccessListenerWrapper<Boolean> auditModeHandler;
        private ShuMengInitListener shumengInitListener;
        private MatchCallback privacyPolicyListener;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends Matcher2<Runnable>> launchPageChecker;
        private PrejudgeNatureCallback customAttributionController;
        private String companyName;
        private String privacyCategory;
        private LogConfigE[] logConfig;
        /**
         * The default is also null, so calling setLogConfig(null) and not calling it give the same
         * built result.
         */
        private boolean logConfigSet;
        private boolean enableAdClickStatisticsInstall;
        private int privacyMode;
        private boolean privacyModeSet;
        private List<String> privacyActivityChannel;
        private int privacyDialogStyle;
        private boolean privacyDialogStyleSet;
        private ExtraRewardParamCreator extraRewardParamCreator;
        private boolean existsLoginModule;
        private boolean existsLoginModuleSet;
        private boolean enableMTrack;
        private boolean enableMTrackSet;
        private Map<String, List<String>> mAppKeys;
        /**
         * When false, build() creates a new HashMap; when true, the value from setMAppKeys is
         * passed through even if it is null.
         */
        private boolean mAppKeysSet;

        /**
         * Package-private; reached through SceneAdParams.builder() or toBuilder(), and every field
         * starts unset.
         */
        SceneAdParamsBuilder() {
        }

        /**
         * Kept as the fallback getMercuryMediaId returns when the cache has no non-empty appId for
         * its source.
         */
        public SceneAdParamsBuilder setMercuryMediaId(final String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * No Set flag is recorded, so never calling this leaves flags at 0.
         */
        public SceneAdParamsBuilder setFlags(final int flags) {
            this.flags = flags;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback getBaiduAppId returns when no cached appId overrides it.
         */
        public SceneAdParamsBuilder setBaiduAppId(final String baiduAppId) {
            this.baiduAppId = baiduAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * A plain string that getAppVersion later returns unchanged.
         */
        public SceneAdParamsBuilder setAppVersion(final String appVersion) {
            this.appVersion = appVersion;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Records privacyModeSet; since the default is also 0, passing 0 gives the same result as
         * not calling this.
         */
        public SceneAdParamsBuilder setPrivacyMode(final int privacyMode) {
            this.privacyMode = privacyMode;
            this.privacyModeSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback for getMobvistaAppId's appId lookup.
         */
        public SceneAdParamsBuilder setMobvistaAppId(final String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Kept as the fallback; the built instance prefers a non-empty cached appId for its
         * source.
         */
        public SceneAdParamsBuilder setAdTalkAppKey(final String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Returned unchanged by getMustangAppKey; no cache override.
         */
        public SceneAdParamsBuilder setMustangAppKey(final String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Calling this is the only way to end up with false, because the default is true.
         */
        public SceneAdParamsBuilder setCanShowNotification(final boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            this.canShowNotificationSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Stored as given; build() passes it to the instance unchanged.
         */
        public SceneAdParamsBuilder setRequestHeaderHandler(final PreLoadSuccessListener requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Calling this with false is the only way to mark the login module absent, because the
         * default is true.
         */
        public SceneAdParamsBuilder setExistsLoginModule(final boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            this.existsLoginModuleSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Records privacyDialogStyleSet so build() skips defaultPrivacyDialogStyle().
         */
        public SceneAdParamsBuilder setPrivacyDialogStyle(final int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            this.privacyDialogStyleSet = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * The built instance prefers a non-empty cached appKey for its source over this value.
         */
        public SceneAdParamsBuilder setUmAppSecret(final String umAppSecret) {
            this.umAppSecret = umAppSecret;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Held by reference; the built instance returns the same RemoteViews object.
         */
        public SceneAdParamsBuilder setNotificationContentView(final RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Kept as the fallback for getVivoAppId's appId lookup.
         */
        public SceneAdParamsBuilder setVivoAppId(final String vivoAppId) {
            this.vivoAppId = vivoAppId;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Records enableMTrackSet; the built instance can still change the value later through its
         * own setEnableMTrack.
         */
        public SceneAdParamsBuilder setEnableMTrack(final boolean enableMTrack) {
            this.enableMTrack = enableMTrack;
            this.enableMTrackSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned unchanged by getWangMaiAppKey.
         */
        public SceneAdParamsBuilder setWangMaiAppKey(final String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Kept as the fallback for getHongYiAppId's appId lookup.
         */
        public SceneAdParamsBuilder setHongYiAppId(final String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned unchanged by getUMiAppId.
         */
        public SceneAdParamsBuilder setUMiAppId(final String uMiAppId) {
            this.uMiAppId = uMiAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Kept as the fallback for getGdtAppId's appId lookup.
         */
        public SceneAdParamsBuilder setGdtAppId(final String gdtAppId) {
            this.gdtAppId = gdtAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Returned unchanged by getYmNovelAppId.
         */
        public SceneAdParamsBuilder setYmNovelAppId(final String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * The built instance can replace this later through setPrivacyPolicyListener.
         */
        public SceneAdParamsBuilder setPrivacyPolicyListener(final MatchCallback privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * A plain string returned unchanged by getPolicyPageUrl.
         */
        public SceneAdParamsBuilder setPolicyPageUrl(final String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Records forceNatureUserSet; since the default is false, only true changes the built
         * result.
         */
        public SceneAdParamsBuilder setForceNatureUser(final boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            this.forceNatureUserSet = true;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Returned unchanged by getDianjoyAppId.
         */
        public SceneAdParamsBuilder setDianjoyAppId(final String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * No Set flag; never calling this leaves the value at 0.
         */
        public SceneAdParamsBuilder setAppPversionCode(final int appPversionCode) {
            this.appPversionCode = appPversionCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * No Set flag and no default method, so the built value is false unless this is called
         * with true.
         */
        public SceneAdParamsBuilder setSpecialHuaweiOaid(final boolean specialHuaweiOaid) {
            this.specialHuaweiOaid = specialHuaweiOaid;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Returned unchanged by getBQGameAppid.
         */
        public SceneAdParamsBuilder setBQGameAppid(final String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback for getIqiyiAppId's appId lookup.
         */
        public SceneAdParamsBuilder setIqiyiAppId(final String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Returned unchanged by getCsjGameAppId.
         */
        public SceneAdParamsBuilder setCsjGameAppId(final String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Stored as given and handed back by getShumengInitListener.
         */
        public SceneAdParamsBuilder setShumengInitListener(final ShuMengInitListener shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Null or empty is accepted here; getShuMengAppKey swaps it for its decoded constant at
         * read time, not at build time.
         */
        public SceneAdParamsBuilder setShuMengAppKey(final String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Kept as the fallback for getTuiaAppKey's appKey lookup.
         */
        public SceneAdParamsBuilder setTuiaAppKey(final String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Kept as the fallback for getTuiaAppSecret's appSecret lookup.
         */
        public SceneAdParamsBuilder setTuiaAppSecret(final String tuiaAppSecret) {
            this.tuiaAppSecret = tuiaAppSecret;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Stored as given and handed back by getCurrentStepHandle.
         */
        public SceneAdParamsBuilder setCurrentStepHandle(final PositionSuccessListener<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Kept as the fallback for getOneWayAppId's appId lookup.
         */
        public SceneAdParamsBuilder setOneWayAppId(final String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Disabling inner attribution requires calling this with false, because build() otherwise
         * applies the default of true.
         */
        public SceneAdParamsBuilder setEnableInnerAttribution(final boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            this.enableInnerAttributionSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * A class name as a string, not a Class reference; returned unchanged.
         */
        public SceneAdParamsBuilder setListenUsageTimeActivityFullName(final String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Each flagged field is resolved the same way before the constructor call: an explicit
         * value wins, otherwise its defaultXxx() applies. Never calling setNeedInitOaid gives
         * true; calling setNeedInitOaid(false) gives false. Unflagged fields such as
         * specialHuaweiOaid or flags are passed through as they stand, so untouched ones arrive as
         * false or 0. The builder is left unchanged and can build again.
         */
        public SceneAdParams build() {
            int netMode = this.netMode;
            if (!this.netModeSet) {
                netMode = defaultNetMode();
            }
            boolean needInitOaid = this.needInitOaid;
            if (!this.needInitOaidSet) {
                needInitOaid = defaultNeedInitOaid();
            }
            String yingyongbaoChannel = this.yingyongbaoChannel;
            if (!this.yingyongbaoChannelSet) {
                yingyongbaoChannel = defaultYingyongbaoChannel();
            }
            String xiaomiChannel = this.xiaomiChannel;
            if (!this.xiaomiChannelSet) {
                xiaomiChannel = defaultXiaomiChannel();
            }
            boolean enableInnerAttribution = this.enableInnerAttribution;
            if (!this.enableInnerAttributionSet) {
                enableInnerAttribution = defaultEnableInnerAttribution();
            }
            boolean forceNatureUser = this.forceNatureUser;
            if (!this.forceNatureUserSet) {
                forceNatureUser = defaultForceNatureUser();
            }
            boolean useTTCustomImei = this.useTTCustomImei;
            if (!this.useTTCustomImeiSet) {
                useTTCustomImei = defaultUseTTCustomImei();
            }
            boolean canShowNotification = this.canShowNotification;
            if (!this.canShowNotificationSet) {
                canShowNotification = defaultCanShowNotification();
            }
            boolean canWriteLogFile = this.canWriteLogFile;
            if (!this.canWriteLogFileSet) {
                canWriteLogFile = defaultCanWriteLogFile();
            }
            int maxAdCacheMinute = this.maxAdCacheMinute;
            if (!this.maxAdCacheMinuteSet) {
                maxAdCacheMinute = defaultMaxAdCacheMinute();
            }
            boolean supportGroupPackages = this.supportGroupPackages;
            if (!this.supportGroupPackagesSet) {
                supportGroupPackages = defaultSupportGroupPackages();
            }
            boolean enableProductId = this.enableProductId;
            if (!this.enableProductIdSet) {
                enableProductId = defaultEnableProductId();
            }
            boolean enableAidRiskManagement = this.enableAidRiskManagement;
            if (!this.enableAidRiskManagementSet) {
                enableAidRiskManagement = defaultEnableAidRiskManagement();
            }
            LogConfigE[] logConfig = this.logConfig;
            if (!this.logConfigSet) {
                logConfig = defaultLogConfig();
            }
            int privacyMode = this.privacyMode;
            if (!this.privacyModeSet) {
                privacyMode = defaultPrivacyMode();
            }
            int privacyDialogStyle = this.privacyDialogStyle;
            if (!this.privacyDialogStyleSet) {
                privacyDialogStyle = defaultPrivacyDialogStyle();
            }
            boolean existsLoginModule = this.existsLoginModule;
            if (!this.existsLoginModuleSet) {
                existsLoginModule = defaultExistsLoginModule();
            }
            boolean enableMTrack = this.enableMTrack;
            if (!this.enableMTrackSet) {
                enableMTrack = defaultEnableMTrack();
            }
            Map<String, List<String>> mAppKeys = this.mAppKeys;
            // Each build() without setMAppKeys gets a separate new map, so two instances built
            // from one untouched builder do not share key lists.
            if (!this.mAppKeysSet) {
                mAppKeys = defaultMAppKeys();
            }
            // Arguments must follow the constructor's parameter order exactly; the same-typed
            // neighbours would compile even if swapped and silently land in the wrong fields.
            final SceneAdParams sceneAdParams = new SceneAdParams(netMode, this.isDebug,
                    this.xiaomiAppId, this.gdtAppId, this.csjAppId, this.csjMediationAppId,
                    this.ymNovelAppId, this.baiduAppId, this.uMiAppId, this.uMiAppSecret,
                    this.dianjoyAppId, this.mercuryMediaId, this.mercuryMediaKey, this.oneWayAppId,
                    this.prdid, this.policyPageUrl, this.agreementPageUrl, this.channel,
                    this.activityChannel, this.userIdentify, this.appName, this.appPackageName,
                    this.appVersion, this.appVersionCode, this.appPversionCode, this.wxAppId,
                    this.wxSecret, this.bQGameAppid, this.bQGameAppHost, this.rewardUnit,
                    this.gotoLoginHandler, this.requestHeaderHandler, this.mobvistaAppId,
                    this.mobvistaAppKey, this.bingomobiAppId, this.tuiaAppId, this.tuiaAppKey,
                    this.tuiaAppSecret, this.tongWanAppKey, this.kuaiShouAppId, this.kuaiShouAppKey,
                    this.kuaiShouAppWebKey, this.hongYiAppId, this.sigmobAppId, this.sigmobAppKey,
                    this.adTalkAppKey, this.vloveplayerAppId, this.vloveplayerApiKey,
                    this.kleinAppId, this.plbAppKey, this.umAppKey, this.umAppSecret,
                    this.inmobiAppId, this.iqiyiAppId, this.mobtechAppKey, this.mobtechAppSecret,
                    needInitOaid, this.specialHuaweiOaid, yingyongbaoChannel, xiaomiChannel,
                    this.forbiddenOaidChannels, this.privacyDelayCallbackChannels,
                    this.needRequestIMEI, this.enableInnerTrack, this.mustangAppKey,
                    this.mustangSecurityKey, this.oppoAppId, this.vivoAppId, this.splashSlogan,
                    enableInnerAttribution, this.enableLocationAttribution, forceNatureUser, this.wangMaiAppKey,
                    this.wangMaiApptoken, useTTCustomImei, this.notificationContent,
                    canShowNotification, this.shuMengAppKey, this.shumeiAppId, this.csjGameAppId,
                    this.csjGameMinimumAdId, this.notificationContentView, this.useLocalAndroid,
                    canWriteLogFile, maxAdCacheMinute, supportGroupPackages, enableProductId,
                    this.listenUsageTimeActivityFullName,
                    enableAidRiskManagement, this.flags, this.thirdPartyStatisticsClass, this.beforeLogoutHint,
                    this.currentStepHandle, this.auditModeHandler, this.shumengInitListener,
                    this.privacyPolicyListener, this.mainActivityClass, this.launchPageChecker,
                    this.customAttributionController, this.companyName, this.privacyCategory,
                    logConfig, this.enableAdClickStatisticsInstall, privacyMode,
                    this.privacyActivityChannel, privacyDialogStyle, this.extraRewardParamCreator,
                    existsLoginModule, enableMTrack, mAppKeys);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sceneAdParams;
        }

        /**
         * Records netModeSet so that even 0 is kept instead of the default of 1.
         */
        public SceneAdParamsBuilder setNetMode(final int netMode) {
            this.netMode = netMode;
            this.netModeSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback for getMobTechAppKey's appKey lookup.
         */
        public SceneAdParamsBuilder setMobtechAppKey(final String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * The built instance can change this later through setUserIdentify.
         */
        public SceneAdParamsBuilder setUserIdentify(final String userIdentify) {
            this.userIdentify = userIdentify;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned unchanged by getCompanyName.
         */
        public SceneAdParamsBuilder setCompanyName(final String companyName) {
            this.companyName = companyName;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Stored as a string and returned unchanged by getCsjGameMinimumAdId.
         */
        public SceneAdParamsBuilder setCsjGameMinimumAdId(final String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * No Set flag; the built value is false unless this is called with true.
         */
        public SceneAdParamsBuilder setEnableInnerTrack(final boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Kept as the fallback for getMobTechAppSecret's appSecret lookup.
         */
        public SceneAdParamsBuilder setMobtechAppSecret(final String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Returned unchanged by getNotificationContent.
         */
        public SceneAdParamsBuilder setNotificationContent(final String notificationContent) {
            this.notificationContent = notificationContent;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback for getSigmobAppKey's appKey lookup.
         */
        public SceneAdParamsBuilder setSigmobAppKey(final String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Stored as given and returned by getGotoLoginHandler.
         */
        public SceneAdParamsBuilder setGotoLoginHandler(final AdSdk.GotoLoginHandler gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback for getSigmobAppId's appId lookup.
         */
        public SceneAdParamsBuilder setSigmobAppId(final String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Kept as the fallback for getKuaiShouAppId's appId lookup.
         */
        public SceneAdParamsBuilder setKuaiShouAppId(final String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Stores the Class only; the built instance never instantiates it.
         */
        public SceneAdParamsBuilder setLaunchPageChecker(
                final Class<? extends Matcher2<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Records yingyongbaoChannelSet, so even null is kept instead of
         * defaultYingyongbaoChannel().
         */
        public SceneAdParamsBuilder setYingyongbaoChannel(final String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            this.yingyongbaoChannelSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Kept as the fallback; getPlbAppKey's override comes from the cache's appId slot.
         */
        public SceneAdParamsBuilder setPlbAppKey(final String plbAppKey) {
            this.plbAppKey = plbAppKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Kept as the fallback; getTongWanAppKey's override comes from the cache's appId slot.
         */
        public SceneAdParamsBuilder setTongWanAppKey(final String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback for getCsjMediationAppId's appId lookup.
         */
        public SceneAdParamsBuilder setCsjMediationAppId(final String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * No Set flag; the built value is false unless this is called with true.
         */
        public SceneAdParamsBuilder setUseLocalAndroid(final boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Records logConfigSet; the array is held by reference, so later changes to its elements
         * show through getLogConfig.
         */
        public SceneAdParamsBuilder setLogConfig(final LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            this.logConfigSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Records maxAdCacheMinuteSet, so 0 or any other explicit value replaces the default of
         * -1.
         */
        public SceneAdParamsBuilder setMaxAdCacheMinute(final int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            this.maxAdCacheMinuteSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback for getkuaiShouAppKey's appKey lookup.
         */
        public SceneAdParamsBuilder setKuaiShouAppKey(final String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Kept as the fallback for getBingomobiAppId's appId lookup.
         */
        public SceneAdParamsBuilder setBingomobiAppId(final String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * No Set flag; the built value is false unless this is called with true.
         */
        public SceneAdParamsBuilder setNeedRequestIMEI(final boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Returned unchanged by getAgreementPageUrl.
         */
        public SceneAdParamsBuilder setAgreementPageUrl(final String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Returned unchanged by getBQGameAppHost.
         */
        public SceneAdParamsBuilder setBQGameAppHost(final String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback for getMercuryMediaKey's appKey lookup.
         */
        public SceneAdParamsBuilder setMercuryMediaKey(final String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Returned unchanged by getWxAppId.
         */
        public SceneAdParamsBuilder setWxAppId(final String wxAppId) {
            this.wxAppId = wxAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned unchanged by getUMiAppSecret.
         */
        public SceneAdParamsBuilder setUMiAppSecret(final String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Kept as the fallback for getCsjAppId's appId lookup.
         */
        public SceneAdParamsBuilder setCsjAppId(final String csjAppId) {
            this.csjAppId = csjAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Returned unchanged by getPrdid; unrelated to the value getMustangAppId returns.
         */
        public SceneAdParamsBuilder setPrdid(final String prdid) {
            this.prdid = prdid;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback for getMobvistaAppKey's appKey lookup.
         */
        public SceneAdParamsBuilder setMobvistaAppKey(final String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Returned unchanged by getWxSecret.
         */
        public SceneAdParamsBuilder setWxSecret(final String wxSecret) {
            this.wxSecret = wxSecret;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Kept as the fallback for getInmobiAppId's appId lookup.
         */
        public SceneAdParamsBuilder setInmobiAppId(final String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Starting channel of the built instance; setChannel on that instance can replace it
         * later.
         */
        public SceneAdParamsBuilder setChannel(final String channel) {
            this.channel = channel;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Records canWriteLogFileSet; since the default is false, only true changes the built
         * result.
         */
        public SceneAdParamsBuilder setCanWriteLogFile(final boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            this.canWriteLogFileSet = true;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Stores the Class only; returned by getBeforeLogoutHint.
         */
        public SceneAdParamsBuilder setBeforeLogoutHint(
                final Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Stores the Class only; returned by getMainActivityClass.
         */
        public SceneAdParamsBuilder setMainActivityClass(
                final Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Records supportGroupPackagesSet; the default is false.
         */
        public SceneAdParamsBuilder setSupportGroupPackages(final boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            this.supportGroupPackagesSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback for getVloveplayerApiKey's appKey lookup.
         */
        public SceneAdParamsBuilder setVloveplayerApiKey(final String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Stores the Class only; returned by getThirdPartyStatisticsClass.
         */
        public SceneAdParamsBuilder setThirdPartyStatisticsClass(
                final Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Returned unchanged by getRewardUnit.
         */
        public SceneAdParamsBuilder setRewardUnit(final String rewardUnit) {
            this.rewardUnit = rewardUnit;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * The map reference is stored, not copied, and null is allowed; the built instance's
         * setAppKeysByAdSource later writes into this same map.
         */
        public SceneAdParamsBuilder setMAppKeys(final Map<String, List<String>> mAppKeys) {
            this.mAppKeys = mAppKeys;
            this.mAppKeysSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Stored as given and returned by getExtraRewardParamCreator.
         */
        public SceneAdParamsBuilder setExtraRewardParamCreator(
                final ExtraRewardParamCreator extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Returned unchanged by getWangMaiApptoken.
         */
        public SceneAdParamsBuilder setWangMaiApptoken(final String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Returned unchanged by getMustangSecurityKey.
         */
        public SceneAdParamsBuilder setMustangSecurityKey(final String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * The list reference is stored as given; the built instance returns the same list.
         */
        public SceneAdParamsBuilder setPrivacyDelayCallbackChannels(
                final List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * The list reference is stored as given; the built instance returns the same list.
         */
        public SceneAdParamsBuilder setPrivacyActivityChannel(
                final List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Stored as given and returned by getAuditModeHandler.
         */
        public SceneAdParamsBuilder setAuditModeHandler(
                final SuccessListenerWrapper<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * The list reference is stored as given; null when this is never called.
         */
        public SceneAdParamsBuilder setForbiddenOaidChannels(
                final List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Starting value only; setActivityChannel on the built instance can replace it later.
         */
        public SceneAdParamsBuilder setActivityChannel(final String activityChannel) {
            this.activityChannel = activityChannel;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * No Set flag; the built value is false unless this is called with true.
         */
        public SceneAdParamsBuilder setEnableAdClickStatisticsInstall(
                final boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Records enableProductIdSet; the default is false.
         */
        public SceneAdParamsBuilder setEnableProductId(final boolean enableProductId) {
            this.enableProductId = enableProductId;
            this.enableProductIdSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback for getOppoAppId's appId lookup.
         */
        public SceneAdParamsBuilder setOppoAppId(final String oppoAppId) {
            this.oppoAppId = oppoAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned unchanged by getAppName.
         */
        public SceneAdParamsBuilder setAppName(final String appName) {
            this.appName = appName;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Records enableAidRiskManagementSet; the default is false.
         */
        public SceneAdParamsBuilder setEnableAidRiskManagement(
                final boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            this.enableAidRiskManagementSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Kept as the fallback for getVloveplayerAppId's appId lookup.
         */
        public SceneAdParamsBuilder setVloveplayerAppId(final String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Kept as the fallback for getKleinAppId's appId lookup.
         */
        public SceneAdParamsBuilder setKleinAppId(final String kleinAppId) {
            this.kleinAppId = kleinAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Records useTTCustomImeiSet for the deprecated switch; the default is false.
         */
        @Deprecated
        public SceneAdParamsBuilder setUseTTCustomImei(final boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            this.useTTCustomImeiSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * No Set flag and no default method; the built value is false unless this is called with
         * true.
         */
        public SceneAdParamsBuilder setEnableLocationAttribution(
                final boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Kept as the fallback for getTuiaAppId's appId lookup.
         */
        public SceneAdParamsBuilder setTuiaAppId(final String tuiaAppId) {
            this.tuiaAppId = tuiaAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Stored as given and returned by getCustomAttributionController.
         */
        public SceneAdParamsBuilder setCustomAttributionController(
                final PrejudgeNatureCallback customAttributionController) {
            this.customAttributionController = customAttributionController;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Sets the isDebug field that isDebug() later returns; the builder setter name differs
         * from the getter name.
         */
        public SceneAdParamsBuilder setDebug(final boolean isDebug) {
            this.isDebug = isDebug;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Ends up in the instance's capitalised SplashSlogan field.
         */
        public SceneAdParamsBuilder setSplashSlogan(final String splashSlogan) {
            this.splashSlogan = splashSlogan;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned unchanged by getAppPackageName.
         */
        public SceneAdParamsBuilder setAppPackageName(final String appPackageName) {
            this.appPackageName = appPackageName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned unchanged by getXiaomiAppId, with no cache override.
         */
        public SceneAdParamsBuilder setXiaomiAppId(final String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Records xiaomiChannelSet, so even null is kept instead of defaultXiaomiChannel().
         */
        public SceneAdParamsBuilder setXiaomiChannel(final String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            this.xiaomiChannelSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Records needInitOaidSet; calling this with false is the only way to disable OAID
         * initialisation, because the default is true.
         */
        public SceneAdParamsBuilder setNeedInitOaid(final boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            this.needInitOaidSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Returned unchanged by getkuaiShouAppWebKey.
         */
        public SceneAdParamsBuilder setKuaiShouAppWebKey(final String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Kept as the fallback; getUmAppKey's override comes from the cache's appId slot.
         */
        public SceneAdParamsBuilder setUmAppKey(final String umAppKey) {
            this.umAppKey = umAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * No Set flag; never calling this leaves the value at 0.
         */
        public SceneAdParamsBuilder setAppVersionCode(final int appVersionCode) {
            this.appVersionCode = appVersionCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned unchanged by getPrivacyCategory.
         */
        public SceneAdParamsBuilder setPrivacyCategory(final String privacyCategory) {
            this.privacyCategory = privacyCategory;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Returned unchanged by getShumeiAppId.
         */
        public SceneAdParamsBuilder setShumeiAppId(final String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            for (int i = 0; i < 10; ++i) {}
            return this;
        }

        /**
         * Shows the builder's raw fields, not the values build() would produce: an untouched
         * builder prints netMode 0 and needInitOaid false, although build() would give 1 and true.
         * Labels come from AdStringUtils helpers and StringDecoder.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            AdStringUtils.appendInt(sb, this.netMode, "");
            AdStringUtils.appendBoolean(sb, this.isDebug, "");
            AdStringUtils.appendString(sb, this.xiaomiAppId, "");
            AdStringUtils.appendString(sb, this.gdtAppId, "");
            AdStringUtils.appendString(sb, this.csjAppId, "");
            AdStringUtils.appendString(sb, this.csjMediationAppId, "");
            AdStringUtils.appendString(sb, this.ymNovelAppId, "");
            AdStringUtils.appendString(sb, this.baiduAppId, "");
            AdStringUtils.appendString(sb, this.uMiAppId, "");
            AdStringUtils.appendString(sb, this.uMiAppSecret, "");
            AdStringUtils.appendString(sb, this.dianjoyAppId, "");
            AdStringUtils.appendString(sb, this.mercuryMediaId, "");
            AdStringUtils.appendString(sb, this.mercuryMediaKey, "");
            AdStringUtils.appendString(sb, this.oneWayAppId, "GhZFQ1JYUg4=");
            AdStringUtils.appendString(sb, this.prdid, "");
            AdStringUtils.appendString(sb, this.policyPageUrl, "");
            AdStringUtils.appendString(sb, this.agreementPageUrl, "");
            AdStringUtils.appendString(sb, this.channel, "");
            AdStringUtils.appendString(sb, this.activityChannel, "");
            AdStringUtils.appendString(sb, this.userIdentify, "");
            AdStringUtils.appendString(sb, this.appName, "");
            AdStringUtils.appendString(sb, this.appPackageName, "");
            AdStringUtils.appendString(sb, this.appVersion, "");
            AdStringUtils.appendInt(sb, this.appVersionCode, "");
            AdStringUtils.appendInt(sb, this.appPversionCode, "");
            AdStringUtils.appendString(sb, this.wxAppId, "GhZCSWVUVUFSQgs=");
            AdStringUtils.appendString(sb, this.wxSecret, "");
            AdStringUtils.appendString(sb, this.bQGameAppid, "");
            AdStringUtils.appendString(sb, this.bQGameAppHost, "");
            AdStringUtils.appendString(sb, this.rewardUnit, "");
            // Object fields are appended with StringBuilder.append(Object), which writes "null"
            // for a null reference and the object's own toString otherwise.
            sb.append(this.gotoLoginHandler);
            sb.append(StringDecoder.decode(""));
            sb.append(this.requestHeaderHandler);
            sb.append(StringDecoder.decode(""));
            AdStringUtils.appendString(sb, this.mobvistaAppId, "");
            AdStringUtils.appendString(sb, this.mobvistaAppKey, "");
            AdStringUtils.appendString(sb, this.bingomobiAppId, "");
            AdStringUtils.appendString(sb, this.tuiaAppId, "");
            AdStringUtils.appendString(sb, this.tuiaAppKey, "");
            AdStringUtils.appendString(sb, this.tuiaAppSecret, "");
            AdStringUtils.appendString(sb, this.tongWanAppKey, "");
            AdStringUtils.appendString(sb, this.kuaiShouAppId, "");
            AdStringUtils.appendString(sb, this.kuaiShouAppKey, "");
            AdStringUtils.appendString(sb, this.kuaiShouAppWebKey, "");
            AdStringUtils.appendString(sb, this.hongYiAppId, "");
            AdStringUtils.appendString(sb, this.sigmobAppId, "");
            AdStringUtils.appendString(sb, this.sigmobAppKey, "");
            AdStringUtils.appendString(sb, this.adTalkAppKey, "");
            AdStringUtils.appendString(sb, this.vloveplayerAppId, "");
            AdStringUtils.appendString(sb, this.vloveplayerApiKey, "");
            AdStringUtils.appendString(sb, this.kleinAppId, "");
            AdStringUtils.appendString(sb, this.plbAppKey, "");
            AdStringUtils.appendString(sb, this.umAppKey, "");
            AdStringUtils.appendString(sb, this.umAppSecret, "");
            AdStringUtils.appendString(sb, this.inmobiAppId, "");
            AdStringUtils.appendString(sb, this.iqiyiAppId, "");
            AdStringUtils.appendString(sb, this.mobtechAppKey, "");
            AdStringUtils.appendString(sb, this.mobtechAppSecret, "");
            AdStringUtils.appendBoolean(sb, this.needInitOaid, "");
            AdStringUtils.appendBoolean(sb, this.specialHuaweiOaid, "");
            AdStringUtils.appendString(sb, this.yingyongbaoChannel, "");
            AdStringUtils.appendString(sb, this.xiaomiChannel, "");
            // Lists are printed through their own toString; an unset list prints as "null".
            sb.append(this.forbiddenOaidChannels);
            sb.append(StringDecoder.decode(""));
            sb.append(this.privacyDelayCallbackChannels);
            sb.append(StringDecoder.decode(""));
            AdStringUtils.appendBoolean(sb, this.needRequestIMEI, "");
            AdStringUtils.appendBoolean(sb, this.enableInnerTrack, "");
            AdStringUtils.appendString(sb, this.mustangAppKey, "");
            AdStringUtils.appendString(sb, this.mustangSecurityKey, "");
            AdStringUtils.appendString(sb, this.oppoAppId, "");
            AdStringUtils.appendString(sb, this.vivoAppId, "");
            AdStringUtils.appendString(sb, this.splashSlogan, "");
            AdStringUtils.appendBoolean(sb, this.enableInnerAttribution, "");
            AdStringUtils.appendBoolean(sb, this.enableLocationAttribution,
                                  "");
            AdStringUtils.appendBoolean(sb, this.forceNatureUser, "");
            AdStringUtils.appendString(sb, this.wangMaiAppKey, "");
            AdStringUtils.appendString(sb, this.wangMaiApptoken, "");
            AdStringUtils.appendBoolean(sb, this.useTTCustomImei, "");
            AdStringUtils.appendString(sb, this.notificationContent, "");
            AdStringUtils.appendBoolean(sb, this.canShowNotification, "");
            AdStringUtils.appendString(sb, this.shuMengAppKey, "");
            AdStringUtils.appendString(sb, this.shumeiAppId, "");
            AdStringUtils.appendString(sb, this.csjGameAppId, "");
            AdStringUtils.appendString(sb, this.csjGameMinimumAdId, "");
            sb.append(this.notificationContentView);
            sb.append(StringDecoder.decode(""));
            AdStringUtils.appendBoolean(sb, this.useLocalAndroid, "");
            AdStringUtils.appendBoolean(sb, this.canWriteLogFile, "");
            AdStringUtils.appendInt(sb, this.maxAdCacheMinute, "");
            AdStringUtils.appendBoolean(sb, this.supportGroupPackages, "");
            AdStringUtils.appendBoolean(sb, this.enableProductId, "");
            AdStringUtils.appendString(sb, this.listenUsageTimeActivityFullName,
                                   "");
            AdStringUtils.appendBoolean(sb, this.enableAidRiskManagement,
                                  "GhZTXVdWRQ4=");
            AdStringUtils.appendInt(sb, this.flags, "");
            sb.append(this.thirdPartyStatisticsClass);
            sb.append(StringDecoder.decode(""));
            sb.append(this.beforeLogoutHint);
            sb.append(StringDecoder.decode(""));
            sb.append(this.currentStepHandle);
            sb.append(StringDecoder.decode(""));
            sb.append(this.auditModeHandler);
            sb.append(StringDecoder.decode(""));
            sb.append(this.shumengInitListener);
            sb.append(StringDecoder.decode(""));
            sb.append(this.privacyPolicyListener);
            sb.append(StringDecoder.decode(""));
            sb.append(this.mainActivityClass);
            sb.append(StringDecoder.decode(""));
            sb.append(this.launchPageChecker);
            sb.append(StringDecoder.decode(""));
            sb.append(this.customAttributionController);
            sb.append(StringDecoder.decode(""));
            AdStringUtils.appendString(sb, this.companyName, "");
            AdStringUtils.appendString(sb, this.privacyCategory, "");
            // Arrays.deepToString prints "null" for a null array and each element's text
            // otherwise, so the log configuration prints readably rather than as an array
            // identity.
            AdStringUtils.appendString(sb, Arrays.deepToString(this.logConfig),
                                   "");
            AdStringUtils.appendBoolean(sb, this.enableAdClickStatisticsInstall,
                                  "");
            AdStringUtils.appendInt(sb, this.privacyMode, "");
            sb.append(this.privacyActivityChannel);
            sb.append(StringDecoder.decode(""));
            AdStringUtils.appendInt(sb, this.privacyDialogStyle, "");
            sb.append(this.extraRewardParamCreator);
            sb.append(StringDecoder.decode(""));
            AdStringUtils.appendBoolean(sb, this.existsLoginModule, "");
            AdStringUtils.appendBoolean(sb, this.enableMTrack, "");
            // Before setMAppKeys is called this field is null and prints as "null"; the fresh map
            // from defaultMAppKeys() exists only in built instances.
            sb.append(this.mAppKeys);
            sb.append(StringDecoder.decode(""));
            return sb.toString();
        }
    }
}
