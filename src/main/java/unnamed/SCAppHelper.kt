package unnamed

import com.obraren.tool.bucket.AppHolder

/** Which app (product) this build is, for the features that differ between sister apps. */
object SCAppHelper {
    @JvmStatic
    fun getAppTag(): String? = AppHolder.getInstance()?.getAdId()
}
