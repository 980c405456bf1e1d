/*
 * Builds an explicit intent for an activity class and copies each key/value pair into it as an
 * extra. The putExtra overload for each pair is chosen from the value's runtime type, and the
 * activity is started from the given context. A value of an unsupported type throws before
 * anything is launched.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import java.io.Serializable

object IntentHelper {

    /**
     * Starts [c] with every pair put into the intent as an extra; unsupported value types throw.
     */
    @JvmStatic
    fun startActivityWithExtras(
        context: Context,
        c: Class<out Activity>,
        vararg paramsArray: Pair<String, Any?>
    ) {
        // Explicit intent: it targets class c directly, so no intent filter is involved.
        val intent = Intent(context, c)
        // With no pairs the loop is skipped and the activity starts with no extras.
        if (paramsArray.isNotEmpty()) {
            for (param in paramsArray) {
                val value = param.second
                when (value) {
                    // The cast picks a single putExtra overload, because a bare null would be
                    // ambiguous between them; the key is still stored, with a null value.
                    null -> {
                        intent.putExtra(param.first, null as Serializable?)
                    }
                    is Int -> {
                        intent.putExtra(param.first, value)
                    }
                    is Long -> {
                        intent.putExtra(param.first, value)
                    }
                    is CharSequence -> {
                        intent.putExtra(param.first, value)
                    }
                    is String -> {
                        intent.putExtra(param.first, value)
                    }
                    is Float -> {
                        intent.putExtra(param.first, value)
                    }
                    is Double -> {
                        intent.putExtra(param.first, value)
                    }
                    is Char -> {
                        intent.putExtra(param.first, value)
                    }
                    is Short -> {
                        intent.putExtra(param.first, value)
                    }
                    is Boolean -> {
                        intent.putExtra(param.first, value)
                    }
                    is Serializable -> {
                        intent.putExtra(param.first, value)
                    }
                    is Bundle -> {
                        intent.putExtra(param.first, value)
                    }
                    is Parcelable -> {
                        intent.putExtra(param.first, value)
                    }
                    is Array<*> -> when {
                        value.isArrayOf<CharSequence>() -> {
                            intent.putExtra(param.first, value as Serializable)
                        }
                        value.isArrayOf<String>() -> {
                            intent.putExtra(param.first, value as Serializable)
                        }
                        value.isArrayOf<Parcelable>() -> {
                            intent.putExtra(param.first, value as Serializable)
                        }
                        else -> {
                            throw IllegalAccessException(StringDecoder.decode("") + param.first + StringDecoder.decode("") + value.javaClass.name)
                        }
                    }
                    is IntArray -> {
                        intent.putExtra(param.first, value)
                    }
                    is LongArray -> {
                        intent.putExtra(param.first, value)
                    }
                    is FloatArray -> {
                        intent.putExtra(param.first, value)
                    }
                    is DoubleArray -> {
                        intent.putExtra(param.first, value)
                    }
                    is CharArray -> {
                        intent.putExtra(param.first, value)
                    }
                    is ShortArray -> {
                        intent.putExtra(param.first, value)
                    }
                    is BooleanArray -> {
                        intent.putExtra(param.first, value)
                    }
                    else -> {
                        // Any value matching none of the branches above throws
                        // IllegalAccessException, with a message that includes the key and the
                        // value's class name.
                        throw IllegalAccessException(StringDecoder.decode("") + param.first + StringDecoder.decode("") + value.javaClass.name)
                    }
                }
            }
        }
        // Reached only after every pair was added, so one throwing pair prevents the launch
        // entirely.
        context.startActivity(intent)
    }

}
