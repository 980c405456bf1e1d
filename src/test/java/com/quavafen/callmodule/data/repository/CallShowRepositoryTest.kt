/*
 * Robolectric test of ThemeShowViewModel.downVideo against a local HTTP server. The bytes saved at
 * the theme's StoragePaths temp path must match what the server returns for the URL. A URL that
 * nobody answers must leave no temp file and set the set-theme LiveData to false.
 */
package com.quavafen.callmodule.data.repository

import android.os.Looper
import unnamed.AppInitializer
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.vm.ThemeShowViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import unnamed.StoragePaths
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CallShowRepositoryTest {

    /** The detail page's download of the current theme's video lands in its temp file; a dead url leaves no file and reports failure. */
    @Test
    fun themeVideoIsDownloadedToItsTempFile() {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer().initialize(app)
        // Port 0 lets the system pick a free port, and baseUrl reports the port chosen.
        val server = StandInServer.start(0)
        try {
            val url = server.baseUrl() + "tool-appbase-service/api/push/list"
            val model = ThemeShowViewModel()
            model.currentTheme = ThemeData().apply { id = "3001"; title = "sea"; videoUrl = url }
            // Deleting first stops a file from an earlier run from making the byte comparison or
            // the exists check pass.
            File(StoragePaths.getTempPath("3001")).delete()
            runBlocking { model.downVideo(app).join() }
            // join waits only for the download job. Idling the main looper then runs any work that
            // job posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle()

            assertArrayEquals(URL(url).readBytes(), File(StoragePaths.getTempPath("3001")).readBytes())

            val failing = ThemeShowViewModel()
            // Port 1 on the loopback address normally refuses the connection, so this download
            // fails quickly.
            failing.currentTheme = ThemeData().apply { id = "3002"; title = "gone"; videoUrl = "http://127.0.0.1:1/none.mp4" }
            File(StoragePaths.getTempPath("3002")).delete()
            runBlocking { failing.downVideo(app).join() }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(false, failing.getSetThemeLiveData().value)
            assertFalse(File(StoragePaths.getTempPath("3002")).exists())
        } finally {
            // Runs in finally so the server is freed even when an assertion fails.
            server.stop()
        }
    }
}
