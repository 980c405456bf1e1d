/*
 * Adapts a JSON result into a boolean callback. A null result is reported and forwarded as false.
 * Otherwise one boolean field is read, reported through EventTracker together with a tip string,
 * and passed on to the handler.
 */
package com.rn.io.utils

import com.alibaba.fastjson.JSONObject
import com.quavafen.callshow.StringDecoder

internal class CallIntentCallback(private val callbackHandler: (Boolean) -> Unit) : (JSONObject?) -> Unit {

    override fun invoke(result: JSONObject?) {
        if (result == null) {
            EventTracker.report(false, StringDecoder.decode(""))
            callbackHandler.invoke(false)
            return
        }

        val successStr = result.getBoolean(StringDecoder.decode(""))
        EventTracker.report(successStr, StringDecoder.decode(""))
        //callback
        callbackHandler.invoke(successStr)
    }
}
