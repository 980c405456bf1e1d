/*
 * Wraps the Sensors Analytics SDK for the app. initSensors builds the config, starts the SDK, can
 * identify the user and enable collection, and sets one-time profile values and super properties.
 * It then installs a track callback and an event listener that post delayed flushes, turns on
 * auto-tracking, and swaps the SDK's registered proxies by reflection. The static fields
 * dataCollectEnabled and cachedStrings mirror values persisted in MmkvStore: the setters write
 * both memory and storage, and loadDataCollectEnabled and getCachedStrings refresh memory from
 * storage.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.EnvironmentFlag;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadScheduler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStringUtils;
import unnamed.ConfigManager;
import unnamed.DistinctIdProvider;
import unnamed.AppConfigStore;
import unnamed.ChannelUtils2;

/**
 * 神策统计工具类
 */
public class SensorsTracker {

    /**
     * 是否需要执行 profileSetOnce 的存储 key
     */
    private static final String profileSetOnceKey  = StringDecoder.decode("");

    /**
     * 神策统计数据采集是否开启，默认开启
     */
    private static boolean dataCollectEnabled;

    /**
     * 缓存的字符串列表
     */
    private static List<String> cachedStrings;

    static {
        // 初始化时的残留调用，结果未被使用
        StringDecoder.decode("");
        new ArrayList<>();
        Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
        // Starts as true, so the flag reads as enabled until loadDataCollectEnabled or
        // setDataCollectEnabled changes it.
        dataCollectEnabled = true;
        // Starts empty, so the first getCachedStrings call finds nothing in memory and reads from
        // storage.
        cachedStrings = new ArrayList<>();
    }

