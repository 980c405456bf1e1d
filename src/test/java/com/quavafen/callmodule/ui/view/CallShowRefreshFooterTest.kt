package com.quavafen.callmodule.ui.view

import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.quavafen.callmodule.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor

/** C1: the list footer shows "no more" only once the list says there is no more data, and the loading animation otherwise. */
@RunWith(RobolectricTestRunner::class)
class CallShowRefreshFooterTest {

    // The animation's asset name is hidden, so its load fails here; Lottie's loader is held so that no race decides the run.
    private val lottieExecutor = LottieTask.EXECUTOR.also { LottieTask.EXECUTOR = Executor {} }

    @After
    fun releaseLottie() {
        LottieTask.EXECUTOR = lottieExecutor
        LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication())
    }

    @Test
    fun noMoreTextFollowsTheListState() {
        val footer = CallShowRefreshFooter(RuntimeEnvironment.getApplication())
        val noMore = footer.findViewById<View>(R.id.tv_no_more)
        val loading = footer.findViewById<View>(R.id.lottieAnimationView)

        footer.setNoMoreData(true)
        assertEquals(View.VISIBLE, noMore.visibility)
        assertEquals(View.GONE, loading.visibility)

        footer.setNoMoreData(false)
        assertEquals(View.GONE, noMore.visibility)
        assertEquals(View.VISIBLE, loading.visibility)
    }
}
