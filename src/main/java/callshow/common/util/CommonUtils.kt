package callshow.common.util

import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Flags kept in MMKV and analytics events tagged with the current page. */
object CommonUtils {

    private var page: String = ""

    /** Starts a new page session (no page set yet). */
    @JvmStatic
    fun init() {
        page = ""
    }

    /** The page that later events are reported from. */
    @JvmStatic
    fun setPage(name: String) {
        page = name
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = MmkvStore.putBoolean(key, value)

    @JvmStatic
    fun setFlag(key: String, value: Boolean) = MmkvStore.putBoolean(key, value)

    @JvmStatic
    fun sendEvent(event: String) = trackEvent(event)

    /** A click on [element] of [pageName]. */
    @JvmStatic
    fun trackClick(pageName: String, element: String) {
        track(StringDecoder.decode(""), JSONObject().put(StringDecoder.decode(""), pageName).put(StringDecoder.decode(""), element))
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String, value: String? = null) {
        val properties = JSONObject().put(StringDecoder.decode(""), page)
        if (value != null) properties.put(StringDecoder.decode(""), value)
        track(event, properties)
    }

    private fun track(event: String, properties: JSONObject) {
        if (event.isEmpty()) return
        SensorsDataAPI.sharedInstance().track(event, properties)
    }
}
