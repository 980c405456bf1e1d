package com.xm.ark.adcore.core

import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.base.common.ad.SceneAdRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The app loads an ad by position through AdWorker; without the SDK started it hears the failure, never a load. */
@RunWith(RobolectricTestRunner::class)
class AdWorkerTest {

    @Test
    fun loadBeforeTheSdkIsStartedReportsFailureToTheAppsListener() {
        val events = mutableListOf<String>()
        val listener = object : SimpleAdListener() {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdFailed(msg: String?) { events += "failed" }
        }
        val worker = AdWorker(RuntimeEnvironment.getApplication(), SceneAdRequest("20019"), null, listener)

        worker.load()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("failed"), events)
    }
}
