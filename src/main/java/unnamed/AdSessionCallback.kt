package unnamed

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/** Route service of the app for the ad session: debug flag, name, launch-ad preload and whether launch ads may show. */
interface AdSessionCallback : IProvider {
    fun isDebug(): Boolean

    fun getName(): String

    fun prepareAds(activity: Activity)

    fun setLifecycleEnabled(enabled: Boolean)
}
