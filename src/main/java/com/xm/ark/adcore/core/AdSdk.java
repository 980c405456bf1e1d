/*
 * Static entry point for an advertising SDK, keeping the host Application, the SceneAdParams
 * configuration and the initialization flags in static fields that every helper below reads. Host
 * code calls init on the main thread, optionally preceded by initForProcess; both share
 * initComponents, which sets up storage, module services, logging, lifecycle callbacks and
 * statistics. init then requests remote ad configuration, registers per-source app keys and, in
 * the main process, starts OAID, IMEI, auto-login and refresh work on a worker thread. Getters
 * such as getUserIdentify, getWxAppId and hasUserIdentify dereference sceneAdParams directly, so
 * they need one of the init paths to have run first; isDebug, getNetMode and getProductId fall
 * back to defaults instead.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.quavafen.callshow.application.part.RequestHeaderHandler;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.xm.ark.adcore.ad.controller.AdConfigManager;
import com.xm.ark.adcore.ad.loader.AdPreLoader;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.core.managers.AdCacheController;
import com.xm.ark.adcore.core.managers.ForegroundNotifier;
import com.xm.ark.adcore.global.IProcess;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.debug.LogConfigLoader;
import com.xm.ark.debug.PropertyStore;
import com.xm.ark.debug.check.CheckChain;
import com.xm.ark.deviceActivate.DeviceActivateConfig;
import com.xm.ark.deviceActivate.DeviceActivateHelper;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.PrivacyConfigWriter;
import com.xm.ark.sensorsdata.ActivityLifecycleTracker;
import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.tool.network.NetworkHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdCacheConfig;
import unnamed.AdLog;
import unnamed.AdRefreshScheduler;
import unnamed.AdSwitch;
import unnamed.ChannelUtils;
import unnamed.ContextHolder;
import unnamed.DeviceIdManager;
import unnamed.EventMessage;
import unnamed.InstallTracker;
import unnamed.KeyValuePair;
import unnamed.SdkInitializer;
import unnamed.ShuMengManager;
import unnamed.TextUtil;
import unnamed.ValueEncoder;
import unnamed.VideoContentObserver;

public class AdSdk {
    /**
     * Lazily filled by getProcessName; only a non-empty result is cached, so an empty lookup is
     * retried on the next call.
     */
    private static String processName;
    /**
     * Set by init before its process filter and by initForProcess only after its filter passes;
     * stays null until then.
     */
    private static SceneAdParams sceneAdParams;
    /**
     * True when initForProcess has already run initComponents ahead of init; init checks it to
     * skip a second initComponents call and clears it once initialized is set.
     */
    private static boolean initPending;
    /**
     * One shared instance; withCdid, withOaid and withDeviceId each mutate it and return it, so
     * the setters can be chained on the same object.
     */
    private static MdidInfo mdidInfo = new MdidInfo();
    /**
     * Becomes true only at the end of init's core setup, after the process filter passes; init
     * returns at once when it is already true.
     */
    private static boolean initialized;
    public static int initState;
    /**
     * Lower bound for the ad cache minutes in init: 0 and above are applied, negative values are
     * ignored.
     */
    public static final int ZERO = 0;

    /**
     * Written only by setChannelOverride and returned only by getChannelOverride.
     */
    private static String pendingChannel;

    /**
     * Compares the cached process name with the package name, so a secondary process whose name
     * carries a suffix after the package name returns false.
     */
    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(getProcessName(), context.getPackageName());
    }
    private static Application appContext;
    /**
     * Consumed once by init after initialization and then cleared.
     */
    private static String pendingActivityChannel;

    /**
     * Stores the application first so helpers relying on appContext work even when init never
     * runs.
     */
    public static void initDeviceActivate(Application application, boolean closeUIModule, boolean useCache) {
        AdSdk.appContext = application;
        DeviceActivateHelper.getInstance().init(closeUIModule, useCache);
    }

    public static MdidInfo withCdid(String cdid) {
        mdidInfo.setCdid(cdid);
        return mdidInfo;
    }

    /**
     * Requires the params to request IMEI, otherwise throws IllegalStateException; before any init
     * sceneAdParams is null and the call fails on the dereference.
     */
    public static void requestImei() {
        if (!sceneAdParams.isNeedRequestIMEI()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        PermissionManager.getInstance().requestPermission(appContext);
    }

    /**
     * Resolution order: the params channel, then in debug builds a stored property overrides it
     * when present, then ChannelUtils when still empty, and finally a fixed default. A null
     * context skips the middle two steps, e.g. params channel empty and context null gives the
     * default directly.
     */
    public static String getChannel(Context context) {
        String channel = null;
        if (sceneAdParams != null) {
            channel = sceneAdParams.getChannel();
        }
        if (context != null) {
            if (isDebug()) {
                String mock = PropertyStore.getInstance().get(StringDecoder.decode(""), null);
                if (mock != null) { channel = mock; }
            }
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelUtils.getChannel(context);
            }
        }
        if (TextUtils.isEmpty(channel)) {
            channel = StringDecoder.decode("");
        }
        return channel;
    }

    public static boolean isDeviceActivated() {
        return DeviceActivateHelper.getInstance().isActivated();
    }

    /**
     * Returns an EmptyService before init or when no module is registered, so callers never
     * receive null.
     */
    public static FunctionInnerBuy getInnerBuyService() {
        if (initialized) {
            IInnerBuyService service = ModuleService.getService(IInnerBuyService.class);
            if (service != null) return service;
        }
        return new IInnerBuyService.EmptyService();
    }

    public static int getNetMode() {
        // Mode 1 is the default before params exist; isCustomNetMode is true for any other mode.
        return sceneAdParams == null ? 1 : sceneAdParams.getNetMode();
    }
    public static boolean isCustomNetMode() { return getNetMode() != 1; }

    /**
     * Throws NullPointerException when called before params are set.
     */
    public static String getUserIdentify() { return sceneAdParams.getUserIdentify(); }

    public static void wxLogin(Context context, IWxCallback iwxCallback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context, 1, iwxCallback);
    }
    /**
     * Always uses the cached activation state.
     */
    public static void initSimple(Application application, boolean enable) {
        initDeviceActivate(application, enable, true);
    }

    public static MdidInfo withOaid(String oaid) {
        mdidInfo.setOaid(oaid);
        return mdidInfo;
    }

    public static SceneAdParams getSceneAdParams() { return sceneAdParams; }

    public static String getChannelOverride() { return pendingChannel; }


    public static boolean isInitialized() { return initialized; }

    public static void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath scenePath) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(bean, scenePath);
    }

    public static String getChannelName() { return getChannel(appContext); }

    /**
     * InfoClear only when params exist and report no login module; null params give Default.
     */
    public static LogoutUiStyle getLogoutUiStyle() {
        if (sceneAdParams != null && !sceneAdParams.isExistsLoginModule()) {
            return LogoutUiStyle.InfoClear;
        }
        return LogoutUiStyle.Default;
    }

    /**
     * Returns an empty string before params are set.
     */
    public static String getProductId() {
        if ( sceneAdParams != null) return sceneAdParams.getPrdid();
        return "";
    }
    public interface GotoLoginHandler { void gotoLogin(); }
    /**
     * Full initialization; runs once, must be on the main thread, and stops early in processes
     * rejected by isAllowedProcess, leaving initialized false there.
     */
    @MainThread
    public static void init(Application application, SceneAdParams params) {
        if (initialized) {
            return;
        }
        if (params.isDebug()) {
            // Debug builds require a numeric channel and fail fast otherwise.
            String ch = params.getChannel();
            if (!TextUtils.isEmpty(ch)) {
                Integer.parseInt(ch);
            }
        }
        // Params and context are stored before the process filter so isDebug and other getters
        // work even in rejected processes.
        Utils.init(application);
        appContext = application;
        LogUtils.setDebug(params.isDebug());
        sceneAdParams = params;
        BaseApplicationProxy.init(application);
        AdSwitch.init(application);
        SystemClock.currentThreadTimeMillis();
        // Runs before the process filter, so it executes in every process, including excluded
        // ones.
        ShuMengManager.getInstance().init(AdSdk.appContext, params);
        if (!isAllowedProcess(application)) {
            return;
        }
        exemptHiddenApis();
        DeviceActivateConfig.getInstance().loadPrefs();
        Machine.initUserAgent(appContext);
        // initForProcess may already have run initComponents; running it twice would register
        // lifecycle callbacks and the EventBus subscriber twice.
        if (!initPending) {
            initComponents();
        }

        // Both remote configuration requests are issued on every allowed-process init, not only in
        // the main process.
        com.xm.ark.adcore.ad.loader.config.AdConfigManager.getInstance().requestGlobalConfig();
        com.xm.ark.adcore.ad.loader.config.AdConfigManager.getInstance().requestSourceConfig();

        // Each non-empty third-party id is registered under its ad source key; the Mobvista source
        // is registered when either its id or its key is set and receives both values.
        if (!TextUtils.isEmpty(params.getCsjAppId())) {
            params.setAppKeysByAdSource(StringDecoder.decode(""), params.getCsjAppId());
        }
        if (!TextUtils.isEmpty(params.getGdtAppId())) {
            params.setAppKeysByAdSource(StringDecoder.decode(""), params.getGdtAppId());
        }
        if (!TextUtils.isEmpty(params.getKuaiShouAppId())) {
            params.setAppKeysByAdSource(StringDecoder.decode(""), params.getKuaiShouAppId());
        }
        if (!TextUtils.isEmpty(params.getMobvistaAppId())
                || !TextUtils.isEmpty(params.getMobvistaAppKey())) {
            params.setAppKeysByAdSource(
                    StringDecoder.decode(""),
                    params.getMobvistaAppId(),
                    params.getMobvistaAppKey());
        }
        ImageOptionUtils.initImageLoaderConfig(appContext);
        AdSourceManager.getOrCreate(params);
        // Set before the main-process block, so trackSensorsEvent and the worker-thread tasks
        // already see the SDK as initialized.
        initialized = true;
        initPending = false;
        // Event tracking, foreground notification, background start-up work and the fraud agent
        // run only in the main process.
        if (isMainProcess(appContext)) {
            Objects.requireNonNull(StatisticsManager.getInstance(application));
            JSONObject trackProperties = new JSONObject();
            try {
                trackProperties.put(StringDecoder.decode(""), StringDecoder.decode(""));
                trackProperties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ModuleService.getService(IModuleSceneAdService.class).trackEvent(
                    StringDecoder.decode(""),
                    trackProperties);
            ForegroundNotifier.register();
            // Worker order is OAID, IMEI, auto-login, then the refresh scheduler; each step
            // rechecks params, and the OAID and IMEI steps run only when their flags are set,
            // which keeps their precondition throws from firing.
            ThreadUtils.runInGlobalWorkThread(() -> {
                if (sceneAdParams != null && sceneAdParams.isNeedInitOaid()) {
                    initOaid();
                }
                if (sceneAdParams != null && sceneAdParams.isNeedRequestIMEI()) {
                    requestImei();
                }
                if (sceneAdParams != null) {
                    autoLogin();
                }
                AdRefreshScheduler.start();
            });
            DeviceIdManager.initFraudAgent(application);
        }
        // For example 30 sets a 30-minute limit, 0 is applied as-is, and -1 leaves AdCacheConfig
        // unchanged.
        if (params.getMaxAdCacheMinute() >= ZERO) {
            AdCacheConfig.getInstance().setMaxCacheMinute(params.getMaxAdCacheMinute());
        }
        // Game SDK start-up happens only when a game app id is configured, and only in the main
        // process or in processes whose name starts with the computed prefix.
        if (!TextUtils.isEmpty(params.getCsjGameAppId())) {
            StringDecoder.decode("");
            String gameProcessPrefix = TextUtil.concat(
                    "",
                    TextUtil.format(application.getPackageName())
            );
            String currentProcess = getProcessName();
            boolean isGamePreload =
                    currentProcess.equals(application.getPackageName())
                            || currentProcess.startsWith(gameProcessPrefix);
            if (!isGamePreload) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                SdkInitializer sdkInit = null;
                // The initializer is created reflectively; any load or instantiation failure
                // leaves sdkInit null and the step is skipped without rethrowing.
                try {
                    sdkInit = (SdkInitializer) Class.forName(
                            StringDecoder.decode(""))
                            .newInstance();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
                if (sdkInit != null) {
                    sdkInit.init(appContext);
                }
            }
        } else { StringDecoder.decode(""); }
        // Because initialized was set above, this reaches the else branch: the stored activity
        // channel is copied into the params and its ad configuration is loaded, then the field is
        // cleared.
        if (!TextUtils.isEmpty(pendingActivityChannel)) {
            String ch = pendingActivityChannel;
            if (!isInitialized()) {
                pendingActivityChannel = ch;
            } else {
                checkInitialized();
                if (!TextUtils.isEmpty(ch)) {
                    if (sceneAdParams != null) { sceneAdParams.setActivityChannel(ch); }
                    AdConfigManager.getInstance(application).loadAdConfig(ch);
                }
            }
            pendingActivityChannel = null;
        }
        InstallTracker.getInstance().flushIfPending();
        // Debug builds run a CheckChain over the application after everything else is set up.
        if (isDebug()) {
            CheckChain.create().check(application);
        }
        new VideoContentObserver().register(application);
    }

    public static void openLaunchPage(Context context, String data) { LaunchRouter.launch(context, data); }

    /**
     * No-op before init; preloading starts only once init has completed.
     */
    public static void loadAds() {
        if (!isInitialized()) {
            StringDecoder.decode("");
            return;
        }
        AdPreLoader.getInstance().startAutoPreload();
    }

    public static void setChannelOverride(String channel) {
        pendingChannel = channel;
    }

    /**
     * With a RequestHeaderHandler, starts from NetworkHelper's device info and adds the two
     * Android-ID ciphers only under keys not already present; otherwise builds a new object
     * holding the product id, a fixed value and both ciphers. An empty Android ID yields empty
     * strings rather than ciphers.
     */
    public static JSONObject buildRequestHeader() {
        JSONObject device = null;
        if (sceneAdParams != null && sceneAdParams.getRequestHeaderHandler() != null) {
            // The handler is cast to RequestHeaderHandler, so a handler of any other type throws
            // ClassCastException here.
            org.json.JSONObject deviceInfo = NetworkHelper.buildDeviceInfo(
                    ((RequestHeaderHandler) sceneAdParams.getRequestHeaderHandler()).headerSource);
            String androidId = Machine.getAndroidId(appContext);
            try {
                if (!deviceInfo.has(StringDecoder.decode(""))) {
                    String androidIdCipher = !TextUtils.isEmpty(androidId)
                            ? EncodeUtils.encryptSecondary(androidId) : "";
                    deviceInfo.put(StringDecoder.decode(""), androidIdCipher);
                }
                if (!deviceInfo.has(StringDecoder.decode(""))) {
                    String userAndroidIdCipher = !TextUtils.isEmpty(androidId)
                            ? AESUtils.encrypt(androidId) : "";
                    deviceInfo.put(StringDecoder.decode(""), userAndroidIdCipher);
                }
            } catch (Exception e) { e.printStackTrace(); }
            device = deviceInfo;
        } else {
            // This branch calls sceneAdParams.getPrdid directly, so before any init it throws
            // NullPointerException, which the JSONException catch does not handle.
            device = new JSONObject();
            try {
                String androidId = Machine.getAndroidId(appContext);
                device.put(StringDecoder.decode(""), sceneAdParams.getPrdid());
                device.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // Encryption failures are caught separately so the product id and fixed value
                // already put remain in the object.
                try {
                    String userAndroidIdCipher = !TextUtils.isEmpty(androidId)
                            ? AESUtils.encrypt(androidId) : "";
                    device.put(StringDecoder.decode(""), userAndroidIdCipher);
                    String androidIdCipher = !TextUtils.isEmpty(androidId)
                            ? EncodeUtils.encryptSecondary(androidId) : "";
                    device.put(StringDecoder.decode(""), androidIdCipher);
                } catch (Exception e) { e.printStackTrace(); }
            } catch (JSONException e) { e.printStackTrace(); }
        }
        return device;
    }

    public static String signRequestBody(@NonNull String data) {
        return EncodeUtils.signRequestBody(data);
    }

    /**
     * Used by gotoLogin to fail with a RuntimeException rather than a NullPointerException when
     * init has not completed.
     */
    private static void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
    }

    @Deprecated
    public static void legacyStub() { StringDecoder.decode(""); }

    /**
     * Falls back to the utility library's application when neither init path nor
     * initDeviceActivate has stored one.
     */
    public static Application getAppContext() {
        if (appContext == null) {
            return Utils.getApp();
        }
        return appContext;
    }

    public static void initOaid() {
        // Same precondition pattern as requestImei: the params must ask for OAID or an
        // IllegalStateException is thrown.
        if (!sceneAdParams.isNeedInitOaid()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        OaidHelper.getInstance(appContext).getOaid(appContext, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static MdidInfo withDeviceId(String deviceId) {
        mdidInfo.setDeviceid(deviceId);
        return mdidInfo;
    }

    public static MdidInfo getMdidInfo() { return mdidInfo; }

    /** Installed black-listed packages are not reported while the app runs in privacy mode (no device ids). */
    public static boolean isBlackPkgReportDisabled() {
        return DeviceActivateHelper.getInstance().isAndroidIdDisabled();
    }

    public static void postEvent(String key, String value) {
        // Wraps the pair in an EventMessage of type 0 on the default EventBus, so any registered
        // subscriber such as the AdCacheController from initComponents may receive it.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(
                0, new KeyValuePair(key, value)));
    }

    public static String encodeValue(String raw) {
        return ValueEncoder.encode(raw);
    }

    /**
     * Reads the appContext field directly rather than getAppContext, so before any init the lookup
     * receives whatever the field holds, possibly null.
     */
    public static String getProcessName() {
        Application app = appContext;
        if (TextUtils.isEmpty(processName)) {
            processName = AppUtils.getCurProcessName(app);
        }
        return processName;
    }

    public static String getActivityChannel() {
        if (sceneAdParams != null) { return sceneAdParams.getActivityChannel(); }
        return "";
    }

    /**
     * Codes 5, 6, 7, 10, 10029 and 10030 are ignored; any other code, e.g. 11, is passed on to the
     * activation config together with its message.
     */
    public static void reportErrorCode(final int code, String errorMsg) {
        if (code == 5 || code == 6 || code == 7
                || code == 10|| code == 10029
                || code == 10030) {
            return;
        }
        DeviceActivateConfig.getInstance().prejudgeWithCode(code, errorMsg);
    }

    public static boolean isInitPending() {
        return initPending;
    }

    /**
     * Skipped when the device is already activated; both callbacks only read the result or error
     * and change no state here.
     */
    private static void autoLogin() {
        if (DeviceActivateHelper.getInstance().isActivated()) { return; }
        ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
            @Override
            public void onResponse(WxUserLoginResult response) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                response.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                response.toString();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                error.getMessage();
            }
        });
    }

    public static String getWxAppId() {
        return sceneAdParams.getWxAppId();
    }

    /**
     * Safe before init: returns false when params are not set.
     */
    public static boolean isDebug() {
        if (sceneAdParams == null) {
            return false;
        }
        return sceneAdParams.isDebug();
    }

    /**
     * Events are forwarded once either init path has started; before that they are dropped.
     */
    public static void trackSensorsEvent(String eventName, JSONObject paramMap) {
        if (isInitPending() || isInitialized()) {
            SensorsDataTracker.getInstance().track(eventName, paramMap);
            return;
        }
        StringDecoder.decode("");
    }

    /**
     * Throws NullPointerException when called before params are set.
     */
    public static boolean hasUserIdentify() { return !TextUtils.isEmpty(sceneAdParams.getUserIdentify()); }

    // Adjusts framework internals through reflection on Android 9 and above.
    private static void exemptHiddenApis() {
        // Nothing is changed below API level 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // Each reflective step has its own try block, so a failure in the first step does not
        // prevent the second.
        try {
            Class.forName(StringDecoder.decode(""))
                    .getDeclaredConstructor(String.class).setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Obtains an instance through a static getter on the target class and sets a boolean field
        // on it to true; any missing class, method or field is printed and ignored.
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            Method instanceGetter = targetClass.getDeclaredMethod(StringDecoder.decode(""));
            instanceGetter.setAccessible(true);
            Object instance = instanceGetter.invoke(null);
            Field flagField = targetClass.getDeclaredField(StringDecoder.decode(""));
            flagField.setAccessible(true);
            flagField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires completed init and a non-null GotoLoginHandler in the params.
     */
    public static void gotoLogin() {
        checkInitialized();
        sceneAdParams.getGotoLoginHandler().gotoLogin();
    }

    public static void attachActivity(Activity activity) {
        DeviceActivateHelper.getInstance().attach(activity);
    }

    /**
     * Lighter init for early or secondary use: stores params only after the process filter, runs
     * initComponents if init has not yet done so and marks initPending so init will skip it later;
     * auto-login runs synchronously in the main process.
     */
    @MainThread
    public static void initForProcess(Application application, SceneAdParams params) {
        AdSdk.appContext = application;
        if (!isAllowedProcess(application)) {
            return;
        }
        sceneAdParams = params;
        LogUtils.setDebug(params.isDebug());
        BaseApplicationProxy.init(application);
        DeviceActivateConfig.getInstance().loadPrefs();
        // Unlike init, the user agent is initialized here only when AdSwitch reports disabled.
        if (!AdSwitch.isEnabled()) Machine.initUserAgent(appContext);

        if (!initialized) {
            initPending = true;
            initComponents();
        }
        if (isMainProcess(appContext)) {
            autoLogin();
        }
    }

    /**
     * Expects appContext and sceneAdParams to be set; the log config and privacy category are read
     * from sceneAdParams without a null check.
     */
    private static void initComponents() {
        Utils.init(appContext);
        MMKV.initialize(appContext);
        if (isDebug()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ModuleService.init(appContext);
        LogConfigE[] logConfig = sceneAdParams.getLogConfig();
        // Without explicit log configs in the params, the enabled configs are loaded from
        // LogConfigLoader instead.
        if (logConfig == null) {
            LogConfigE[] enabledConfigs = LogConfigLoader
                    .loadEnabledConfigs();
            LogManagement.getInstance().initEnableLog(enabledConfigs);
        } else {
            LogManagement.getInstance().initEnableLog(logConfig);
        }
        boolean isMainProcess = isMainProcess(appContext);
        // Top-activity and ad-action lifecycle callbacks are registered only in the main process,
        // so getTopActivity depends on this running there.
        if (isMainProcess) {
            appContext.registerActivityLifecycleCallbacks(
                    new TopActivityTracker(sceneAdParams));
            appContext.registerActivityLifecycleCallbacks(
                    AdActionControl.getInstance());
        }
        StatisticsManager.getInstance(appContext)
                .reportInitData();
        // Inner tracking registers a lifecycle tracker and sends two profile updates, one set
        // through profileSet and one through updateProfile; each JSON build catches its own
        // exception.
        if (isMainProcess
                && sceneAdParams != null
                && sceneAdParams.isEnableInnerTrack()) {
            appContext.registerActivityLifecycleCallbacks(
                    new ActivityLifecycleTracker());
            try {
                org.json.JSONObject userData = new JSONObject();
                userData.put(StringDecoder.decode(""), getProductId());
                userData.put(StringDecoder.decode(""), getChannelName());
                userData.put(StringDecoder.decode(""), com.blankj.utilcode.util.AppUtils.getAppName());
                SensorsDataTracker.getInstance()
                        .profileSet(userData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            org.json.JSONObject stats = new JSONObject();
            try {
                stats.put(StringDecoder.decode(""), getProductId());
                stats.put(StringDecoder.decode(""), getProductId());
                stats.put(StringDecoder.decode(""), getChannelName());
                stats.put(StringDecoder.decode(""), getChannelName());
                stats.put(StringDecoder.decode(""), com.blankj.utilcode.util.AppUtils.getAppVersionCode());
                stats.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataTracker.getInstance()
                    .updateProfile(stats);
        }
        // Ad logging follows the debug flag and the params flags are applied to the global config.
        if (sceneAdParams != null) {
            AdLog.loggable = sceneAdParams.isDebug();
            GlobalConfigConverter.getInstance()
                    .applyFlags(sceneAdParams.getFlags());
        }
        ContextHolder.init(appContext.getApplicationContext());
        // A fresh AdCacheController is registered with the default EventBus on each initComponents
        // call.
        AdCacheController cacheController = new AdCacheController();
        org.greenrobot.eventbus
                .EventBus.getDefault().register(cacheController);
        com.xm.ark.adcore.ad.loader.config.AdConfigManager.getInstance().loadPositionMap();
        String privacyCategory = sceneAdParams.getPrivacyCategory();
        // The privacy config is written on a background thread only when none is stored yet and a
        // category is supplied.
        if (!DeviceActivateHelper.getInstance().hasPrivacyConfig()
                && !TextUtils.isEmpty(privacyCategory)) {
            CommonCachedExecutors.runInThread(
                    new PrivacyConfigWriter(privacyCategory));
        }
    }

    public static Activity getTopActivity() {
        return TopActivityTracker.getTopActivity();
    }

    /**
     * No-op before init; otherwise builds a launch request whose nested params hold a URL made
     * from the server host, a fixed path and the app name plus a boolean flag, and hands its JSON
     * text to LaunchRouter; any failure is printed.
     */
    public static void openAgreementPage(Activity activity) {
        if (!isInitialized()) {
            StringDecoder.decode("");
            return;
        }
        try {
            org.json.JSONObject requestConfig = new JSONObject();
            requestConfig.put(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
            JSONObject params = new JSONObject();
            params.put(
                    StringDecoder.decode(""),
                    NetSeverUtils.getHost2() + StringDecoder.decode("") + com.blankj.utilcode.util.AppUtils.getAppName());
            params.put(StringDecoder.decode(""), true);
            requestConfig.put(
                    StringDecoder.decode(""),
                    params);
            LaunchRouter.launch(activity, requestConfig.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loginAli(Activity activity, IAliCallback iAliCallback) {
        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, true, iAliCallback);
    }


    public static void setNetworkLogging(boolean enable) {
        GlobalConfigConverter.getInstance().setEnabled(enable);
    }
    /**
     * Normalizes the process name with a replacement before matching it against
     * IProcess.knownNames; a null name or any exception during the check allows the process.
     */
    private static boolean isAllowedProcess(Application application) {
        try {
            String currentProcess = getProcessName();
            if (currentProcess != null) {
                currentProcess = currentProcess.replaceAll(
                        StringDecoder.decode(""), StringDecoder.decode(""));
                if (IProcess.knownNames.contains(currentProcess)) {
                    return false;
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
        return true;
    }

    /** 最近一次展示的广告（加载器）的 hashCode */
    public static int adShowHashcode;

    /** The signed-in user's id, or null before sign-in. */
    public static String getUserId() {
        IUserService userService = ModuleService.getService(IUserService.class);
        // A missing user service and missing user info both give null.
        WxUserLoginResult user = userService == null ? null : userService.getWxUserInfo();
        return user == null ? null : user.getUserId();
    }

    /** Shows the second-style winning dialog for the ad request's path. */
    public static void showGeneralWinningDialog2(GeneralWinningDialogBean bean, com.xm.ark.base.common.ad.SceneAdRequest request) {
        // Without a request the path stays default-constructed, with no entrance or source set.
        SceneAdPath path = new SceneAdPath();
        if (request != null) {
            path.setActivityEntrance(request.getActivityEntrance());
            path.setActivitySource(request.getActivitySource());
        }
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog2(bean, path);
    }
}
