/*
 * Exercises the call-show provider through three gate cases, each on a fresh Activity, reading
 * what was started from Robolectric shadows. The first two resolve CallShowProvider by ARouter
 * path, so ARouter.init must run before navigation(). The third constructs WxShowProvider
 * directly. The gate's result depends on the Secure accessibility setting and on whether the
 * incall theme provider resolves.
 */
package unnamed

import android.app.Activity
import android.content.pm.ProviderInfo
import android.provider.Settings
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.test.rommatch.activity.PermissionGuideActivity
import com.tiger.wxshow.service.WxShowAccessibilityService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** F7/F6: without the enabled accessibility service the gate opens the repair page for result; an enabled one that is not running is started; the settings path adds the guide. */
@RunWith(RobolectricTestRunner::class)
class WxShowProviderTest {

    @Test
    fun gateOpensFixToolForResultWhenServiceIsNotEnabled() {
        ARouter.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The cast throws ClassCastException if the path resolves to some other type.
        val provider = ARouter.getInstance().build("/wxshow/provider").navigation() as CallShowProvider

        // With no accessibility services listed in Secure settings the gate returns false, yet
        // still stores "theme" under WEIXIN_CALL_SHOW.
        assertFalse(provider.ensurePermission(activity, 7, "theme"))
        assertEquals("theme", MmkvStore.getString("WEIXIN_CALL_SHOW", null))
        // Reads the started-for-result queue; the 7 given to ensurePermission must come back as
        // the request code.
        val forResult = shadowOf(activity).nextStartedActivityForResult
        assertEquals(7, forResult.requestCode)
        assertEquals(FixToolActivity::class.java.name, forResult.intent.component!!.className)
        assertEquals("wxCallShow", forResult.intent.getStringExtra("fromPath"))
        // The provider's own check agrees with the gate's refusal.
        assertFalse(provider.isAccessibilityEnabled(activity))
    }

    @Test
    fun gateStartsTheEnabledServiceThatIsNotRunning() {
        ARouter.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val provider = ARouter.getInstance().build("/wxshow/provider").navigation() as CallShowProvider
        // a ROM with the system video ringtone, so the gate goes on to the service
        shadowOf(activity.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            // Registered under the test's own package so the package manager can resolve this
            // authority.
            authority = "com.android.thememanager.incall"; packageName = activity.packageName; name = "ThemeManagerInCall"
        })
        // The "package/class" value lists the service as enabled without it ever having run.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            activity.packageName + "/" + WxShowAccessibilityService::class.java.name)

        assertTrue(provider.ensurePermission(activity, 7, "theme"))
        // On success the gate starts the service rather than opening an activity.
        assertEquals(WxShowAccessibilityService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
    }

    @Test
    fun accessibilitySettingsComeWithTheGuide() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        WxShowProvider().openAccessibilitySettings(activity)
        // Two starts are taken in turn, and any/first keep the test independent of their order.
        val started = listOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity)
        assertTrue(started.any { it.action == "android.settings.ACCESSIBILITY_SETTINGS" })
        val guide = started.first { it.component != null }
        assertEquals(PermissionGuideActivity::class.java.name, guide.component!!.className)
        // The tips extra must begin with this exact prefix, including the space.
        assertTrue(guide.getStringExtra("tips")!!.startsWith("找到 "))
    }
}
