package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.xm.push.bean.PushConfig
import com.xm.push.notify.NotificationCloseReceiver

/**
 * A local push notification on the silent channel "8888" of [NotificationHelper]: app icon and name,
 * a tap opens the app. Subclasses set the text, the id and whether it stays.
 */
open class PushNotify(protected val config: PushConfig) {

    protected open val notifyId: Int get() = config.id

    protected open fun build(context: Context, builder: NotificationCompat.Builder) {}

    fun show(context: Context) {
        val pm = context.packageManager
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        val builder = NotificationCompat.Builder(context, "8888")
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(context.applicationInfo.loadLabel(pm))
            .setAutoCancel(true)
        pm.getLaunchIntentForPackage(context.packageName)?.let {
            builder.setContentIntent(PendingIntent.getActivity(context, notifyId, it, flags))
        }
        build(context, builder)
        try {
            NotificationManagerCompat.from(context).notify(notifyId, builder.build())
        } catch (e: SecurityException) {
            // no notification permission
        }
    }
}

/** Sticky notification: stays until closed through its close action (see [NotificationCloseReceiver]). */
class StickyNotify(config: PushConfig) : PushNotify(config) {
    override fun build(context: Context, builder: NotificationCompat.Builder) {
        val close = Intent(NotificationCloseReceiver.ACTION_CLOSE).setPackage(context.packageName)
            .putExtra(NotificationCloseReceiver.EXTRA_NOTIFY_ID, notifyId)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        builder.setOngoing(true).setAutoCancel(false)
            .addAction(0, context.getString(android.R.string.cancel), PendingIntent.getBroadcast(context, notifyId, close, flags))
    }
}

/** Image push notification, shown once a day at most (see NotificationHelper). */
class ImageNotify(config: PushConfig) : PushNotify(config)

/** Silent notification with [content]; [isOverlay] replaces the one shown before instead of adding one under [id]. */
class SilentNotify(config: PushConfig, private val content: String?, private val isOverlay: Boolean, private val id: Long) :
    PushNotify(config) {
    override val notifyId: Int get() = if (isOverlay) config.id else id.toInt()

    override fun build(context: Context, builder: NotificationCompat.Builder) {
        builder.setContentText(content).setSilent(true)
    }
}
