/*
 * Builds analytics events and profile updates and sends them, or queues them while
 * DeviceActivateHelper reports the device as activated. track, profileSet and profileSetOnce all
 * go through dispatchEvent, which either appends a PendingEvent to pendingEvents or sends through
 * SensorsDataManager. Track events combine the common device properties, the stored profile from
 * profileCache, the caller's properties, the network type and a same-day flag; profile events
 * carry only the caller's properties. refresh(false) rebuilds the device ID and common properties
 * and replays the queue. updateProfile merges data into the cached profile, which later track
 * events pick up.
 */
package com.xm.ark.sensorsdata;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppJsonStore;
import unnamed.NetworkTypeUtils;
import unnamed.SessionDateStore;

/**
 * 神策数据统计器
 */
public class SensorsDataTracker {
    private static final String tag = StringDecoder.decode("");

    /**
     * Holds the Android ID, filled in only by a constructor that runs while not activated or by
     * refresh(false). It is added to the common properties when non-empty.
     */
    private String deviceId = null;

    /**
     * Holds a queued call. Listeners are not stored, so a profileSetOnce queued during activation
     * is replayed with the default listeners.
     */
    private class PendingEvent {
        EventType type;
        String eventName;
        JSONObject properties;

        public PendingEvent(EventType type, String eventName, JSONObject properties) {
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    /**
     * Holds the unmodifiable map from buildCommonProperties. It stays null if the tracker was
     * created while activated, until refresh(false) builds it.
     */
    private Map<String, Object> commonProperties;

    /* 当 isActivated() 为 true 时，事件将被暂存在 pendingEvents 里，直到 refresh(false) 被调用 */
    private List<PendingEvent> pendingEvents;

    /**
     * Stores the profile JSON. The object is also the lock around its read-merge-write in
     * updateProfile and its read in dispatchEvent.
     */
    private final AppJsonStore profileCache;

    private final SessionDateStore sessionDateStore;

    private SimpleDateFormat dateFormat;

    /**
     * Returns true when no session date is stored yet. Otherwise it formats the current time with
     * a lazily created SimpleDateFormat, and a match requires the stored string to equal that
     * formatting exactly.
     */
    private boolean isSameDate(long curTimeMills) {
        String date = sessionDateStore.getDate();
        if (TextUtils.isEmpty(date)) {
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }
        String curDate = dateFormat.format(curTimeMills);
        return date.equals(curDate);
    }

    /**
     * The JVM creates INSTANCE once, on the first getInstance call, and its class-initialisation
     * locking makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();
    }

    private SensorsDataTracker() {
        // While activated, the device ID and common properties are skipped and left to
        // refresh(false).
        if (!DeviceActivateHelper.getInstance().isActivated()) {
            deviceId = Machine.getDeviceAndroidId(AdSdk.getAppContext());
            commonProperties = buildCommonProperties();
        }

        profileCache = new AppJsonStore();
        sessionDateStore = new SessionDateStore();
    }

    /**
     * Each optional source is guarded on its own. A failing ad service lookup leaves out the SDK
     * version entries, a failed package lookup leaves out the app version, and a failed window
     * query falls back to the DisplayMetrics width and height.
     */
    private Map<String, Object> buildCommonProperties() {
        Map<String, Object> commons = new HashMap<>();
        commons.put(StringDecoder.decode(""), StringDecoder.decode(""));

        try {
            IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
            commons.put(StringDecoder.decode(""), adService.getSDKVersionName());
            commons.put(StringDecoder.decode(""), adService.getSDKVersionCode());
        } catch (Exception e) {
            // Ignore
        }

        String osVersion = Build.VERSION.RELEASE;
        if (osVersion == null) {
            osVersion = StringDecoder.decode("");
        }
        commons.put(StringDecoder.decode(""), osVersion);

        String manufacturer = StatisticsDataAUtils.getKnownBrand();
        commons.put(StringDecoder.decode(""), manufacturer);

        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            commons.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            commons.put(StringDecoder.decode(""), model.trim());
        }

        try {
            PackageInfo packageInfo = AdSdk.getAppContext().getPackageManager()
                    .getPackageInfo(AdSdk.getAppContext().getPackageName(), 0);
            String version = packageInfo.versionName;
            commons.put(StringDecoder.decode(""), version);
        } catch (Exception e) {
            StringDecoder.decode("");
        }

        // These DisplayMetrics sizes are the fallback; the real display size replaces them when
        // the WindowManager query succeeds.
        DisplayMetrics displayMetrics = AdSdk.getAppContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        try {
            WindowManager wm = (WindowManager) AdSdk.getAppContext()
                    .getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            Point widthAndHeight = new Point();
            display.getRealSize(widthAndHeight);
            width = widthAndHeight.x;
            height = widthAndHeight.y;
            // The two screen entries are chosen by StatisticsDataAUtils from the rotation and real
            // size, rather than stored raw as in the catch branch.
            commons.put(StringDecoder.decode(""), StatisticsDataAUtils.selectByMode(rotation, width, height));
            commons.put(StringDecoder.decode(""), StatisticsDataAUtils.selectByBrand(rotation, width, height));
        } catch (Exception e) {
            commons.put(StringDecoder.decode(""), width);
            commons.put(StringDecoder.decode(""), height);
        }

        if (!TextUtils.isEmpty(deviceId)) {
            commons.put(StringDecoder.decode(""), deviceId);
        }

        // Read-only, so puts on the shared map throw; refresh replaces the whole map instead of
        // editing it.
        return Collections.unmodifiableMap(commons);
    }

