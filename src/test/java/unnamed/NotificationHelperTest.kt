/*
 * Drives NotificationHelper against Robolectric's NotificationManager and reads back active
 * notifications and MmkvStore entries to check each push style. One test runs three steps in
 * order: two image pushes, a notify_image push with a behaviour cache, then a silent push. Later
 * assertions therefore still see notifications left by earlier steps.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.obraren.tool.utils.MmkvStore
import com.xm.push.bean.PushBehaviorCache
import com.xm.push.bean.PushConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {

    /**
     * Sets only id and style; every other PushConfig field keeps its default.
     */
    private fun config(id: Int, style: String) = PushConfig().apply { this.id = id; this.style = style }

    /**
     * An "image" push becomes the sticky notification, at most once per push interval; a "notify_image" push is
     * shown and counted in its behaviour cache; a silent push goes on the silent channel.
     */
    @Test
    fun pushStylesBecomeTheirNotifications() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Sets this stored timestamp to 0 before the image pushes, so the test starts from a known
        // value.
        MmkvStore.putLong("KEY_LAST_CLOSE_NOTIFY_TIMESTAMP_6666", 0)

        NotificationHelper.showNotification(app, config(7, "image_1"))
        NotificationHelper.showNotification(app, config(8, "image_2"))
        // The second image push (id 8) adds nothing, so only id 7 is active.
        assertEquals(listOf(7), manager.activeNotifications.map { it.id })
        val sticky = manager.activeNotifications[0].notification
        assertTrue(sticky.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals("8888", sticky.channelId)
        // Pending config is the first image push's; !! turns a null into a test failure.
        assertEquals(7, NotificationHelper.getPendingConfig()!!.id)

        NotificationHelper.showNotification(app, config(9, "notify_image_1"), PushBehaviorCache(9, 2, 0L))
        // A set is used because the manager's order isn't fixed; sticky 7 stays alongside 9.
        assertEquals(setOf(7, 9), manager.activeNotifications.map { it.id }.toSet())
        // The key ends in 9, the push id; 3 is expected after this one show.
        assertEquals(3, MmkvStore.getParcelable("key_notify_push_behavior_cache9", PushBehaviorCache::class.java).showTimes)

        NotificationHelper.pushSilentNotification(app, "hello", false, 42L)
        // The Long argument 42 is expected to come back as the notification id.
        assertTrue(manager.activeNotifications.any { it.id == 42 })
    }
}
