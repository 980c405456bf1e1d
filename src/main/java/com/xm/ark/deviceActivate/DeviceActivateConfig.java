/*
 * Keeps a lazily created singleton that decides whether the device counts as a nature or
 * non-nature channel and records that attribution in memory and in SharedPreferences, restoring it
 * once on construction through loadPrefs. Two network paths produce attribution results:
 * requestPrejudge and requestActivate. Each has an in-flight flag, retries once, and fans its
 * result out to callbacks queued by requestAttribution. A third path, activate(), starts only when
 * the login, permission and scene-ready flags are all true; onLoginResult and onSceneStateChanged
 * set those flags, and activate() runs at most once per calendar day, with scheduleActivate
 * spreading runs just after midnight. Request results and failures are also reported to
 * StatisticsManager.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.GlobalConfigConverter;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.statistics.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.ConfigHolder;
import unnamed.DeviceIdManager;
import unnamed.PrejudgeNatureCallback;

/**
 * 设备激活与归因配置管理类。
 * 负责设备激活、归因判断（自然/非自然）、场景触发、用户登录事件等。
 */
public class DeviceActivateConfig {

    /**
     * volatile makes the double-checked locking in getInstance work, so a thread that reads a
     * non-null reference also sees a fully constructed object.
     */
    private static volatile DeviceActivateConfig instance;

    /**
     * Set only in onActivateSuccess; together with activateTime it limits activate() and
     * scheduleActivate to one successful run per day.
     */
    private boolean activated = false;
    /**
     * In-flight guard for activate(); cleared on a network error and at the end of
     * onActivateSuccess.
     */
    private boolean activating = false;
    private boolean prefsLoaded = false;
    /**
     * Set when attribution succeeds while AdSdk already reports the device as activated, so the
     * global config request is deferred to the next successful saveAttribution call.
     */
    private boolean globalConfigRequestPending = false;
    private String activityChannel; // 渠道标识
    /**
     * Defaults to true when nothing is stored, so a fresh install is treated as nature until an
     * attribution result arrives.
     */
    private boolean natureChannel;

    /**
     * 自然量标识，不为空时优先于 natureChannel
     */
    public Boolean natureOverride = null;

    /**
     * 归因类型
     */
    public int attributionType = 0;

    /**
     * 归因是否成功
     */
    public boolean attributionSuccess = false;

    private SharePrefenceUtils prefs;

    /**
     * Timestamp of the last successful activate() run, compared with the current time by
     * isSameDay.
     */
    private long activateTime;
    private DeviceActivateBean activateBean;
    /**
     * Never reset, so activate() retries only after its first failure in the object's lifetime.
     */
    private int retryCount = 0;       // activate() 的重试计数
    private boolean prejudgeRequesting = false;

    private int prejudgeRetryCount = 0;  // requestPrejudge() 的重试计数
    private int activateRetryCount = 0;  // requestActivate() 的重试计数
    private boolean activateRequesting = false;

    /**
     * Holds a value from 0 to 9 once computed; 0 also means "not computed yet", so a device whose
     * hash gives 0 simply recomputes the same 0.
     */
    private int randomMinute;
    /**
     * Prevents scheduleActivate from stacking several delayed runs while one is already posted.
     */
    private boolean delayedRunPosted = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 用户登录状态
     */
    private boolean userLoggedIn = false;

    /**
     * 权限是否已授权
     */
    private boolean permissionGranted = false;

    /**
     * 场景是否已就绪
     */
    private boolean sceneReady = false;

    /**
     * 预判待定回调列表
     */
    private List<SuccessListenerWrapper> pendingCallbacks;

    /**
     * 激活流程中待处理的回调
     */
    private ConfigHolder pendingCallback;

    /**
     * 归因等待登陆标识
     */
    private boolean waitingForLogin = false;

