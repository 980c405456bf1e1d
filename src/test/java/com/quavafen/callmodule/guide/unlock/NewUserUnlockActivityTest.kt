/*
 * Robolectric test of the new-user unlock page's countdown, driven by advancing the main looper's
 * clock. One page runs freely: its counter shows 5, drops to 4 after one second, and after five
 * more seconds the title changes. A second page whose cancel is tapped keeps its first title past
 * six seconds.
 */
package com.quavafen.callmodule.guide.unlock

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewUserUnlockActivityTest {

    /**
     * Each call opens a new page from the route's recorded intent. ARouter.init is repeated so the
     * helper works on its own.
     */
    private fun open(): NewUserUnlockActivity {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        ARouter.getInstance().build("/guide/NewUserUnlockActivity").navigation(app)
        return Robolectric.buildActivity(NewUserUnlockActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The 5 s countdown ticks on the page and then switches to the reward entry (title set); a tap on cancel stops it first. */
    @Test
    fun countdownEndsInTheRewardEntryUnlessCancelled() {
        val page = open()
        val title = page.findViewById<TextView>(R.id.title_view)
        val before = title.text.toString()
        val count = page.findViewById<TextView>(R.id.tv_count_down)
        // Runs the work queued at start without moving the clock, so the first tick shows 5.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(count.text.toString(), count.text.contains("5"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(count.text.toString(), count.text.contains("4"))
        assertEquals(before, title.text.toString())
        // Five more seconds, six in all, carry the 5 s countdown past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(StringDecoder.decode(""), title.text.toString())

        val cancelled = open()
        shadowOf(Looper.getMainLooper()).idle()
        cancelled.findViewById<View>(R.id.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // before was read from the first page, so both pages are expected to start with the same
        // title.
        assertEquals(before, cancelled.findViewById<TextView>(R.id.title_view).text.toString())
    }
}
