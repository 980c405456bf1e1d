package com.test.rommatch.util

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.test.rommatch.R
import com.test.rommatch.activity.PermissionListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** F5: without a ROM-matched config the default permission list is set up; the settings entry opens the list page for result, which lists permissions and names the app. */
@RunWith(RobolectricTestRunner::class)
class PermissionUtilTest {

    @Test
    fun noMatchedConfigGivesDefaultListAndListPageOpensForResult() {
        val app = RuntimeEnvironment.getApplication()
        PermissionUtil.requestPermissionConfig(app)
        val until = System.currentTimeMillis() + 10_000
        while (!PermissionUtil.isInitialized() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper() // the config answer is posted to the main thread
        }
        assertTrue(PermissionUtil.isInitialized())

        val ids = PermissionUtil.getAllPermissions().map { it.id }
        assertEquals(1, ids.first())
        assertEquals(2, ids.last())
        assertTrue(ids.toString(), ids.contains(31))
        assertEquals(ids, AutoPermissionManager.permissions.map { it.id })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AutoPermissionManager.getInstance().openPermissionSettings(activity, 9)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(9, started.requestCode)
        assertEquals(PermissionListActivity::class.java.name, started.intent.component!!.className)

        // The page opens on its list; its onResume stops at a hidden colour (AdSwitch.getThemeColor), so it is started only.
        val controller = Robolectric.buildActivity(PermissionListActivity::class.java, started.intent).create().start()
        val page = controller.get()
        val list = page.findViewById<RecyclerView>(R.id.permission_list_rv)
        assertTrue(list.adapter!!.itemCount > 0)
        val tips = page.findViewById<TextView>(R.id.fragment_permission_list_tips).text.toString()
        assertTrue(tips, tips.contains(app.getString(R.string.app_name)))

        // Re-created from its saved state, the page keeps the three restored pages and adds no copies.
        val state = Bundle()
        controller.stop().saveInstanceState(state)
        val again = Robolectric.buildActivity(PermissionListActivity::class.java, started.intent).create(state).start().get()
        assertEquals(3, again.supportFragmentManager.fragments.size)
    }
}