    /**
     * 设置神策统计数据采集是否开启
     *
     * @param dataCollectEnabled 神策统计数据采集是否开启
     */
    public static void setDataCollectEnabled(boolean dataCollectEnabled) {
        // Updates memory first, then persists the value so loadDataCollectEnabled can restore it
        // on a later run; this method does not pass the flag to the SDK.
        SensorsTracker.dataCollectEnabled = dataCollectEnabled;
        MmkvStore.putBoolean(StringDecoder.decode(""), dataCollectEnabled);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 通过反射替换神策 API 已注册的代理实例
     */
    public static void hookSensorsProxies() {
        int i = 0;
        try {
            // Any failure in this reflective chain (class, method or field not found, access
            // denied, failed cast) jumps to the catch below and stops the rest of the hook.
            Class<?> sdkProxies = Class.forName(StringDecoder.decode(""));
            Method method = sdkProxies.getDeclaredMethod(
                    StringDecoder.decode(""), String.class, JSONObject.class);
            method.setAccessible(true);
            // A static no-arg method invoked with a null receiver returns the SDK instance that
            // each new proxy wraps; if it returns some other type, the cast in the loop throws
            // into the catch.
            Method getInstanceMethod = sdkProxies.getDeclaredMethod(StringDecoder.decode(""));
            Object instance = getInstanceMethod.invoke(null);


            Class<?> proxyClass = Class.forName(StringDecoder.decode(""));
            Field mInstanceProxiesField = proxyClass.getDeclaredField(StringDecoder.decode(""));
            mInstanceProxiesField.setAccessible(true);
            // Reads a static field with a null receiver; only a Map value is processed, and any
            // other value, null included, skips the replacement.
            Object object = mInstanceProxiesField.get(null);
            if (object instanceof Map) {
                Map mInstanceProxies = (Map) object;
                Set<Object> keys =
                        mInstanceProxies.keySet();
                // Each existing key keeps its place but gets a fresh SensorsAnalyticsProxy around
                // the same instance, so three entries get three new proxies; only values of
                // existing keys are replaced, so the iterated key set neither grows nor shrinks.
                for (Object key : keys) {
                    Object newProxy = new SensorsAnalyticsProxy((SensorsDataAPI) instance);
                    mInstanceProxies.put(key, newProxy);

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // For a static field the receiver argument is ignored, so this stores back into
                // the field the same map that was already edited in place.
                mInstanceProxiesField.set(object, mInstanceProxies);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            AdStringUtils.newBuilder("").append(StringDecoder.decode("")).append(e).toString();
        }
        for (; i < 10; i++) {}
    }

    /**
     * 设置并持久化列表
     *
     * @param cachedStrings 列表
     */
    public static void setCachedStrings(List<String> cachedStrings) {
        // Keeps the caller's own list as the in-memory cache and stores its JSON form so
        // getCachedStrings can rebuild it after a restart; an empty list here sends the next read
        // to storage.
        SensorsTracker.cachedStrings = cachedStrings;
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(cachedStrings));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 初始化神策统计
     *
     * @param application     application
     * @param isInitDataFirst 是否立即开启数据采集
     * @param isDebug         是否 debug
     */
    public static void initSensors(Application application, boolean isInitDataFirst, boolean isDebug) {

        // EnvironmentFlag.isHostMatched() picks the server: true uses the user service's debug
        // URL, false its normal URL.
        SAConfigOptions configOptions = new SAConfigOptions(
                EnvironmentFlag.isHostMatched()
                        ? ServiceRouter.getInstance().getUserService().getSensorsDebugServerUrl()
                        : ServiceRouter.getInstance().getUserService().getSensorsServerUrl()
        )
                // 开启点击图
                .enableHeatMap(true)
                // 开启 debug
                .enableLog(isDebug);

        // When collection should not start yet, the SDK starts with collection disabled, and
        // identifyAndEnable must be called later to identify the user and turn collection on.
        if (!isInitDataFirst) {
            configOptions.disableDataCollect();
        }


        // Every later sharedInstance() call acts on the SDK set up here, so those calls come after
        // this start.
        SensorsDataAPI.startWithConfigOptions(application, configOptions);
        if (isInitDataFirst) {
            identifyAndEnable(application);
        }

        // The channel is read once and reused for the profile and for the super properties.
        String channel = ChannelUtils2.getChannelName(application);
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(""), ServiceRouter.getInstance().getUserService().getUserId());
            profile.put(StringDecoder.decode(""), channel);
            profile.put(StringDecoder.decode(""), AppUtils.getAppName());

            // profileSetOnce runs only while the stored flag is absent or true (the default is
            // true); the flag is then stored as false, so later launches skip it, and if
            // profileSetOnce throws, the flag stays true and the next start tries again.
            if (MmkvStore.getBoolean(profileSetOnceKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
                MmkvStore.putBoolean(profileSetOnceKey, false);
            }

            // The SDK attaches super properties to each later event; JSONObject.put replaces any
            // earlier value stored under the same key.
            JSONObject superProperty = new JSONObject();
            // 用户ID
            superProperty.put(StringDecoder.decode(""), ServiceRouter.getInstance().getUserService().getUserId());
            // 渠道
            superProperty.put(StringDecoder.decode(""), channel);
            // Stores a boolean that is true when NetworkHelper.getEmptyString() returns a
            // non-empty string.
            superProperty.put(StringDecoder.decode(""), !TextUtils.isEmpty(NetworkHelper.getEmptyString()));
            // 产品ID
            superProperty.put(StringDecoder.decode(""), ServiceRouter.getInstance().getSettingService().getPrdId());
            superProperty.put(StringDecoder.decode(""), AppConfigStore.getCachedValue());
            // The version code goes in here as a String and again below as a number.
            superProperty.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            // 渠道
            superProperty.put(StringDecoder.decode(""), channel);
            // 获取当前版本号
            superProperty.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superProperty.put(StringDecoder.decode(""), 311);
            // 设置系统版本号
            superProperty.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());

            // Because the catch encloses this whole block, any exception above skips this
            // registration, though the profile step may already have run.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (Exception ignored) {

        }

        // The SDK calls this for each event before storing it; returning true keeps the event, and
        // the SDK drops events for which the callback returns false.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                int i = 0;
                // Only two specific event names trigger the once-a-day work, and all other events
                // pass straight through.
                if (eventName.equals(StringDecoder.decode(""))
                        || eventName.equals(StringDecoder.decode(""))
                ) {
                    // 获取今天是一年中的第几天
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    // The stored day of year defaults to 0, which never equals a real day (1 to
                    // 366). For example, with 45 stored and today being 46, the config is
                    // requested, a flush is posted for 300 ms later, and 46 is stored, so later
                    // events that day skip this block.
                    if (day != MmkvStore.getInt(StringDecoder.decode(""), 0)) {
                        // 更新一下配置
                        ConfigManager.getInstance(application).requestConfig();

                        // 延时上报数据
                        ThreadScheduler.runDelayed(SensorsFlushWorker.instance, 300L);
                        MmkvStore.putInteger(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                for (; i < 10; i++) {}
                return true;
            }
        });

        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void login() {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void logout() {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void identify() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void resetAnonymousId() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void trackEvent(JSONObject eventObject) {

                // Reads one string field of the stored event and posts a flush 1000 ms later when
                // it equals a set value; getString throws JSONException when the field is missing,
                // so such events print a stack trace and post no flush.
                try {
                    if (eventObject.getString(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
                        // 延迟上报神策数据
                        ThreadScheduler.runDelayed(SensorsFlushTask.instance, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        // Applies the debug logging setting to the shared instance as well as through the config
        // options.
        SensorsDataAPI.sharedInstance().enableLog(isDebug);
        try {
            // Auto-tracking covers only app start, app end and screen views; if this fails, the
            // stack trace is printed and initialization carries on.
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            // 监听启动事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            // 监听退出事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            // 监听页面浏览
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            // Extends screen-view tracking to Fragments as well as Activities.
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The SDK records this installation event only on the first launch after install.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // 点击图: Sensors SDK 6 turns it on through SAConfigOptions.enableHeatMap(true) in initSensors;
        // it has no SensorsDataAPI.enableHeatMap() or enableReactNativeAutoTrack() any more
        hookSensorsProxies();
        // A second call gives every key another fresh proxy, which replaces the proxies the first
        // call just put in place.
        hookSensorsProxies();
    }

    /**
     * 获取缓存的列表，内存中为空时从存储中读取
     *
     * @return 列表
     */
    public static List<String> getCachedStrings() {
        // The in-memory list is returned only when it is non-empty; otherwise the stored JSON is
        // parsed and cached, so an empty stored list is read and parsed again on every call.
        if (CollectionUtils.isNotEmpty(cachedStrings)) {
            List<String> list = cachedStrings;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return list;
        }
        List<String> list = cachedStrings = JSON.parseArray(MmkvStore.getStringDefault(StringDecoder.decode("")), String.class);
        for (int i = 0; i < 10; i++) {}
        return list;
    }

    /**
     * 同步神策是否开启
     *
     * @return 是否开启（默认开启）
     */
    public static boolean loadDataCollectEnabled() {
        // Defaults to true when nothing has been stored, and updates both the static field and the
        // return value; the SDK itself is not told of the value.
        boolean enabled = dataCollectEnabled = MmkvStore.getBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enabled;
    }

    /**
     * 初始化和开启数据收集
     *
     * @param mContext mContext
     */
    public static void identifyAndEnable(Context mContext) {
        // Identifies the user with the distinct id before enabling collection, so events collected
        // once it is enabled carry that id.
        SensorsDataAPI.sharedInstance().identify(DistinctIdProvider.getDistinctId( mContext));
        SensorsDataAPI.sharedInstance().enableDataCollect();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 注册超级属性
     *
     * @param superPropertyKey 超级属性值
     */
    public static void registerSuperProperty(String superPropertyKey) {
        try {
            JSONObject superProperty = new JSONObject();
            // The argument is stored as the value under one fixed key, so each call replaces the
            // value of the previous call, while registerSuperProperties merges it with the other
            // super properties already registered.
            superProperty.put(StringDecoder.decode(""), superPropertyKey);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 统计事件，事件名为空时不上报
     *
     * @param eventName  事件名称
     * @param properties 事件属性
     */
    public static void trackEvent2(String eventName, JSONObject properties) {
        // A null or empty event name returns without tracking; any other name is passed to the SDK
        // with properties unchanged.
        if (TextUtils.isEmpty(eventName)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        SensorsDataAPI.sharedInstance().track(eventName, properties);
        for (int i = 0; i < 10; i++) {}
    }

}
