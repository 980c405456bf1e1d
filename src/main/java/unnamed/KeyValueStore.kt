/*
 * Wraps the process-wide default MMKV instance with typed string and boolean reads and writes. The
 * instance is fetched when the object is first used, so MMKV has to be initialized before then.
 */
package unnamed

import com.tencent.mmkv.MMKV

object KeyValueStore {
    private val kv: MMKV = MMKV.defaultMMKV()!!

    fun getString(key: String, defaultValue: String = ""): String {
        // A null result from MMKV is turned into an empty string.
        return kv.decodeString(key, defaultValue) ?: ""
    }

    fun getBool(s: String, defaultValue: Boolean): Boolean {
        return kv.decodeBool(s, defaultValue)
    }

    fun putBool(s: String, b: Boolean): Boolean {
        return kv.encode(s, b)
    }

    fun putString(s: String, str2: String): Boolean {
        return kv.encode(s, str2)
    }

}
