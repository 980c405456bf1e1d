/*
 * Central entry point for statistics reporting. Ad events are forwarded to AdStatistics or sent
 * through the UROI report builder, while named business events are built as JSON payloads. Every
 * JSON event goes through dispatchEvent. There it is queued in pendingEvents while the ad service
 * reports Android ID use as disabled; otherwise EventUploadController uploads it on a background
 * thread. flush2(false) replays the queue and flushes EventUploader. The static pendingValue
 * attaches one extra value to the next uploadEvent call only.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$ADN;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$Operate;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$UnionType;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatistics;
import unnamed.DeviceInfo;
import unnamed.EventUploader;
import unnamed.UroiAdReport;
import unnamed.UroiReporter;

public class StatisticsManager {

    /**
     * Holds the application context rather than the caller's Context, so this long-lived singleton
     * does not keep a shorter-lived Context such as an Activity reachable.
     */
    private Context appContext;

    private static StatisticsManager instance;

    private StatisticsManager(Context context) {
        appContext = context.getApplicationContext();
        uploadController = new EventUploadController(appContext);
    }

    /**
     * Volatile so that a value set on one thread is visible to uploadEvent on another. The next
     * uploadEvent that finds it non-empty uses it and then clears it.
     */
    private static volatile String pendingValue;

    /**
     * Created once in the constructor with the application context. dispatchEvent hands it to the
     * background upload task.
     */
    private EventUploadController uploadController;

    /**
     * Null until dispatchEvent queues its first event. Only flush2 drains it.
     */
    private List<PendingEvent> pendingEvents;

    // global instance
    public static StatisticsManager getInstance(Context context) {
        // Double-checked creation under the class lock. The context argument matters only on the
        // call that creates the instance; later calls return the existing instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        StatisticsManager statisticsManager = instance;
        for (int i = 0; i < 10; i++) {
        }
        return statisticsManager;
    }

    /**
     * One event held back while Android ID use is disabled, kept until flush2 dispatches it again.
     */
    private class PendingEvent {
        PendingEvent(String eventName, JSONObject eventData) {
            this.eventName = eventName;
            this.eventData = eventData;
        }

        String eventName;

        JSONObject eventData;
    }

    /**
     * Compares adn with three decoded network names in turn and returns the first match. Any other
     * value, including null, maps to other.
     */
    private UROIAdEnum$ADN parseAdn(String adn) {
        if (StringDecoder.decode("").equals(adn)) {
            UROIAdEnum$ADN bytedance_pangle =
                    UROIAdEnum$ADN.bytedance_pangle;
            for (int i = 0; i < 10; i++) {
            }
            return bytedance_pangle;
        }
        if (StringDecoder.decode("").equals(adn)) {
            UROIAdEnum$ADN gdt = UROIAdEnum$ADN.gdt;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return gdt;
        }
        if (StringDecoder.decode("").equals(adn)) {
            UROIAdEnum$ADN baidu = UROIAdEnum$ADN.baidu;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return baidu;
        }
        UROIAdEnum$ADN other = UROIAdEnum$ADN.other;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return other;
    }

    // store event value temporarily
    public static void setPendingValue(String value) {
        // Overwrites any earlier value that no uploadEvent has used yet.
        pendingValue = value;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * If put throws a JSONException, dispatchEvent is skipped, so the event is lost and only a
     * stack trace is printed.
     */
    public void recordEvent(String eventName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), eventName);
            dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void reportAdEvent(int dataLogic, String costTime, String platformName,
                              String templateId, String slotId) {
        // Forwards the arguments unchanged; this manager adds nothing to ad events.
        AdStatistics.getInstance(
                appContext).reportAdEvent(dataLogic, costTime, platformName, templateId, slotId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void reportAdOperate(String platformName, @NonNull String slotId,
                                @NonNull UROIAdEnum$Operate operate,
                                @NonNull String adn,
                                @Nullable Double cpm, @Nullable String reqId) {
        IModuleSceneAdService service =
                ModuleService.getService(IModuleSceneAdService.class);
        // Nothing is reported unless the ad service says the UROI SDK has been initialized.
        if (!service.hasCsjUroiSdkInit()) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        UroiAdReport.Builder builder = new UroiAdReport.Builder();
        builder.setSlotId(slotId);
        builder.setOperate(operate);
        builder.setAdn(parseAdn(adn));
        // The show flag is true only for ad_show, so clicks and other operations are reported as
        // not shown.
        builder.setShow(operate == UROIAdEnum$Operate.ad_show ? true : false);
        builder.setPlatform(platformName);
        String sdkversion = String.valueOf(service.getSDKVersionCode());
        builder.setSdkVersion(sdkversion);
        // The request id is sent only as its MD5 hash. It is left out when null or empty.
        if (!TextUtils.isEmpty(reqId)) {
            builder.setReqId(Md5Utils.MD5Encode(reqId));
        }
        // Price fields are set only for clicks and shows. A null or zero cpm marks the price
        // unknown. Any other cpm is sent as text with waterfall_target, for example 12.5 becomes
        // "12.5".
        if (operate == UROIAdEnum$Operate.ad_click || operate == UROIAdEnum$Operate.ad_show) {
            if (cpm == null || cpm == 0.0) {
                builder.setUnionType(UROIAdEnum$UnionType.unknown_price);
            } else {
                builder.setUnionType(UROIAdEnum$UnionType.waterfall_target);
                builder.setPrice(String.valueOf(cpm));
            }
        }
        builder.report();
        synchronized (UroiReporter.class) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // upload business event
    public void uploadEvent(String eventName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), eventName);

            // An empty string counts as absent, so it is neither added nor cleared. A non-empty
            // value travels with this one event and is then reset.
            if (!TextUtils.isEmpty(pendingValue)) {
                jsonObject.put(StringDecoder.decode(""), pendingValue);
                // clear
                pendingValue = null;
            }
            dispatchEvent(StringDecoder.decode(""), jsonObject);

            // The same JSONObject is passed to the third-party provider after dispatchEvent has
            // queued it or scheduled its upload, so both receivers hold one shared object.
            ThirdPartyStatisticsProvider.getInstance().execUpload(appContext,
                    StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void recordAndCache(String eventName, String activityId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(""), eventName);
            jsonObject.put(StringDecoder.decode(""), activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is dispatched even if a put failed. In that case the payload may lack the name
        // or the activity id.
        dispatchEvent(StringDecoder.decode(""), jsonObject);
        // The id is added before checkValid, so for a non-empty id the check here always finds it.
        // A null or empty id is still stored but still reported invalid.
        ShownActivityCache.getInstance().addActivityId(activityId);
        ShownActivityCache.getInstance().checkValid(activityId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void reportAdRequest(SceneAdRequest adParams,
                                String platformName, String slotId, int num,
                                @Nullable Map<String, Object> subPlatFormIds, Map<String, Object> kv) {
        // Passes the request parameters through unchanged; any filtering or shaping is left to
        // AdStatistics.
        AdStatistics.getInstance(appContext).reportAdRequest(
                adParams, platformName, slotId, num, subPlatFormIds, kv);
        for (int i = 0; i < 10; i++) {
        }
    }

    public void reportAdRequestResult(
            SceneAdRequest adParams, String platformName,
            String slotId, int num, @Nullable Map<String, Object> subPlatFormIds,
            Map<String, Object> kv) {
        // Passes the result parameters through unchanged to AdStatistics, like reportAdRequest.
        AdStatistics.getInstance(appContext).reportAdRequestResult(
                adParams, platformName, slotId, num, subPlatFormIds, kv);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void reportAdCallback(String eventName,
                                 String platformName, String slotId, int num,
                                 @Nullable Map<String, Object> platFormViews) {
        // The callback name and per-platform view map go to AdStatistics as given, and
        // subPlatFormIds are not involved.
        AdStatistics.getInstance(
                appContext).reportAdCallback(eventName, platformName, slotId, num, platFormViews);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void reportKeyValue(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Key and value are stored under two decoded field names. As in recordAndCache, the
            // event is dispatched even if building the payload failed.
            jsonObject.put(StringDecoder.decode(""), key);
            jsonObject.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(""), jsonObject);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void reportEvent(String pageId,
                            String eventName, String exit) {
        // Events with no name are dropped before any payload is built.
        if (TextUtils.isEmpty(eventName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), eventName);
            // exit and pageId are optional fields, added only when non-empty.
            if (!TextUtils.isEmpty(exit)) {
                jsonObject.put(StringDecoder.decode(""), exit);
            }
            if (!TextUtils.isEmpty(pageId)) {
                jsonObject.put(StringDecoder.decode(""), pageId);
            }
            dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void reportInitData() {
        // This goes straight to EventUploader and does not use dispatchEvent. Device info is
        // therefore uploaded even while Android ID use is disabled, and it is never queued.
        EventUploader instance = EventUploader.getInstance(appContext);
        DeviceInfo deviceInfo = new DeviceInfo();
        JSONObject jsonObject = deviceInfo.toJson();
        instance.uploadInitData(jsonObject);
    }

    public void reportMap(String eventName, Map<?, ?> map) {
        try {
            // The map itself becomes the payload. Any exception from building the JSONObject or
            // from dispatching is printed, and the event is dropped.
            dispatchEvent(eventName, new JSONObject(map));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    // Queues the event while Android ID use is disabled, otherwise uploads it in the background.
    public void dispatchEvent(String eventName, JSONObject jsonObject) {
        // The service is asked again on every call, so events keep queuing for as long as it
        // reports Android ID use as disabled.
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            // Created on the first queued event and reused after flush2 clears it.
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            PendingEvent event = new PendingEvent(eventName, jsonObject);
            pendingEvents.add(event);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        } else {
            // The field is read into a local, so the task uses the controller that was current at
            // dispatch time.
            EventUploadController controller = uploadController;
            // The upload runs on the shared cached executor, so dispatchEvent returns before the
            // event reaches EventUploader.
            CommonCachedExecutors.runInThread(() -> controller.upload(eventName, jsonObject));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Does nothing when authonceflag is true. Otherwise each queued event goes back through
     * dispatchEvent in insertion order, the queue is cleared, and EventUploader is flushed.
     * Replayed events meet the same Android ID check in dispatchEvent.
     */
    public void flush2(boolean authonceflag) {
        if (!authonceflag) {
            if (pendingEvents != null) {
                for (PendingEvent event : pendingEvents) {
                    dispatchEvent(event.eventName, event.eventData);
                }
                pendingEvents.clear();
            }

            EventUploader.getInstance(appContext).flush();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /** 广告点击事件 */
    public void reportAdClick(SceneAdRequest adParams, String platformName, String slotId, int num,
                              @Nullable Map<String, Object> subPlatFormIds, Map<String, Object> kv) {
        // Hands the click to AdStatistics.reportAdClick with every argument unchanged.
        AdStatistics.getInstance(appContext).reportAdClick(adParams, platformName, slotId, num, subPlatFormIds, kv);
    }

    /** 广告展示事件 */
    public void reportAdShowEvent(SceneAdRequest adParams, String platformName, String slotId, int num,
                                  @Nullable Map<String, Object> subPlatFormIds, Map<String, Object> kv) {
        // Hands the show to AdStatistics.reportAdShow, which differs from this method's name, with
        // every argument unchanged.
        AdStatistics.getInstance(appContext).reportAdShow(adParams, platformName, slotId, num, subPlatFormIds, kv);
    }
}
