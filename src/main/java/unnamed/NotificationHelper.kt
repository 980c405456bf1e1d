/*
 * Shows push notifications on a silent, high-importance channel and keeps the last shown
 * image-style config so it can be shown again. showNotification first makes sure the channel
 * exists, then branches on config.style. Styles starting with "image" are throttled by a stored
 * last-shown time against a stored interval, and the shown config is kept in pendingConfig. Styles
 * starting with "notify_image" raise a per-config show counter and record an event. showSticky
 * shows pendingConfig again when AdSwitch is enabled, and pushSilentNotification builds a fixed
 * config for a text-only notification.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import callshow.common.function.permission.notification.NotificationViewUtils
import callshow.common.util.ext.formatDate
import callshow.common.util.ext.toDayMillis
import com.xm.push.bean.PushBehaviorCache
import com.xm.push.bean.PushConfig
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar

/**
 * 通知栏助手类
 * 用于管理静默通知和图片通知的显示
 */
object NotificationHelper {

    /**
     * Set only in the image branch when a notification passes the interval check, so it stays null
     * until the first such show and showSticky does nothing before then.
     */
    private var pendingConfig: PushConfig? = null

    @JvmStatic
    fun showSticky(context: Context) {
        if (AdSwitch.isEnabled()) {
            pendingConfig?.let {
                // This tracks its own event; the call below passes isAfterStickyAd true, so the
                // regular show event is not tracked again. The call still goes through the
                // interval check, so it shows only once the interval since the last show has
                // passed.
                EventTracker.track(
                    "常驻通知栏",
                    it.id.toString(),
                    "关闭后展示"
                )
                showNotification(context, it, isAfterStickyAd = true)
            }
        }
    }

    /**
     * 显示通知
     * @param context 上下文
     * @param config 推送配置
     * @param behaviorCache 行为缓存
     * @param isAfterStickyAd 为true时不上报展示事件
     */
    fun showNotification(
        context: Context,
        config: PushConfig,
        behaviorCache: PushBehaviorCache? = null,
        isAfterStickyAd: Boolean = false
    ) {
        createChannel(context)
        
        when {
            // 材质图通知
            config.style?.startsWith("image") == true -> {
                val currentTime = System.currentTimeMillis()
                // 检查是否在推送间隔时间内，防止频繁推送
                if (currentTime - MmkvStore.getLong("KEY_LAST_CLOSE_NOTIFY_TIMESTAMP_" + "6666", 0L) 
                    > MmkvStore.getLong("key_push_interval", 900000L)) {
                    pendingConfig = config
                    if (!isAfterStickyAd) {
                        EventTracker.track(
                            "常驻通知栏",
                            config.id.toString(),
                            "展示"
                        )
                    }
                    val notify = StickyNotify(config)
                    // The timestamp is written before show is called, so the next call is
                    // throttled from this moment.
                    MmkvStore.putLong("KEY_LAST_CLOSE_NOTIFY_TIMESTAMP_" + "6666", System.currentTimeMillis())
                    notify.show(context)
                }
            }
            // 图片通知
            config.style?.startsWith("notify_image") == true -> {
                // Without a cache nothing is stored. With one, the stored count is the cache's
                // showTimes plus one, stamped with today's day millis.
                behaviorCache?.let { cache ->
                    MmkvStore.putParcelable(
                        "key_notify_push_behavior_cache" + config.id,
                        PushBehaviorCache(
                            config.id,
                            cache.showTimes + 1,
                            Calendar.getInstance().toDayMillis()
                        )
                    )
                }
                
                NotificationViewUtils.recordEvent(
                    "触发推送",
                    Calendar.getInstance().formatDate(),
                    config.id.toString()
                )
                
                ImageNotify(config).show(context)
            }
        }
    }

    /**
     * 创建通知渠道
     * @param context 上下文
     */
    private fun createChannel(context: Context) {
        // Notification channels exist only from API 26 (O); below that nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            
            // 注册通道组
            notificationManagerCompat.createNotificationChannelGroup(
                NotificationChannelGroup("静默通知", "静默通知")
            )
            
            // 注册渠道
            val channel = NotificationChannel("8888", "静默通知", NotificationManager.IMPORTANCE_HIGH).apply {
                group = "静默通知"
                enableLights(false)
                enableVibration(false)
                vibrationPattern = longArrayOf()
                setSound(null, null)
            }
            
            notificationManagerCompat.createNotificationChannel(channel)
        }
    }

    /**
     * 发送静默通知
     * @param context 上下文
     */
    fun pushSilentNotification(context: Context, content: String?, isOverlay: Boolean, id: Long) {
        createChannel(context)
        
        // Fixed config with id -1 and style "1"; the visible text comes from content.
        val config = PushConfig().apply {
            this.id = -1
            this.style = "1"
        }
        
        SilentNotify(config, content, isOverlay, id).show(context)
    }
    
    /**
     * 获取挂起的配置
     * @return 推送配置
     */
    fun getPendingConfig(): PushConfig? = pendingConfig
    
}
