/*
 * Sends a success flag and a tip string as one analytics event. Both values go into a JSONObject
 * that is passed to SensorsTracker.trackEvent2. If building the JSON throws a JSONException, the
 * stack trace is printed and the event is dropped.
 */
package com.rn.io.utils

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.statistics.SensorsTracker
import org.json.JSONException
import org.json.JSONObject

object EventTracker {
    private val TAG = StringDecoder.decode("")

    fun report(success: Boolean, firstCallTip: String) {

        StringDecoder.decode("")
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(""), success)
            json.put(StringDecoder.decode(""), firstCallTip)
            SensorsTracker.trackEvent2(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
