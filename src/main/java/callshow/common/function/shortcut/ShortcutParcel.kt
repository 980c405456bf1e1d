package callshow.common.function.shortcut

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An entry into the app (launcher shortcut, widget, notification): its [type], a [name] for
 * tracking, the ARouter [jumpPath] to open (empty for the main screen), the main-screen tab
 * [jumpTab], and the [id] of the push/notification item it came from.
 */
@Parcelize
data class ShortcutParcel(
    val type: ShortcutType,
    val name: String,
    val jumpPath: String,
    val jumpTab: String,
    val id: Int = 0
) : Parcelable {

    /** The entry source passed on to the main-screen tabs. */
    fun getSource(): String = name
}
