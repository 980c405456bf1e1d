package com.xm.push.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.obraren.tool.utils.MmkvStore

/**
 * Receives "com.xm.notify.CLOSE_NOTIFY" from a notification's close button: removes the
 * notification given by [EXTRA_NOTIFY_ID] and records the close time, from which the next
 * sticky notification waits its interval. Registered at runtime by MainProcessApplication.
 */
class NotificationCloseReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != ACTION_CLOSE) return
        if (intent.hasExtra(EXTRA_NOTIFY_ID)) {
            NotificationManagerCompat.from(context).cancel(intent.getIntExtra(EXTRA_NOTIFY_ID, 0))
        }
        MmkvStore.putLong("KEY_LAST_CLOSE_NOTIFY_TIMESTAMP_" + "6666", System.currentTimeMillis())
    }

    companion object {
        const val ACTION_CLOSE = "com.xm.notify.CLOSE_NOTIFY"
        const val EXTRA_NOTIFY_ID = "notify_id"

        private var receiver: NotificationCloseReceiver? = null

        @JvmStatic
        fun getReceiver(): NotificationCloseReceiver? = receiver

        @JvmStatic
        fun setReceiver(value: NotificationCloseReceiver?) {
            receiver = value
        }
    }
}
