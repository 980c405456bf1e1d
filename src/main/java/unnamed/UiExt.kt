package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/** Starts [cls] with the given extras (from outside an activity in a new task). */
fun Context.launchActivity(cls: Class<out Activity>, vararg extras: Pair<String, Any?>) {
    val intent = Intent(this, cls).putExtras(bundleOf(*extras))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun setStatusBar(activity: Activity, lightMode: Boolean) = AdSwitch.setupStatusBar(activity, lightMode)

fun track(event: String) = EventTracker.track(event)

/** Opens the routed page [path]; [source] names the entry that opened it. */
fun openPage(path: String, source: String) =
    callshow.common.function.permission.notification.NotificationViewUtils.openPageWithParams(path, "source" to source)