    /**
     * 发送事件
     *
     * @param eventType   类型
     * @param eventName   事件名称
     * @param properties  事件属性
     * @param succListener 服务器成功响应回调
     * @param errListener  服务器失败响应回调
     */
    private void dispatchEvent(EventType eventType, String eventName, JSONObject properties,
                               Response.Listener<JSONObject> succListener,
                               Response.ErrorListener errListener) {
        // 判断设备是否激活
        if (DeviceActivateHelper.getInstance().isActivated()) {
            // 设备已激活
            if (pendingEvents == null) {
                // The queue is created with the first queued event and then kept, even after
                // refresh clears it.
                pendingEvents = new ArrayList<>();
            }
            synchronized ((pendingEvents)) {
                pendingEvents.add(new PendingEvent(eventType, eventName, properties));
            }

            // Queued events return here with nothing sent; only refresh(false) sends them later.
            return;
        }

        try {
            if (eventType.isTrack()) {
                // Starts from the common properties, then copies the cached profile and then the
                // event's own properties into the same object, in that order.
                JSONObject newProps = new JSONObject(commonProperties);
                // 添加profile消息
                synchronized (profileCache) {
                    JSONObject profileToMerge = profileCache.readJson();
                    StatisticsDataAUtils.copyJson(profileToMerge, newProps);
                }
                StatisticsDataAUtils.copyJson(properties, newProps);

                // 网络类型
                String networkType = NetworkTypeUtils.getNetworkType(AdSdk.getAppContext());
                // Stores a boolean from comparing the network type with one fixed string, then
                // stores the network type itself.
                newProps.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
                newProps.put(StringDecoder.decode(""), networkType);

                // 是否与记录的日期为同一天
                long curTime = System.currentTimeMillis();
                // Same-day flag from isSameDate, which is also true when no session date has been
                // recorded.
                newProps.put(StringDecoder.decode(""), isSameDate(curTime));

                // When both key checks pass, one entry is rewritten from commonProperties, so that
                // entry follows the common value rather than anything copied from the profile or
                // the event.
                if (newProps.has(StringDecoder.decode(""))
                        && commonProperties.containsKey(StringDecoder.decode(""))) {
                    newProps.put(StringDecoder.decode(""),
                            commonProperties.get(StringDecoder.decode("")));
                }

                SensorsDataManager.getInstance().sendTrack(eventName, newProps);

            } else if (eventType.isProfile()) {
                // Profile events get a fresh object holding only the caller's properties, with no
                // common or cached profile data.
                JSONObject newProps = new JSONObject();

                StatisticsDataAUtils.copyJson(properties, newProps);
                // A PROFILE_SET arriving from profileSet or from a refresh replay always has null
                // listeners, so SensorsDataManager supplies its defaults.
                if (eventType == EventType.PROFILE_SET) {
                    SensorsDataManager.getInstance().sendProfileSet(newProps, succListener, errListener);
                } else if (eventType == EventType.PROFILE_SET_ONCE) {
                    SensorsDataManager.getInstance().sendProfileSetOnce(newProps, succListener, errListener);
                }
            }
        } catch (JSONException e) {
            // On a JSON failure the event is dropped after printing the stack trace; it is not
            // requeued.
            e.printStackTrace();
        }
    }

