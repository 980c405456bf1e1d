package com.quavafen.callmodule.util

import android.app.Activity
import org.junit.Assert.assertEquals
import unnamed.AppConfigStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The theme pages' ad helper: when the ad cannot be had (SDK not started, no fill) the page hears "no ad"; an unconfigured scene asks for nothing. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    @Test
    fun failedAdIsReportedToThePageAndAnEmptySceneIsSkipped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        AppConfigStore.setEnabled(false) // the launch check's answer (LaunchCheckCallback.onSuccess): not under review


        AdManager.showAd("", activity) { results += it }
        AdManager.showAd("20019", activity) { results += it }
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(false), results)
    }
}
