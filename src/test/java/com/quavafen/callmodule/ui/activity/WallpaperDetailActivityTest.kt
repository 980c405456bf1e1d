/*
 * Builds the page's launch intent through its ARouter path, with a static wallpaper and an image
 * address that cannot be loaded. It hands that intent to Robolectric and waits for the loading
 * view to go.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E1: a static wallpaper page whose image cannot be loaded takes its loading view away. */
@RunWith(RobolectricTestRunner::class)
class WallpaperDetailActivityTest {

    @Test
    fun failedImageLoadHidesLoading() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        // Navigating with the application context only records the start; nextStartedActivity then
        // yields the intent with both extras.
        ARouter.getInstance().build("/fakepage/WallpaperDetailActivity")
            .withBoolean("isDynamicWallpaper", false).withString("sourceUrl", "http://127.0.0.1:1/w.png")
            .navigation(app)
        val activity = Robolectric.buildActivity(WallpaperDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val loading = activity.findViewById<View>(R.id.loading_view)

        // The load failure arrives later, so this polls for up to 10 s. Each round idles the main
        // looper, then sleeps 20 ms.
        val deadline = System.currentTimeMillis() + 10_000
        while (loading.visibility != View.GONE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.GONE, loading.visibility)
    }
}
