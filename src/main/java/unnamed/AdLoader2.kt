package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * Ad workers for positions: the `create`/`load` forms only build the worker (the caller calls
 * `load()`); [loadAd] with a [Callback] loads and shows it, [loadAdToContainer] loads a banner into a view.
 */
object AdLoader2 {

    /** What happened to an ad that [loadAd] shows on its own. */
    interface Callback {
        fun onAdClosed()
        fun onAdFailed(errorInfo: String?)
        fun onAdShowFailed()
        fun onAdShowFailed(errorInfo: ErrorInfo?)
    }

    @JvmStatic
    fun createAdWorker(
        context: Context, request: SceneAdRequest, params: AdWorkerParams? = null, listener: IAdListener? = null
    ): AdWorker = AdWorker(context, request, params, listener)

    @JvmStatic
    fun createWorker(context: Context, request: SceneAdRequest, params: AdWorkerParams?, listener: IAdListener?): AdWorker =
        createAdWorker(context, request, params, listener)

    @JvmStatic
    fun load(context: Context, request: SceneAdRequest, params: AdWorkerParams? = null, listener: IAdListener? = null): AdWorker =
        createAdWorker(context, request, params, listener)

    @JvmStatic
    fun loadAd(context: Context, request: SceneAdRequest, params: AdWorkerParams?, listener: IAdListener?): AdWorker =
        createAdWorker(context, request, params, listener)

    /** Loads the ad of [position] and shows it over [activity] once loaded (when ads are on). */
    @JvmStatic
    fun loadAd(activity: Activity, position: String, callback: Callback): AdWorker {
        var worker: AdWorker? = null
        worker = createAdWorker(activity, SceneAdRequest(position), null, object : AdListener() {
            override fun onAdLoaded() {
                if (AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) worker?.show(activity)
                else callback.onAdShowFailed()
            }

            override fun onAdFailed(msg: String?) = callback.onAdFailed(msg)

            override fun onAdShowFailed() = callback.onAdShowFailed()

            override fun onAdShowFailed(errorInfo: ErrorInfo?) = callback.onAdShowFailed(errorInfo)

            override fun onAdClosed() = callback.onAdClosed()
        })
        worker.load()
        return worker
    }

    /** Loads the banner of [position] into [container]. */
    @JvmStatic
    fun loadAdToContainer(context: Context, position: String, container: ViewGroup): AdWorker {
        val params = AdWorkerParams()
        params.setBannerContainer(container)
        var worker: AdWorker? = null
        worker = createAdWorker(context, SceneAdRequest(position), params, object : AdListener() {
            override fun onAdLoaded() {
                val activity = container.context as? Activity ?: return
                if (AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) worker?.show(activity)
            }
        })
        worker.load()
        return worker
    }
}
