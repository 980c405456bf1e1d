package unnamed

import com.obraren.tool.statistics.SensorsTracker
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject

/** Numbered statistics points (id and value), sent as analytics events. */
object StatReporter {
    @JvmStatic
    fun report(statId: Int, value: String) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), statId)
        json.put(StringDecoder.decode(""), value)
        SensorsTracker.trackEvent2(StringDecoder.decode(""), json)
    }
}
