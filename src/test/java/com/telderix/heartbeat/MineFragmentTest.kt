/*
 * Fetches MineFragment by its ARouter path and adds it to a bare FragmentActivity. It checks the
 * app name and version text, then taps the collect and repair entries. After each tap it reads the
 * next started activity from the application's shadow.
 */
package com.telderix.heartbeat

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callshow.heartbeat.R
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callmodule.ui.activity.MineLikeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    /** The "Mine" tab (review user: no banner) shows the app's name and version and opens the collect and repair pages. */
    @Test
    fun mineTabShowsTheAppAndOpensItsEntries() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // For a fragment route, navigation() returns a fragment instance; the cast fails if the
        // path resolves to something else.
        val fragment = ARouter.getInstance().build("/mine/MineFragment").navigation() as Fragment
        // commitNow makes the view available at once for requireView.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        // The expected name comes from the app's label, not a literal, so the check follows the
        // manifest.
        assertEquals(app.applicationInfo.loadLabel(app.packageManager).toString(),
            view.findViewById<TextView>(R.id.mine_tv_app_name).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.mine_tv_version).text.startsWith("V"))

        view.findViewById<android.view.View>(R.id.mine_layout_collect).performClick()
        // nextStartedActivity removes the record it returns, so each assertion sees only the start
        // from the click just before it.
        assertEquals(MineLikeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        view.findViewById<android.view.View>(R.id.mine_layout_fix).performClick()
        assertEquals(FixToolActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Takes the host through pause, stop and destroy, so the fragment's teardown also runs
        // under the test.
        controller.pause().stop().destroy()
    }
}
