/*
 * Robolectric tests of the in-app push banner and of BusHelper delivery. The first opens the
 * banner through its ARouter route, checks its default image, taps its root view, and expects one
 * bus event and a finishing activity. The second posts twice from a worker thread and expects both
 * values, in order, once the main looper runs.
 */
package com.quavafen.callmodule.dialog

import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.core.bus.BusHelper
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

@RunWith(RobolectricTestRunner::class)
class InsidePushDialogTest {

    /** Opened by its route, the banner shows its default style; a tap on it posts the bus event and closes it. */
    @Test
    fun routeOpensTheBannerAndATapPostsTheEvent() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        ARouter.getInstance().build("/callshow/InsidePushDialog").navigation(app)
        // ARouter only records the start on the application's shadow. The activity is then built
        // from that same intent, so the route's extras reach it.
        val intent = shadowOf(app).nextStartedActivity
        val dialog = Robolectric.buildActivity(InsidePushDialog::class.java, intent).setup().get()

        val image = dialog.findViewById<ImageView>(R.id.cl_action_container)
        assertEquals(R.mipmap.ic_inside_push_style2, shadowOf(image.drawable).createdFromResId)

        // A started FragmentActivity serves as the lifecycle owner, so the observer is active when
        // the click posts.
        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = mutableListOf<Any?>()
        BusHelper.observe(StringDecoder.decode(""), owner) { events.add(it) }
        // The click goes to the first child of the content frame, which is the banner's root view.
        dialog.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        assertEquals(listOf<Any?>(""), events)
        assertTrue(dialog.isFinishing)
    }

    /** Events posted one after another on one key from a worker thread all reach the observer, in order. */
    @Test
    fun eventsPostedFromAWorkerThreadAllArrive() {
        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = mutableListOf<Any?>()
        BusHelper.observe("worker_events", owner) { events.add(it) }
        // join makes both posts finish before the looper is idled, so the check concerns delivery
        // order, not thread timing.
        Thread { BusHelper.post("worker_events", 1); BusHelper.post("worker_events", 2) }.apply { start(); join() }
        // Runs whatever the two posts queued on the main looper before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(1, 2), events)
    }
}
