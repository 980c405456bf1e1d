package callshow.common.bean

import callshow.common.function.permission.notification.NotificationViewUtils
import com.quavafen.callshow.StringDecoder

/** Entries to the common function pages. */
object FunctionManager {

    /** Opens the help (questions) page. */
    @JvmStatic
    fun question() = NotificationViewUtils.navigate(StringDecoder.decode(""))
}
