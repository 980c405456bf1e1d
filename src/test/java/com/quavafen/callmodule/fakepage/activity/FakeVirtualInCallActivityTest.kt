/*
 * The route's recorded intent is replayed into a built activity, so the screen under test is the
 * one the route would open. The accept group must be visible at first and hidden after btn_accept.
 * A tap on btn_hangup must leave the activity finishing.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** B12: the virtual call route opens a ringing screen; accept switches to the connected buttons, hang-up closes it. */
@RunWith(RobolectricTestRunner::class)
class FakeVirtualInCallActivityTest {

    @Test
    fun ringingScreenAcceptsThenHangsUp() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        ARouter.getInstance().build("/fakepage/BaseFakeVirtualInCallActivity").navigation(app)
        // Navigating from the Application only records the start. buildActivity with that intent
        // hands the route's extras to the activity under test.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(FakeVirtualInCallActivity::class.java, intent).setup().get()

        val accept = activity.findViewById<View>(R.id.virtual_button_group_accept)
        val hangup = activity.findViewById<View>(R.id.virtual_button_group_hangup)
        assertEquals(View.VISIBLE, accept.visibility)

        activity.findViewById<View>(R.id.btn_accept).performClick()
        // Both groups are checked, because accepting swaps one visible group for the other.
        assertEquals(View.GONE, accept.visibility)
        assertEquals(View.VISIBLE, hangup.visibility)

        activity.findViewById<View>(R.id.btn_hangup).performClick()
        assertTrue(activity.isFinishing)
    }
}
