package unnamed

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import callshow.common.function.permission.notification.NotificationViewUtils
import com.quavafen.callshow.StringDecoder

/**
 * Step of the unlock-guide chain: while the app may not post notifications it opens the notification
 * permission page; otherwise it hands on to the next step.
 */
class NoticeHandler(private val activity: Activity) : ActionHandler() {
    override fun run() {
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            NotificationViewUtils.openPage(StringDecoder.decode(""))
        } else {
            nextHandler()?.run()
        }
    }
}
