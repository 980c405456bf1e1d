package com.xm.ark.adcore.web

import android.webkit.WebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The web pages' JS bridge: the page's `close` call closes the page that hosts the web view. */
@RunWith(RobolectricTestRunner::class)
class SceneSdkBaseWebInterfaceTest {

    @Test
    fun closeFromJavaScriptClosesTheHostingPage() {
        val app = RuntimeEnvironment.getApplication()
        val container = RecordingWebContainer()
        val js = SceneSdkBaseWebInterface(app, WebView(app), container)

        js.close(JSONObject())

        assertEquals(1, container.closes)
    }
}