    /**
     * 获取唯一实例
     *
     * @return 唯一实例
     */
    public static SensorsDataTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 发送埋点数据
     *
     * @param eventType  类型
     * @param eventName  事件名称
     * @param properties 事件属性
     */
    private void sendEvent(EventType eventType, String eventName, JSONObject properties) {
        dispatchEvent(eventType, eventName, properties, null, null);
    }

    /**
     * 跟踪事件的属性
     *
     * @param eventName  事件名称
     * @param properties 事件属性
     */
    public void track(String eventName, JSONObject properties) {
        sendEvent(EventType.TRACK, eventName, properties);
    }

    /**
     * 更新用户信息
     *
     * @param properties 用户属性
     */
    public void profileSet(JSONObject properties) {
        // The event name is null because profile events are sent without one.
        sendEvent(EventType.PROFILE_SET, null, properties);
    }

    /**
     * 首次用户信息
     *
     * @param properties   用户属性
     * @param succListener 服务器成功响应回调
     * @param errListener  服务器失败响应回调
     */
    public void profileSetOnce(JSONObject properties, Response.Listener<JSONObject> succListener,
                               Response.ErrorListener errListener) {
        // Calls dispatchEvent directly so that the caller's listeners reach SensorsDataManager;
        // they are used only when the event is sent now rather than queued.
        dispatchEvent(EventType.PROFILE_SET_ONCE, null, properties, succListener, errListener);
    }

    /**
     * 刷新发送缓存的事件数据
     *
     * @param cancel 是否取消
     */
    public void refresh(boolean cancel) {
        // cancel 为 true 时不刷新排队中的数据
        if (cancel) {
            // Cancelling leaves the queue and the old common properties untouched, so queued
            // events stay pending.
            return;
        }

        // 重新获取 deviceId 并重建公共属性
        deviceId = Machine.getDeviceAndroidId(AdSdk.getAppContext());
        // Rebuilt before the replay so that events queued while activated are sent with the
        // current device ID.
        commonProperties = buildCommonProperties();

        if (pendingEvents == null) {
            return;
        }

        synchronized (pendingEvents) {
            for (PendingEvent pendingEvent : pendingEvents) {
                // Each queued event goes back through dispatchEvent, which checks activation
                // again.
                sendEvent(pendingEvent.type, pendingEvent.eventName, pendingEvent.properties);
            }

            // Cleared after the loop while still holding the lock, so events are removed only
            // after being passed on.
            pendingEvents.clear();
        }
    }

    /**
     * 表示「触发事件」所关联的属性
     *
     * @param properties 要合并的属性
     */
    public void updateProfile(JSONObject properties) {
        synchronized (profileCache){
            JSONObject profile = profileCache.readJson();

            // Merges the new properties into the stored profile, ignoring key case, then writes it
            // back. Holding the lock stops a concurrent track event from reading the profile while
            // the merge is in progress.
            StatisticsDataAUtils.mergeJsonIgnoreCase(properties, profile);
            profileCache.writeJson(profile);
        }
    }
}
