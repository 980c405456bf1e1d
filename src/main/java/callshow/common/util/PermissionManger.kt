package callshow.common.util

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils

/** The storage permission request of the launch flow. */
object PermissionManger {

    /**
     * Asks for storage access. [onGranted] when given; [onDenied] when refused for good
     * ("don't ask again"); [onCancel] when refused this time only.
     */
    @JvmStatic
    fun requestPermission(
        activity: FragmentActivity,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onCancel: () -> Unit
    ) {
        if (activity.isFinishing) return
        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: MutableList<String>) = onGranted()

                override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                    if (deniedForever.isNotEmpty()) onDenied() else onCancel()
                }
            })
            .request()
    }
}
