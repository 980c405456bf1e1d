package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.test.rommatch.activity.PermissionGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** F7/F6: without the running accessibility service the gate opens the repair page for result; the settings path adds the guide. */
@RunWith(RobolectricTestRunner::class)
class WxShowProviderTest {

    @Test
    fun gateOpensFixToolForResultWhenServiceIsNotRunning() {
        ARouter.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val provider = ARouter.getInstance().build("/wxshow/provider").navigation() as CallShowProvider

        assertFalse(provider.ensurePermission(activity, 7, "theme"))
        assertEquals("theme", MmkvStore.getString("WEIXIN_CALL_SHOW", null))
        val forResult = shadowOf(activity).nextStartedActivityForResult
        assertEquals(7, forResult.requestCode)
        assertEquals(FixToolActivity::class.java.name, forResult.intent.component!!.className)
        assertEquals("wxCallShow", forResult.intent.getStringExtra("fromPath"))
        assertFalse(provider.isAccessibilityEnabled(activity))
    }

    @Test
    fun accessibilitySettingsComeWithTheGuide() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        WxShowProvider().openAccessibilitySettings(activity)
        val started = listOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity)
        assertTrue(started.any { it.action == "android.settings.ACCESSIBILITY_SETTINGS" })
        val guide = started.first { it.component != null }
        assertEquals(PermissionGuideActivity::class.java.name, guide.component!!.className)
        assertTrue(guide.getStringExtra("tips")!!.startsWith("找到 "))
    }
}
