/*
 * Builds the branded checklist page and taps three of its items. It reads the starts and the
 * result the page recorded in its shadow.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.test.rommatch.activity.PermissionListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppInitializer

/** F3: a branded checklist's items open the permission list for system settings (31) and overlay (1); "confirm" returns OK. */
@RunWith(RobolectricTestRunner::class)
class WeiLanPermissionListActivityTest {

    @Test
    fun checklistItemsOpenPermissionListsAndConfirmReturnsOk() {
        val app = RuntimeEnvironment.getApplication()
        // ARouter and the app are set up before the page is built.
        ARouter.init(app)
        AppInitializer().initialize(app)
        val activity = Robolectric.buildActivity(WeiLanPermissionListActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.tv_system_setting).performClick()
        // nextStartedActivityForResult removes the record it returns. The next read therefore sees
        // only the start made by the following tap.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(31, settings.requestCode)
        assertEquals(PermissionListActivity::class.java.name, settings.intent.component!!.className)

        activity.findViewById<View>(R.id.tv_flow_window).performClick()
        assertEquals(1, shadowOf(activity).nextStartedActivityForResult.requestCode)

        activity.findViewById<View>(R.id.btn_confirm).performClick()
        // resultCode holds what the page passed to setResult before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
