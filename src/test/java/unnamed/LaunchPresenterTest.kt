package unnamed

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.application.part.SdkInitializer
import com.quavafen.callshow.bean.SdkType
import com.quavafen.callshow.module.launch.LaunchActivity
import com.quavafen.callshow.module.launch.LaunchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LaunchPresenterTest {

    /**
     * The activation check's answer decides the launch: a shown stop/logout notice (true) holds it; no notice
     * (false) or a cancelled notice goes on to "ready" and then the splash ad. The launcher's view model then
     * reports ready.
     */
    @Test
    fun activationAnswerDecidesWhetherTheLaunchGoesOn() {
        val calls = mutableListOf<String>()
        val presenter = object : LaunchPresenter() {
            override fun onLaunchReady(isPromptShown: Boolean) { calls.add("ready:$isPromptShown") }
            override fun onLoadAd() { calls.add("ad") }
        }
        DeviceActivateListener(presenter).onResult(true)
        assertTrue(calls.isEmpty())
        DeviceActivateListener(presenter).onResult(false)
        assertEquals(listOf("ready:false", "ad"), calls)
        DeviceActivateListener(presenter).onCancel()
        assertEquals(listOf("ready:false", "ad", "ready:false", "ad"), calls)

        val model = LaunchViewModel(RuntimeEnvironment.getApplication())
        val states = mutableListOf<Boolean>()
        model.launchState.observeForever { states.add(it) }
        model.requestPushPermission() // review mode: no notification request
        model.notifyLaunchReady()
        assertEquals(listOf(true), states)
    }

    /** A5: a shortcut type that the app does not know (an old shortcut, another app) opens the launcher as a plain start. */
    @Test
    fun unknownShortcutTypeOpensTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        AppInitializer().initialize(app)
        SdkInitializer.initSdk(app, SdkType.Noya)
        AppConfigStore.setFlagValue(true) // the privacy agreement was accepted on an earlier start
        val intent = Intent(app, LaunchActivity::class.java).putExtra("shortcut_type", "OLD_SHORTCUT").putExtra("shortcut_name", "old")
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, intent).create().get()
        assertFalse(activity.isFinishing)
    }
}
