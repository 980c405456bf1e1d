/*
 * Stores two integers from a successful network response in MmkvStore; failures are ignored.
 * onSuccess passes the response to saveIntegers, which writes the integers.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSONObject
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

class SettingsIntCallback internal constructor() : IResponse<Any> {
    override fun onFailure(s: String?, s1: String?) {
        // 失败时不做处理
    }

    override fun onSuccess(item: Any?) {
        // This cast throws ClassCastException if the response is non-null but not a JSONObject.
        val configJson = item as JSONObject?
        saveIntegers(configJson)
    }

    fun saveIntegers(obj: JSONObject?) {
        val firstConfigValue = obj?.getInteger(StringDecoder.decode(""))
        val secondConfigValue = obj?.getInteger(StringDecoder.decode(""))
        MmkvStore.putInteger(StringDecoder.decode(""), secondConfigValue)
        MmkvStore.putInteger(StringDecoder.decode(""), firstConfigValue)
    }
}
