package unnamed

import android.content.Context
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

/** Starts loading an ad for a position; the returned worker shows it once [listener] hears it loaded. */
object AdLoader {
    @JvmStatic
    fun loadAd(context: Context, request: SceneAdRequest, params: AdWorkerParams?, listener: IAdListener?): AdWorker =
        AdWorker(context, request, params, listener).also { it.load() }
}
