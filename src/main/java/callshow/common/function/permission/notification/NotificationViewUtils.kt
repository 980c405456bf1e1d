package callshow.common.function.permission.notification

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * Small helpers shared by the call-show pages: view visibility, dp sizes, the notification
 * switch, ARouter page opening with extras, and analytics events.
 */
object NotificationViewUtils {

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun showView(view: View?) = show(view)

    /** Shows a layout that is hidden by default. */
    @JvmStatic
    fun applyLayout(view: View?) = show(view)

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Whether the user allows this app's notifications. */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens the ARouter page [path], passing [extras] as intent extras. */
    @JvmStatic
    fun navigate(path: String, vararg extras: Pair<String, Any?>) {
        ARouter.getInstance().build(path).with(bundleOf(*extras)).navigation()
    }

    @JvmStatic
    fun navigateWithExtra(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    @JvmStatic
    fun openPage(path: String) = navigate(path)

    @JvmStatic
    fun openPageWithParams(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    /** Opens a page from a notification-style entry (the launch transition is set by the caller). */
    @JvmStatic
    fun showNotification(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    @JvmStatic
    fun sendNotification(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    /** Opens the page named by [path] on the way back to the foreground (see ActivityLifecycle). */
    @JvmStatic
    fun trackEvent(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    /** Puts the pairs into [intent] as extras. */
    @JvmStatic
    fun putExtras(intent: Intent, vararg extras: Pair<String, Any?>): Intent = intent.putExtras(bundleOf(*extras))

    /** Analytics event with the given properties. */
    @JvmStatic
    fun sendEvent(event: String, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        properties.forEach { json.put(it.first, it.second) }
        track(event, json)
    }

    /** Analytics event for an entry into the app: when and through which item. */
    @JvmStatic
    fun trackEntry(event: String, time: String, id: String) = recordEvent(event, time, id)

    /** Analytics event with a time and an item id. */
    @JvmStatic
    fun recordEvent(event: String, time: String, id: String) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), time)
        json.put(StringDecoder.decode(""), id)
        track(event, json)
    }

    private fun track(event: String, properties: JSONObject) {
        if (event.isEmpty()) return
        SensorsDataAPI.sharedInstance().track(event, properties)
    }
}
