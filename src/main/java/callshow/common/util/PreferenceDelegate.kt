/*
 * Reads pick the MMKV getter by the runtime type of default, and writes pick the setter by the
 * runtime type of the value. Every access goes straight to MMKV.
 */
package callshow.common.util

import com.obraren.tool.utils.MmkvStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in MMKV under [key]; Boolean, Int, Long, Float and String values. */
class PreferenceDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * A null default or an unsupported type throws IllegalArgumentException. The cast to T is
     * unchecked; for example, PreferenceDelegate("k", 0) reads through getInt.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> MmkvStore.getBoolean(key, default)
        is Int -> MmkvStore.getInt(key, default)
        is Long -> MmkvStore.getLong(key, default)
        is Float -> MmkvStore.getFloat(key, default)
        is String -> MmkvStore.getString(key, default)
        else -> throw IllegalArgumentException("unsupported preference type")
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Writing null throws, because null matches no branch. Int values are saved with
        // putInteger, the counterpart of getInt.
        when (value) {
            is Boolean -> MmkvStore.putBoolean(key, value)
            is Int -> MmkvStore.putInteger(key, value)
            is Long -> MmkvStore.putLong(key, value)
            is Float -> MmkvStore.putFloat(key, value)
            is String -> MmkvStore.putString(key, value)
            else -> throw IllegalArgumentException("unsupported preference type")
        }
    }
}