    /**
     * Sets the permission flag up front when it is already granted, so activate() then waits only
     * on login and scene readiness. A CopyOnWriteArrayList lets dispatchPendingCallbacks iterate
     * while another call adds a callback without throwing ConcurrentModificationException.
     */
    private DeviceActivateConfig() {
        if (ContextCompat.checkSelfPermission(AdSdk.getAppContext(), StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        prefs = new SharePrefenceUtils(AdSdk.getAppContext(), StringDecoder.decode(""));
        pendingCallbacks = new CopyOnWriteArrayList<>();
        loadPrefs();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static DeviceActivateConfig getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateConfig.class) {
                if (instance == null) {
                    instance = new DeviceActivateConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 非自然量时初始化广告源
     */
    private void notifySceneReady() {
        if (isNatureChannel()) {
            return;
        }
        if (AdSdk.getSceneAdParams() != null) {
            AdSourceManager.getOrCreate(AdSdk.getSceneAdParams()).initSources();
        }
    }

    /**
     * The override wins when set: natureChannel=false with natureOverride=TRUE returns true, and
     * with natureOverride=null it returns false.
     */
    public boolean isNatureChannel() {
        if (null != natureOverride) {
            return natureOverride;
        }
        return natureChannel;
    }

    /**
     * 保存归因结果到内存和 SharedPreferences。
     */
    private void saveAttribution(String channel, boolean nature, int type, boolean success, boolean saveToConfig, Boolean natureOverride) {
        this.activityChannel = channel;
        this.natureChannel = nature;
        this.attributionType = type;
        // 归因成功后请求全局配置，设备已激活时推迟到下次
        if (success && (!this.attributionSuccess || globalConfigRequestPending)) {
            if (!AdSdk.isDeviceActivated()) {
                AdConfigManager.getInstance().requestGlobalConfig();
                globalConfigRequestPending = false;
            } else {
                globalConfigRequestPending = true;
            }
        }
        this.attributionSuccess = success;
        this.natureOverride = natureOverride;
        if (!TextUtils.isEmpty(channel) && AdSdk.getSceneAdParams() != null) {
            AdSdk.getSceneAdParams().setActivityChannel(channel);
        }
        if (saveToConfig) {
            if (!TextUtils.isEmpty(channel)) {
                prefs.putString(StringDecoder.decode(""), channel);
            }
            prefs.putBoolean(StringDecoder.decode(""), nature);
            prefs.putInt(StringDecoder.decode(""), type);
            prefs.putBoolean(StringDecoder.decode(""), success);
            if (natureOverride != null) {
                prefs.putBoolean(StringDecoder.decode(""), natureOverride);
            }
        }
    }

    /**
     * 标记激活流程已完成。
     */
    private void markActivateDone() {
        // Only ever written as true; isActivateDone reads it back.
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * 上报请求失败事件。
     */
    static void reportErrorEvent(DeviceActivateConfig config, String eventName, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), eventName);
            String errorMessage = message == null ? StringDecoder.decode("") : message;
            object.put(StringDecoder.decode(""), errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getInstance(AdSdk.getAppContext()).dispatchEvent(StringDecoder.decode(""), object);
    }

    /**
     * 上报激活/预判结果。
     */
    private void reportActivateResult(String eventName, String channel, boolean isNature, int type, boolean success) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), eventName);
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), channel);
            object.put(StringDecoder.decode(""), isNature);
            object.put(StringDecoder.decode(""), type);
            object.put(StringDecoder.decode(""), success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getInstance(AdSdk.getAppContext()).dispatchEvent(StringDecoder.decode(""), object);
    }

    // ===== 预判网络请求 =====

