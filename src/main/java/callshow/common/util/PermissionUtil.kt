package callshow.common.util

import android.content.Context
import com.blankj.utilcode.util.PermissionUtils

/** Asks for one runtime permission. */
object PermissionUtil {

    interface PermissionCallback2 {
        fun onGranted()
    }

    /** Requests [permission] (from the top activity); [callback] is told when it is granted. */
    @JvmStatic
    fun requestPermission(context: Context, permission: String, callback: PermissionCallback2) {
        PermissionUtils.permission(permission)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() = callback.onGranted()

                override fun onDenied() {
                }
            })
            .request()
    }
}
