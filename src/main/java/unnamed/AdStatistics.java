/*
 * Turns ad activity into JSON events and dispatches them through the StatisticsManager of the
 * application context. A lazily built singleton holds that context. Every report method builds a
 * fresh JSONObject, fills it through put and putAll, and ends in send, so each call dispatches
 * exactly one event. The four request-style reports share requestEvent, while reportAdEvent and
 * reportAdCallback build their own field sets; all keys and the event name come from
 * StringDecoder.decode.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.statistics.StatisticsManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the ad statistics events (request, result, callback, ad event) and hands them to the statistics. */
public final class AdStatistics {
    /**
     * Double-checked locking: volatile makes sure another thread never sees a half-built instance.
     */
    private static volatile AdStatistics instance;

    private final Context context;

    private AdStatistics(Context context) {
        // The application context is kept so the long-lived singleton holds no Activity or Service
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static AdStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatistics.class) {
                if (instance == null) {
                    instance = new AdStatistics(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds its own five-field event rather than using requestEvent; a null argument is simply
     * left out, since putting null into a fresh object adds nothing.
     */
    public void reportAdEvent(int dataLogic, String costTime, String platformName, String templateId, String slotId) {
        JSONObject json = new JSONObject();
        put(json, StringDecoder.decode(""), dataLogic);
        put(json, StringDecoder.decode(""), costTime);
        put(json, StringDecoder.decode(""), platformName);
        put(json, StringDecoder.decode(""), templateId);
        put(json, StringDecoder.decode(""), slotId);
        send(json);
    }

    public void reportAdRequest(SceneAdRequest request, String platformName, String slotId, int num,
                                Map<String, Object> subPlatformIds, Map<String, Object> kv) {
        // Sends the same payload, under the same event name, as the other three request-style
        // reports below for the same arguments.
        send(requestEvent(request, platformName, slotId, num, subPlatformIds, kv));
    }

    public void reportAdRequestResult(SceneAdRequest request, String platformName, String slotId, int num,
                                      Map<String, Object> subPlatformIds, Map<String, Object> kv) {
        send(requestEvent(request, platformName, slotId, num, subPlatformIds, kv));
    }

    public void reportAdClick(SceneAdRequest request, String platformName, String slotId, int num,
                              Map<String, Object> subPlatformIds, Map<String, Object> kv) {
        send(requestEvent(request, platformName, slotId, num, subPlatformIds, kv));
    }

    public void reportAdShow(SceneAdRequest request, String platformName, String slotId, int num,
                             Map<String, Object> subPlatformIds, Map<String, Object> kv) {
        send(requestEvent(request, platformName, slotId, num, subPlatformIds, kv));
    }

    public void reportAdCallback(String eventName, String platformName, String slotId, int num,
                                 Map<String, Object> platformViews) {
        JSONObject json = new JSONObject();
        put(json, StringDecoder.decode(""), eventName);
        put(json, StringDecoder.decode(""), platformName);
        put(json, StringDecoder.decode(""), slotId);
        put(json, StringDecoder.decode(""), num);
        // The platformViews entries are added after the four fixed fields, so a clashing key
        // replaces that field.
        putAll(json, platformViews);
        send(json);
    }

    /**
     * When request is null, the three request fields are skipped and only platform, slot, count
     * and the two maps go in; the maps come last, so kv overrides subPlatformIds and both override
     * the fixed fields on a key clash.
     */
    private static JSONObject requestEvent(SceneAdRequest request, String platformName, String slotId, int num,
                                           Map<String, Object> subPlatformIds, Map<String, Object> kv) {
        JSONObject json = new JSONObject();
        if (request != null) {
            put(json, StringDecoder.decode(""), request.getAdProductId());
            put(json, StringDecoder.decode(""), request.getActivityEntrance());
            put(json, StringDecoder.decode(""), request.getActivitySource());
        }
        put(json, StringDecoder.decode(""), platformName);
        put(json, StringDecoder.decode(""), slotId);
        put(json, StringDecoder.decode(""), num);
        putAll(json, subPlatformIds);
        putAll(json, kv);
        return json;
    }

    /**
     * JSONObject.put throws JSONException for a null key or a non-finite number; that one field is
     * dropped and the rest of the event still goes out.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /**
     * A null map adds nothing; a null value inside the map removes that key, as JSONObject.put
     * does with null.
     */
    private static void putAll(JSONObject json, Map<String, Object> values) {
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                put(json, entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Every event goes out under the one event name returned by the same decode call, through the
     * statistics manager of the stored context.
     */
    private void send(JSONObject json) {
        StatisticsManager.getInstance(context).dispatchEvent(StringDecoder.decode(""), json);
    }
}
