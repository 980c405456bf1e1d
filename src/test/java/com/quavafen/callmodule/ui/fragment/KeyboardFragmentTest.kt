/*
 * Hosts KeyboardFragment in a bare FragmentActivity and registers a recording subscriber on the
 * default EventBus. It clicks the close button and checks exactly which events were posted.
 */
package com.quavafen.callmodule.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.R
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** B6: the keypad's close button tells the call screen (event 4) to put the keypad away. */
@RunWith(RobolectricTestRunner::class)
class KeyboardFragmentTest {

    /**
     * Keeps each event's what value in arrival order. With the default posting thread mode,
     * delivery happens inside the click, so the list is filled before performClick returns.
     */
    class Events {
        val whats = mutableListOf<Int>()
        @Subscribe
        fun onEvent(event: MessageEvent) { whats.add(event.what) }
    }

    @Test
    fun closeButtonPostsCloseEvent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = KeyboardFragment()
        // commitNow creates the fragment's view at once, so requireView below does not throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val events = Events()
        EventBus.getDefault().register(events)
        // The finally block unregisters even if the click throws, so the subscriber does not stay
        // on the shared default bus for later tests.
        try {
            fragment.requireView().findViewById<View>(R.id.close_button).performClick()
        } finally {
            EventBus.getDefault().unregister(events)
        }
        // Comparing with a one-item list also fails if any extra event was posted.
        assertEquals(listOf(4), events.whats)
    }
}
