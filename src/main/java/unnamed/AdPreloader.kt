package unnamed

import android.app.Activity
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest

/** Loads a position's ad ahead of time, so the ad SDK's cache has it when the page shows it. */
class AdPreloader private constructor() {

    fun preload(activity: Activity, request: SceneAdRequest) {
        AdWorker(activity, request).load()
    }

    companion object {
        private val instance = AdPreloader()

        @JvmStatic
        fun getInstance(): AdPreloader = instance
    }
}
