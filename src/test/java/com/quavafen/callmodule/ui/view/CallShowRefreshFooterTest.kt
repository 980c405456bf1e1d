package com.quavafen.callmodule.ui.view

import android.view.View
import com.quavafen.callmodule.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** C1: the list footer shows "no more" only once the list says there is no more data, and the loading animation otherwise. */
@RunWith(RobolectricTestRunner::class)
class CallShowRefreshFooterTest {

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
