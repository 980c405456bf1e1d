package unnamed;

import org.json.JSONObject;

/** Where the statistics cache handler gets its events from and reports to. */
public interface StatCacheSource {
    void flush();

    void writeEvent(String eventType, JSONObject data);

    /** Uploads a batch of cached statistics (built by {@link StatCacheStore}). */
    void reportStat(JSONObject json);
}
