/*
 * Robolectric test that gives CallService a ringing system call, built without a telephony stack,
 * and collects the MessageEvents posted on the default EventBus. Adding the call must make it
 * CallManager's active call, post the number, start CallActivity and broadcast to
 * InCallActionReceiver. Removing the call must post the end event and clear the active call.
 */
package com.quavafen.callmodule.call

import android.net.Uri
import android.telecom.Call
import com.quavafen.callmodule.ui.activity.CallActivity
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import unnamed.AppInitializer

/** B1: a ringing call added by the system posts its number and opens the in-call screen; its removal posts the end. */
@RunWith(RobolectricTestRunner::class)
class CallServiceTest {

    class Events {
        val received = mutableListOf<MessageEvent>()

        /**
         * In EventBus's default posting mode this runs on the thread that posts, so events from
         * onCallAdded are already in the list when the assertions run.
         */
        @Subscribe
        fun on(event: MessageEvent) {
            received += event
        }
    }

    @Test
    fun ringingCallPostsTheNumberAndOpensTheCallScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer().initialize(app)
        val events = Events()
        EventBus.getDefault().register(events)

        val details = Shadow.newInstanceOf(Call.Details::class.java)
        // The tel: handle is how the number 13800138000 reaches the service through the call
        // details.
        ReflectionHelpers.setField(details, "mHandle", Uri.parse("tel:13800138000"))
        val call = Shadow.newInstanceOf(Call::class.java)
        // Gives the bare Call object a callback list to work with.
        ReflectionHelpers.setField(call, "mCallbackRecords", java.util.concurrent.CopyOnWriteArrayList<Any>())
        shadowOf(call).setDetails(details)
        shadowOf(call).setState(Call.STATE_RINGING)

        val service = Robolectric.setupService(CallService::class.java)
        service.onCallAdded(call)
        assertEquals(call, CallManager.getInstance().activeCall)

        // Event code 8 carries the number as its data. Any matching event passes, whatever else
        // was posted.
        assertTrue(events.received.any { it.what == 8 && it.data == "13800138000" })
        assertEquals("13800138000", CallManager.getInstance().phoneNumber)
        assertEquals(CallActivity::class.java.name, shadowOf(service).nextStartedActivity.component?.className)
        assertTrue(shadowOf(app).broadcastIntents.any { it.component?.className == InCallActionReceiver::class.java.name })

        service.onCallRemoved(call)
        // The end event must already be in the list here, because nothing is collected after
        // unregistering.
        EventBus.getDefault().unregister(events)
        assertTrue(events.received.any { it.what == 3 })
        assertNull(CallManager.getInstance().activeCall)
    }
}
