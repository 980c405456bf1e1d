/*
 * Declares a sink that takes JSON events with a type string, plus a flush call.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonEventSink {
    void flush();

    void writeEvent(String eventType, JSONObject data);
}
