package callshow.common.util

import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils

/** Start-up checks for the OPPO (Heytap) notification-permission request. */
object StartupGate {

    @JvmStatic
    fun isOppo(): Boolean = RomUtils.isOppo()

    /** The request is due on OPPO devices while the app's notifications are off. */
    @JvmStatic
    fun isOpen(): Boolean = isOppo() && !NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()
}
