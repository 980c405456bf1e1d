package com.quavafen.callmodule.vm

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.AppConfigStore

/** Theme detail's interstitial: when the ad fails the page is told it is finished, and never told it loaded. */
@RunWith(RobolectricTestRunner::class)
class ThemeShowAdViewModelTest {

    @Test
    fun failedInterstitialFinishesTheFlow() {
        AppConfigStore.setEnabled(false) // the launch check's answer (LaunchCheckCallback.onSuccess): not under review
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val model = ThemeShowAdViewModel(RuntimeEnvironment.getApplication())
        val events = mutableListOf<String>()

        model.loadInsertAd(activity, 0, onLoaded = { events += "loaded" }, onFinished = { events += "finished" })
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("finished"), events)
    }
}
