package com.xm.ark.debug.check

import com.xm.ark.adcore.core.AdSdk
import com.xm.ark.adcore.core.SceneAdParams
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** M4: a debug start needs a numeric channel; the debug check chain lets a start without outdated ad SDKs go on. */
@RunWith(RobolectricTestRunner::class)
class CheckChainTest {

    @Test
    fun debugStartRejectsNonNumericChannelAndChainPasses() {
        val app = RuntimeEnvironment.getApplication()
        val params = SceneAdParams.builder().setDebug(true).setChannel("beta").build()
        assertThrows(NumberFormatException::class.java) { AdSdk.init(app, params) }
        assertFalse(AdSdk.isInitialized())

        assertFalse(CheckChain.create().check(app))
    }
}
