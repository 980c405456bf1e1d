/*
 * Keeps one string under a fixed key in MmkvStore: save writes it unless it equals a decoded
 * value, and load reads it back with an empty default.
 */
package com.quavafen.callshow.main

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore

object CacheStore {
    private val cacheKey = StringDecoder.decode("")

    fun save(data: String) {
        if (data == StringDecoder.decode("")) return
        MmkvStore.putString(cacheKey, data)
    }

    fun load(): String {
        return MmkvStore.getString(cacheKey, "")
    }
}
