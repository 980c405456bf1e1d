/*
 * Attaches MainPagerAdapter to a ViewPager2 in a bare FragmentActivity and swaps a two-page list
 * for a three-page list. It then lays the pager out and checks what it shows.
 */
package com.quavafen.callshow.main

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainPagerAdapterTest {

    @Test
    fun newTabListReplacesThePages() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        val adapter = MainPagerAdapter(activity)
        pager.adapter = adapter

        // Setting the list twice checks replacement: two pages, then three, must give 3, not 5.
        adapter.setFragments(listOf(Fragment(), Fragment()))
        adapter.setFragments(listOf(Fragment(), Fragment(), Fragment()))
        // The later isAdded check holds only if createFragment hands out the stored instance, not
        // a new one on each call.
        val first = adapter.createFragment(0)
        // Measure, layout and a main-looper idle let ViewPager2 bind page 0 and commit its
        // fragment.
        pager.measure(1080, 1920)
        pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, adapter.itemCount)
        assertTrue("the pager shows the first page of the new list", first.isAdded)
    }
}
