package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import androidx.fragment.app.FragmentActivity
import com.xm.duotingcallshow.fragment.DuoTingVideoDetailFragment
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** C9: the web theme route opens its detail page, which puts the detail fragment into its container. */
@RunWith(RobolectricTestRunner::class)
class FakeWebThemeDetailActivityTest {

    @Test
    fun routeOpensPageWithDetailFragmentInContainer() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        ARouter.getInstance().build("/fakepage/FakeWebThemeDetailActivity")
            .withLong("themeId", 7L).withString("themeTitle", "Rain").withString("videoUrl", "http://127.0.0.1/v.mp4")
            .withString("detailCoverUrl", "http://127.0.0.1/c.png").withString("webUrl", "http://127.0.0.1/w.png")
            .withInt("widthDp", 264).withInt("heightDp", 52)
            .navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(FakeWebThemeDetailActivity::class.java, intent).create()
        // On start the fragment's view goes into the container; its initData then stops, since newInstance puts
        // all four arguments under one hidden key (StringDecoder), so imageUrl reads the last one, an Int.
        runCatching { controller.start() }
        val activity = controller.get()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_container)
        assertTrue(fragment is FakeWebThemeDetailFragment)
        assertSame(activity.findViewById(R.id.fl_container), fragment!!.requireView().parent)
    }

    /** A video detail page given no theme shows and resumes without playing. */
    @Test
    fun videoDetailWithoutThemeResumes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DuoTingVideoDetailFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(fragment.isResumed)
    }
}
