/*
 * Sends call-show entry analytics through SensorsTracker.trackEvent2. trackClick packs the click
 * type and module into a new JSONObject under decoded keys, and trackEvent passes on an object the
 * caller has already built.
 */
package unnamed

import com.obraren.tool.statistics.SensorsTracker
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject

/** Analytics events of the call-show entry dialogs. */
object SCEntryReportUtils {
    @JvmStatic
    fun trackClick(event: String, clickType: Int, module: String?) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), clickType)
        // A null module leaves the key out, because JSONObject.put with a null value removes the
        // mapping.
        json.put(StringDecoder.decode(""), module)
        SensorsTracker.trackEvent2(event, json)
    }

    @JvmStatic
    fun trackEvent(event: String, data: JSONObject) = SensorsTracker.trackEvent2(event, data)
}
