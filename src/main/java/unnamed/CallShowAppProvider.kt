/*
 * Implements AdSessionCallback as a routed provider: it reports a non-debug build, loads the
 * launch ad through the activity's MainAdViewModel, and passes a flag to ActivityLifecycle that
 * allows or blocks launch ads. init does nothing, so no setup call is needed first.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.main.ad.MainAdViewModel

@Route(path = "/app/callShowAppProvider")
class CallShowAppProvider : AdSessionCallback {
    override fun init(context: Context?) {
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun getName(): String {
        return StringDecoder.decode("")
    }

    /**
     * An activity that is not a ViewModelStoreOwner is skipped silently; otherwise the view model
     * is scoped to that activity's store, so repeated calls on one activity reuse the same
     * instance.
     */
    override fun prepareAds(activity: Activity) {
        (activity as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[MainAdViewModel::class.java].loadLaunchAd(activity) }
    }

    override fun setLifecycleEnabled(enabled: Boolean) {
        ActivityLifecycle.setAllowLaunchAd(enabled)
    }
}
