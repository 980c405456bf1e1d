package com.quavafen.callmodule.util

import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.CallLogEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppInitializer

/** B7: a missed call stored before this process started counts as seen, so it is not notified and saved again. */
@RunWith(RobolectricTestRunner::class)
class CallLogHelperTest {

    @Test
    fun callsStoredEarlierAreFound() {
        AppInitializer().initialize(RuntimeEnvironment.getApplication())
        ObjectBox.store.boxFor(CallLogEntity::class.java).put(CallLogEntity().apply { callId = 4711 })

        assertTrue(CallLogHelper.existsByCallId(4711))
        assertFalse(CallLogHelper.existsByCallId(4712))
    }
}
