/*
 * Packs a list of cached Stat rows into one JSON object and passes it to
 * StatCacheSource.reportStat. The object holds an array with one item per row, and each item
 * carries the session id, event name, content and cache time under decoded keys.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Turns a batch of cached statistics into one upload and hands it to the source that sends it. */
final class StatCacheStore {
    private final StatCacheSource source;

    StatCacheStore(StatCacheSource source) {
        this.source = source;
    }

    void write(List<Stat> stats) {
        // Null or empty lists send nothing, so the source never receives an empty upload.
        if (stats == null || stats.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (Stat stat : stats) {
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(""), stat.sessionId);
                item.put(StringDecoder.decode(""), stat.eventName);
                item.put(StringDecoder.decode(""), stat.content);
                item.put(StringDecoder.decode(""), stat.statCacheTime);
                array.put(item);
            }
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), array);
            source.reportStat(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
