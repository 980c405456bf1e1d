package com.quavafen.callshow

import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import android.content.ComponentName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The manifest joins the start: LaunchActivity is the launcher and the main screen is declared.
 * (Tests run on a plain Application: ShowApplication's start needs the SDK's native library, see README.)
 */
@RunWith(RobolectricTestRunner::class)
class AppManifestTest {

    @Test
    fun manifestNamesTheLauncherAndTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LaunchActivity::class.java.name, launcher.component!!.className)
        val main = app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), 0)
        assertEquals(MainActivity::class.java.name, main.name)
    }
}
