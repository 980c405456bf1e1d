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

    /** The "collect" route shows the liked themes in a 3-column grid, with no empty view; a tap opens the theme detail, the delete mark unlikes. */
    @Test
    fun likedThemesShowAndOpenTheDetail() {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer().initialize(app)
        ThemeDao.themeDataBox.getAll().forEach { ThemeDao.remove(it) }
        runBlocking {
            for (id in listOf("2001", "2002")) ThemeDao.addLike(ThemeData().apply { this.id = id; videoUrl = "http://cdn/$id.mp4" })
        }
        ARouter.init(app)
        ARouter.getInstance().build("/callshow/CollectActivity").navigation(app)
        val activity = Robolectric.buildActivity(MineLikeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val deadline = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)

        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        assertEquals(ThemeDetailAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // the delete mark on a tile unlikes it: gone from the grid and from the stored likes
        list.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        val until = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount > 1 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(1, runBlocking { ThemeDao.getLikeThemeList() }.size)
    }
}
