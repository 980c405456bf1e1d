/*
 * Sends the app's analytics events to Sensors. Most public functions pass their arguments to send,
 * which puts each non-null value into one JSON object and reports it under a single event name.
 * trackEvent(eventName, params) instead forwards the caller's own name and object unchanged.
 * getInstance returns the object itself, so Java callers can use it like the other trackers.
 */
package unnamed

import android.content.Context
import com.obraren.tool.statistics.SensorsTracker
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject

/**
 * The app's analytics events (pages, clicks, results), sent to Sensors like the other trackers:
 * each value goes in under its (hidden) property key.
 */
object EventTracker {

    /**
     * Null arguments are skipped, so defaulted parameters add nothing to the event; a call whose
     * arguments are all null still sends an empty object.
     */
    private fun send(vararg values: Any?) {
        val json = JSONObject()
        for (value in values) {
            if (value != null) json.put(StringDecoder.decode(""), value)
        }
        SensorsTracker.trackEvent2(StringDecoder.decode(""), json)
    }

    /**
     * The context is ignored, and every caller gets the same object.
     */
    @JvmStatic
    fun getInstance(context: Context?): EventTracker = this

    /** Sends [params] as they are under the event [eventName]. */
    fun trackEvent(eventName: String, params: JSONObject) {
        SensorsTracker.trackEvent2(eventName, params)
    }

    @JvmStatic
    fun track(name: String?, entry: String? = null, action: String? = null, source: String? = null) =
        send(name, entry, action, source)

    @JvmStatic
    fun trackEvent(
        pageName: String?, action: String? = null, element: String? = null, source: String? = null,
        content: String? = null
    ) = send(pageName, action, element, source, content)

    @JvmStatic
    fun trackEvent(eventType: String?, eventCode: String?) = send(eventType, eventCode)

    @JvmStatic
    @JvmOverloads
    fun trackClick(name: String?, element: String?, action: String? = null, source: String? = null, extra: String? = null) =
        send(name, element, action, source, extra)

    @JvmStatic
    fun trackClickEvent(name: String?, element: String?) = send(name, element)

    @JvmStatic
    fun trackFlagEvent(name: String?) = send(name)

    @JvmStatic
    fun trackPageShow(pageName: String?) = send(pageName)

    /**
     * stayTime and watchCount go in as numbers, not as text.
     */
    @JvmStatic
    fun trackPageStay(pageName: String?, stayTime: Long, watchCount: Int) = send(pageName, stayTime, watchCount)

    @JvmStatic
    fun trackPageView(pageName: String?, source: String? = null) = send(pageName, source)

    @JvmStatic
    fun trackPermissionEvent(pageName: String?, permission: String?, action: String?, source: String?) =
        send(pageName, permission, action, source)

    @JvmStatic
    fun trackResult(pageName: String?, title: String?, result: String?, source: String?) =
        send(pageName, title, result, source)

    /**
     * Sends the same event as trackResult; only the name differs, for its callers.
     */
    @JvmStatic
    fun trackSetResult(pageName: String?, title: String?, result: String?, source: String?) =
        trackResult(pageName, title, result, source)

    @JvmStatic
    fun trackShow(name: String?, element: String? = null, source: String? = null) = send(name, element, source)

    @JvmStatic
    fun trackShowEvent(name: String?, status: String?) = send(name, status)

    @JvmStatic
    fun trackSongAction(songName: String?, action: String?, source: String?) = send(songName, action, source)
}