    private void requestPrejudge() {
        if (prejudgeRequesting) {
            return;
        }
        prejudgeRequesting = true;
        new DevicePrejudgeNetController(AdSdk.getAppContext().getApplicationContext())
                .postDeviceInfo(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                        // Marks the parsed bean as a success, since the body carries no status the
                        // callbacks use.
                        bean.code = 200;
                        String channel = bean.activityChannel;
                        boolean isNature = bean.isNatureChannel;
                        reportActivateResult(StringDecoder.decode(""), channel, isNature, bean.attributionType, bean.isAttributionSuccess);
                        // When the switch is off, attribution waits until the black-package list
                        // has been fetched; the fetch result itself is ignored here.
                        if (AdSwitch.isEnabled()) {
                            handlePrejudgeNature(DeviceActivateConfig.this, bean);
                        } else {
                            BlackPkgManager.getInstance().fetchBlackPkgs(AdSdk.getAppContext().getApplicationContext(),
                                    result -> handlePrejudgeNature(DeviceActivateConfig.this, bean));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportErrorEvent(DeviceActivateConfig.this, StringDecoder.decode(""), error.getMessage());
                        // The first failure clears the guard and retries immediately. Any later
                        // failure sends code 500 to every queued callback, and because the counter
                        // is never reset, later failures never retry.
                        if (prejudgeRetryCount == 0) {
                            prejudgeRetryCount++;
                            prejudgeRequesting = false;
                            requestPrejudge();
                        } else {
                            PrejudgeNatureBean errorBean = new PrejudgeNatureBean();
                            errorBean.code = 500;
                            dispatchPendingCallbacks(errorBean);
                            prejudgeRequesting = false;
                        }
                    }
                });
    }

    /***
     * 设备激活
     */
    private void requestActivate() {
        if (activateRequesting) return;
        activateRequesting = true;
        // 设备激活接口
        new DeviceActivateNetController(AdSdk.getAppContext().getApplicationContext())
                .activate(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        DeviceActivateBean bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                        bean.code = 200;
                        String channel = bean.activityChannel;
                        boolean isNature = bean.isNatureChannel;
                        reportActivateResult(StringDecoder.decode(""), channel, isNature, bean.attributionType, bean.isAttributionSuccess);
                        BlackPkgManager.getInstance().fetchBlackPkgs(AdSdk.getAppContext().getApplicationContext(),
                                result -> handleActivateBean(DeviceActivateConfig.this, bean, null));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportErrorEvent(DeviceActivateConfig.this, StringDecoder.decode(""), error.getMessage());
                        if (activateRetryCount == 0) {
                            activateRetryCount++;
                            activateRequesting = false;
                            requestActivate();
                        } else {
                            PrejudgeNatureBean errorBean = new PrejudgeNatureBean();
                            errorBean.code = 500;
                            dispatchPendingCallbacks(errorBean);
                            activateRequesting = false;
                        }
                    }
                });
    }

    /**
     * 处理预判结果。如果配置了自定义归因控制器，转交给控制器处理；否则走默认归因流程。
     */
    static void handlePrejudgeNature(DeviceActivateConfig config, PrejudgeNatureBean bean) {
        if (AdSdk.getSceneAdParams() != null && AdSdk.getSceneAdParams().getCustomAttributionController() != null) {
            AdSdk.getSceneAdParams().getCustomAttributionController().onPrejudgeResult(bean, new PrejudgeAttributionCallback(config, bean));
        } else {
            config.saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, !bean.isNatureChannel, null);
            DeviceIdManager.reportElapsed(bean.tongDunTimeout);
            config.dispatchPendingCallbacks(bean);
            config.prejudgeRequesting = false;
        }
    }

    /**
     * 将预判结果分发给暂存的回调。
     */
    private void dispatchPendingCallbacks(PrejudgeNatureBean bean) {
        this.waitingForLogin = false;
        if (InteractionProcessor.getInstance().isWaitingPrejudge() && bean.code == 200 && !bean.isNature()) {
            InteractionProcessor.getInstance().setNatureState(false, true);
        }
        if (pendingCallbacks != null) {
            for (SuccessListenerWrapper callback : pendingCallbacks) {
                callback.onResult(bean);
            }
            pendingCallbacks.clear();
        }
    }

    /**
     * 添加暂存回调。
     */
    private void addPendingCallback(SuccessListenerWrapper callback) {
        if (callback == null) return;
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
    }

    /**
     * The checks run in a fixed order. If inner attribution is disabled, it returns without
     * calling the response. Otherwise, when shouldCheckLogin is false it answers from the cached
     * channel (code 200). No network gives -1. If prejudge is enabled, the callback is queued and
     * requestPrejudge runs. After a denied login it answers -2. Otherwise the callback is queued
     * for requestActivate.
     */
    public void requestAttribution(final SuccessListenerWrapper response, boolean shouldCheckLogin) {
        if (AdSdk.getSceneAdParams() != null && !AdSdk.getSceneAdParams().isEnableInnerAttribution()) {
            return;
        }
        // 有渠道数据且非强制重新请求 -> 直接回调缓存结果
        if (!shouldCheckLogin && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = 200;
            bean.activityChannel = activityChannel;
            bean.isNatureChannel = natureChannel;
            bean.attributionType = attributionType;
            bean.isAttributionSuccess = attributionSuccess;
            response.onResult(bean);
            return;
        }

        final Context context = AdSdk.getAppContext().getApplicationContext();
        if (!Machine.isNetworkOK(context)) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -1;
            response.onResult(bean);
            return;
        }

        // 预判开关已打开：走预判接口
        if (InteractionProcessor.getInstance().isPrejudgeEnabled()) {
            addPendingCallback(response);
            requestPrejudge();
            return;
        }

        // 预判开关未打开：登录被拒绝时直接返回
        if (this.prejudgeDenied) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -2;
            response.onResult(bean);
            return;
        }

        // 激活渠道
        addPendingCallback(response);
        // With both flags set the request starts now; otherwise it is resumed later by
        // onLoginResult or onSceneStateChanged, which check waitingForLogin.
        if (userLoggedIn && sceneReady) {
            // 用户已登录 + 场景已就绪 -> 直接激活查询
            requestActivate();
        } else {
            // 设置等待登录标记，等待登录成功后自动激活
            waitingForLogin = true;
            if (!userLoggedIn) {
                // Both listeners are empty, so this call itself never resumes the attribution.
                ModuleService.getService(IUserService.class).loginByAdHead(
                        new Response.Listener<WxUserLoginResult>() {
                            @Override
                            public void onResponse(WxUserLoginResult result) {
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }
                );
            }
        }
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * Once activated, it returns the cached bean, which may be null. Otherwise it keeps only one
     * pending holder, so a second call before completion replaces the first, and the first is then
     * never answered. The rewardScene value is passed to onSceneStateChanged, which may set a gate
     * flag and start activate().
     */
    public void fetchActivateBean(final int rewardScene, final ConfigHolder builder) {
        if (activated) {
            // 已激活，直接返回缓存数据（即使为空也返回）
            builder.config.onResult(activateBean);
            return;
        }
        // 未激活：检查网络
        if (!Machine.isNetworkOK(AdSdk.getAppContext().getApplicationContext())) {
            DeviceActivateBean errorBean = new DeviceActivateBean();
            errorBean.code = -1;
            builder.config.onResult(errorBean);
            return;
        }
        // 未激活：检查拒绝
        if (prejudgeDenied) {
            DeviceActivateBean errorBean = new DeviceActivateBean();
            errorBean.code = -2;
            builder.config.onResult(errorBean);
            return;
        }
        // 未激活：设置待执行回调，触发激活流程
        this.pendingCallback = builder;
        onSceneStateChanged(rewardScene);
    }

    /**
     * Reflects the persisted flag from markActivateDone, so it stays true across restarts even
     * while activated is false in memory.
     */
    public boolean isActivateDone() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * activate() needs all three gates to be true; otherwise it returns silently and runs again
     * when onSceneStateChanged or onLoginResult flips a flag. An activation from an earlier day
     * resets activated, so a new request runs.
     */
    public void activate() {
        if (AdSdk.getSceneAdParams() != null && !AdSdk.getSceneAdParams().isEnableInnerAttribution()) {
            return;
        }
        // 设备正在激活中... 则不进行重复操作
        if (activating) {
            return;
        }
        // 先判断是否激活过，当天已激活则不再请求
        if (activated) {
            if (isSameDay(System.currentTimeMillis(), activateTime)) {
                return;
            }
            activated = false;
        }

        if ((userLoggedIn && permissionGranted && sceneReady)) {
            activating = true;
            new DeviceActivateNetController(AdSdk.getAppContext().getApplicationContext())
                    .activate(new Response.Listener<JSONObject>() {
                        // A non-empty black-package result forces the bean to nature before
                        // attribution and before onActivateSuccess saves it.
                        private void handleNatureResult(String journalDomain) {
                            if (!TextUtils.isEmpty(journalDomain)) {
                                activateBean.isNatureChannel = true;
                            }
                            if (AdSdk.getSceneAdParams() != null && AdSdk.getSceneAdParams().getCustomAttributionController() != null) {
                                AdSdk.getSceneAdParams().getCustomAttributionController().attributeActivate(activateBean, new PrejudgeNatureCallback.ResultListener2() {
                                    @Override
                                    public void onResult(DeviceActivateBean content) {
                                        // The controller's returned content is ignored; the field
                                        // activateBean is what gets saved.
                                        onActivateSuccess(DeviceActivateConfig.this, activateBean, null);
                                    }
                                });
                            } else {
                                onActivateSuccess(DeviceActivateConfig.this, activateBean, null);
                            }
                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            // Overwrites the shared field, so fetchActivateBean and
                            // prejudgeWithCode then see the newest response.
                            activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                            activateBean.code = 200;
                            reportActivateResult(StringDecoder.decode(""), activateBean.activityChannel, activateBean.isNatureChannel, activateBean.attributionType, activateBean.isAttributionSuccess);
                            BlackPkgManager.getInstance().fetchBlackPkgs(AdSdk.getAppContext().getApplicationContext(), result -> handleNatureResult(result));
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            reportErrorEvent(DeviceActivateConfig.this, StringDecoder.decode(""), error.getMessage());
                            // Cleared before the retry so the recursive activate() passes the
                            // in-flight guard.
                            activating = false;
                            if (retryCount == 0) {
                                retryCount++;
                                activate();
                            } else {
                                // Only the single fetchActivateBean holder is told of the final
                                // failure; callbacks queued by requestAttribution are not touched.
                                if (pendingCallback != null) {
                                    DeviceActivateBean errorBean = new DeviceActivateBean();
                                    errorBean.code = 500;
                                    pendingCallback.config.onResult(errorBean);
                                    pendingCallback = null;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * activated and activateTime are set on the singleton, and everything else on config.
     * Attribution is saved before the pending holder is answered, so the listener sees the updated
     * state. Because saveAttribution is passed a null override, isNatureChannel() below returns
     * the bean's nature flag.
     */
    static void onActivateSuccess(DeviceActivateConfig config, DeviceActivateBean bean, Boolean jsonObject) {
        DeviceActivateConfig current = getInstance();
        current.activated = true;
        current.activateTime = System.currentTimeMillis();
        com.xm.ark.deviceActivate.operation.DeviceActivateManager.getInstance().handleActivateBean(bean);
        config.saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, true, null);
        config.markActivateDone();
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }
        // 待快速查询回调
        if (config.pendingCallback != null) {
            config.pendingCallback.config.onResult(bean);
            config.pendingCallback = null;
        }
        config.activating = false;
        if (!bean.isNatureChannel) {
            AdSdk.legacyStub();
        }
        GlobalConfigConverter.getInstance().updateStatus(bean.status);
        if (!config.isNatureChannel()) {
            AdSdk.isMainProcess(AdSdk.getAppContext());
        }
        config.notifySceneReady();
    }

    /**
     * 加载 SharedPreferences 中的配置。
     */
    public void loadPrefs() {
        if (!prefsLoaded) {
            String channel = prefs.getString(StringDecoder.decode(""));
            boolean nature = prefs.getBoolean(StringDecoder.decode(""), true);
            this.activityChannel = channel;
            this.natureChannel = nature;
            this.attributionType = prefs.getInt(StringDecoder.decode(""));
            this.attributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            if (prefs.contains(StringDecoder.decode(""))) {
                this.natureOverride = prefs.getBoolean(StringDecoder.decode(""));
            }
            prefsLoaded = true;
        }
        if (!TextUtils.isEmpty(activityChannel) && AdSdk.getSceneAdParams() != null) {
            AdSdk.getSceneAdParams().setActivityChannel(activityChannel);
        }
    }

    /**
     * Decides the day by formatting both timestamps with the same pattern in the default locale
     * and time zone, then comparing the strings.
     */
    private boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        String date1 = sdf.format(time1);
        String date2 = sdf.format(time2);
        return date1.equals(date2);
    }

    /**
     * Unlike onActivateSuccess, it does not set activated or activateTime, so activate() is still
     * allowed to run. Attribution is persisted only for a non-nature result.
     */
    static void handleActivateBean(DeviceActivateConfig thiz, DeviceActivateBean bean, Boolean jsonObject) {
        com.xm.ark.deviceActivate.operation.DeviceActivateManager.getInstance().handleActivateBean(bean);
        thiz.markActivateDone();
        thiz.saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, !bean.isNatureChannel, null);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }
        thiz.dispatchPendingCallbacks(bean);
        thiz.activateRequesting = false;
    }

    /**
     * Acts as a whitelist: with customizeCodeList ["101","102"], code 103 is skipped and 101 is
     * sent. A null or empty list, or no activation bean yet, lets every code through.
     */
    public void prejudgeWithCode(int businessCode, String response) {
        Application context = AdSdk.getAppContext();
        if (context == null) {
            return;
        }
        // 若存在业务code列表而业务code不在列表中，则不执行
        if (activateBean != null && activateBean.customizeCodeList != null && !activateBean.customizeCodeList.isEmpty() &&
                !activateBean.customizeCodeList.contains(String.valueOf(businessCode))) {
            return;
        }
        new DevicePrejudgeNetController(context).reportPrejudge(businessCode, response);
    }

    /**
     * 场景状态变更通知：1、2 表示权限已授予，3、4 表示场景已就绪。
     */
    public void onSceneStateChanged(int scene) {
        ThreadUtils.runInUIThread(() -> {
            if (scene == 1 || scene == 2) {
                if (!permissionGranted) {
                    permissionGranted = true;
                    activate();
                }
            } else if (scene == 3 || scene == 4) {
                if (!sceneReady) {
                    sceneReady = true;
                    // Resumes an attribution request that requestAttribution left waiting,
                    // choosing prejudge or activation with the same switch.
                    if (waitingForLogin) {
                        if (InteractionProcessor.getInstance().isPrejudgeEnabled()) {
                            requestPrejudge();
                        } else if (userLoggedIn) {
                            requestActivate();
                        }
                    }
                    activate();
                }
            }
        });
    }

    /**
     * 用户登录成功或失败时回调。
     */
    public void onLoginResult(boolean success) {
        if (success) {
            userLoggedIn = true;
            if (waitingForLogin && sceneReady) {
                requestActivate();
            }
            activate();
        } else {
            prejudgeDenied = true;
            PrejudgeNatureBean denyBean = new PrejudgeNatureBean();
            denyBean.code = -2;
            dispatchPendingCallbacks(denyBean);
            // 同时通知 pendingCallback
            DeviceActivateBean denyActivateBean = new DeviceActivateBean();
            denyActivateBean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.config.onResult(denyActivateBean);
                pendingCallback = null;
            }
        }
    }

    /**
     * Read by requestAttribution and fetchActivateBean to answer -2 at once after a failed login.
     */
    private boolean prejudgeDenied;
    /** State of the OAID read (3 read, 4 failed). */
    private int oaidState;

    public void setOaidState(int oaidState) {
        this.oaidState = oaidState;
    }

    /**
     * 定时激活调度（使用内部存储的 randomMinute）。
     */
    public void scheduleActivate() {
        if (activated && isSameDay(System.currentTimeMillis(), activateTime)) {
            return;
        }
        java.util.Calendar cal = java.util.Calendar.getInstance();
        int hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
        int minute = cal.get(java.util.Calendar.MINUTE);
        // 仅在 00:00-00:10 做随机延迟
        if (hour != 0 || minute > 10) {
            activate();
            return;
        }
        if (delayedRunPosted) return;

        if (randomMinute == 0) {
            String androidId = Machine.getAndroidId(AdSdk.getAppContext());
            // hashCode % 10 lies in -9..9, and Math.abs maps it to 0..9.
            randomMinute = Math.abs(androidId.hashCode() % 10);
        }
        long delay = (randomMinute < minute) ? 0L : (randomMinute - minute) * 60L * 1000L;
        if (delay < 0) delay = 0;
        mainHandler.postDelayed(() -> {
            delayedRunPosted = false;
            activate();
        }, delay);
        // Set after posting and cleared inside the runnable, so a new delay can be scheduled only
        // after the previous one has run.
        delayedRunPosted = true;
    }

}
