package com.quavafen.callmodule.ui.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import unnamed.AppInitializer
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineLikeActivityTest {

    /** The "collect" route shows the liked themes in a 3-column grid, with the empty view only while none is liked; a tap opens the theme detail, the delete mark unlikes. */
    @Test
    fun likedThemesShowAndOpenTheDetail() {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer().initialize(app)
        ThemeDao.themeDataBox.getAll().forEach { ThemeDao.remove(it) }
        ARouter.init(app)
        ARouter.getInstance().build("/callshow/CollectActivity").navigation(app)
        val controller = Robolectric.buildActivity(MineLikeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = controller.get()
        idleUntil { activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)

        // themes liked elsewhere show when the page comes back, and the empty view goes
        runBlocking {
            for (id in listOf("2001", "2002")) ThemeDao.addLike(ThemeData().apply { this.id = id; videoUrl = "http://cdn/$id.mp4" })
        }
        controller.pause().resume()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter!!.itemCount >= 2 }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)

        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        assertEquals(ThemeDetailAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // the delete mark on a tile unlikes it, once even when tapped twice: gone from the grid and from the stored likes
        val delete = list.getChildAt(0).findViewById<View>(R.id.iv_delete)
        delete.performClick()
        delete.performClick()
        idleUntil { runBlocking { ThemeDao.getLikeThemeList() }.size < 2 }
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } // both taps' work settles
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(1, runBlocking { ThemeDao.getLikeThemeList() }.size)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
