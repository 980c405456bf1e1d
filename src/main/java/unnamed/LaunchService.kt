package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** Route service of the launch step: device report before launch and the server's "may launch" check. */
interface LaunchService : IProvider {
    fun prepareLaunch(context: Context, callback: () -> Unit)

    fun checkCanLaunch(callback: (Boolean) -> Unit)

    /** The same check as [checkCanLaunch], for callers outside the launch step. */
    fun checkAllowed(callback: (Boolean) -> Unit) = checkCanLaunch(callback)
}
