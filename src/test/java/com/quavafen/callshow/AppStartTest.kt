package com.quavafen.callshow

import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.application.ShowApplication
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

/**
 * The app's start as Android runs it, with Robolectric as the host: the Application that the manifest
 * names, then the launcher activity, which hands on to the main screen. Each screen's view tree is printed
 * and written as a PNG under target/screens (the README's start command runs this class alone).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun applicationFromTheManifestSetsUpRouting() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ShowApplication)
        // ShowApplication initialised ARouter: its route to the main screen reaches the real class
        val postcard = ARouter.getInstance().build("/app/MainActivity")
        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
        assertEquals(MainActivity::class.java, postcard.destination)
    }

    @Test
    fun launcherHandsOnToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("the manifest names a launcher activity", launcher)
        assertEquals(LaunchActivity::class.java.name, launcher!!.component!!.className)

        val launch = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup()
        ScreenDump.dump(launch.get(), "1-launch")

        val next = waitForStartedActivity()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        ScreenDump.dump(main.get(), "2-main")
    }

    /** Runs the main looper (the splash's timers and callbacks) until the launcher starts the next screen. */
    private fun waitForStartedActivity(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            app.nextStartedActivity?.let { return it }
        }
        throw AssertionError("the launcher started no activity within 60 s")
    }
}
