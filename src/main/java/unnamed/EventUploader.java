package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/** Queues statistics events in the statistics cache, which uploads them. */
public final class EventUploader {
    private static volatile EventUploader instance;

    private final StatCacheNetController controller;

    private EventUploader(Context context) {
        controller = new StatCacheNetController(context.getApplicationContext());
    }

    public static EventUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (EventUploader.class) {
                if (instance == null) {
                    instance = new EventUploader(context);
                }
            }
        }
        return instance;
    }

    public void addEvent(String eventName, JSONObject properties) {
        controller.writeEvent(eventName, properties);
    }

    /** Queues the device data reported when the SDK starts. */
    public void uploadInitData(JSONObject deviceData) {
        addEvent(StringDecoder.decode(""), deviceData);
    }

    /** Uploads what is queued. */
    public void flush() {
        controller.flush();
    }
}
