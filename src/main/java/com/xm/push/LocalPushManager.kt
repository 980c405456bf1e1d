package com.xm.push

import android.app.Application
import android.content.Context
import callshow.common.util.ext.toDayMillis
import com.obraren.tool.utils.MmkvStore
import com.xm.push.bean.PushBehaviorCache
import com.xm.push.bean.PushConfig
import unnamed.NotificationHelper
import unnamed.fetchFrameViewConfig
import unnamed.fetchPushList
import java.util.Calendar

/**
 * Local (in-app) push: fetches the push list and the sticky-notification interval from the
 * server, and shows the items through [NotificationHelper] while local push is enabled.
 * An image notification is shown at most once a day; sticky ones follow the interval.
 */
object LocalPushManager {

    private const val KEY_ENABLED = "key_local_push_enabled"

    /** Fetches the push configuration; shows the due items when [show] is set and push is enabled. */
    @JvmStatic
    @JvmOverloads
    fun init(application: Application, show: Boolean = true) {
        fetchFrameViewConfig()
        fetchPushList { configs ->
            if (show && isEnabled()) {
                configs.forEach { showIfDue(application, it) }
            }
        }
    }

    /** Turns local push on or off; turning it on shows the due items. */
    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        MmkvStore.putBoolean(KEY_ENABLED, enabled)
        if (enabled) {
            fetchPushList { configs -> configs.forEach { showIfDue(context, it) } }
        }
    }

    private fun isEnabled(): Boolean = MmkvStore.getBoolean(KEY_ENABLED, false)

    private fun showIfDue(context: Context, config: PushConfig) {
        val today = Calendar.getInstance().toDayMillis()
        val cache = MmkvStore.getParcelable(
            "key_notify_push_behavior_cache" + config.id,
            PushBehaviorCache::class.java
        )
        val todayCache = if (cache == null || cache.dayMillis != today) PushBehaviorCache(config.id, 0, today) else cache
        if (todayCache.showTimes > 0) return
        NotificationHelper.showNotification(context, config, todayCache)
    }
}
