/*
 * Calls TuiAHdWebInterface's close and reward directly, with a RecordingWebContainer as the host
 * page. It then checks the container's close count and the global RewardState flag.
 */
package com.xm.ark.adcore.ad.loader.tuia

import android.webkit.WebView
import com.xm.ark.adcore.web.RecordingWebContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith


import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.RewardState

/** The TuiA interactive-ad page's JS: close closes the hosting page, reward marks the reward as earned. */
@RunWith(RobolectricTestRunner::class)
class TuiAHdWebInterfaceTest {

    @Test
    fun closeClosesTheContainerAndRewardMarksTheReward() {
        val app = RuntimeEnvironment.getApplication()
        val container = RecordingWebContainer()
        val js = TuiAHdWebInterface(app, WebView(app), container)
        // RewardState.rewarded is shared global state, so it is reset first. Otherwise a true
        // value left by earlier code would pass the final assertion by itself.
        RewardState.rewarded = false

        js.close()
        js.reward("1")

        assertEquals(1, container.closes)
        assertTrue(RewardState.rewarded)
    }
}
