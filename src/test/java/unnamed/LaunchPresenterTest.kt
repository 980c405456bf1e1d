package unnamed

import com.quavafen.callshow.module.launch.LaunchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
}
