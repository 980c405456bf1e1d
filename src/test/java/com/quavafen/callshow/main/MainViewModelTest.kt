package com.quavafen.callshow.main

import callshow.common.error.ErrorFragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.xm.ark.adcore.web.SceneWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    private fun tab(index: Int, type: Int, id: Int) = MainTabBean().apply {
        this.index = index; this.type = type; this.id = id; name = "t$index"; url = "https://h5.example/$index"
    }

    /** A received tab list is cached; an empty answer falls back to the cached list; no list and no cache fails. */
    @Test
    fun tabAnswerIsCachedAndServesAnEmptyAnswer() {
        val got = mutableListOf<List<MainTabBean>>()
        val failures = mutableListOf<String>()
        val callback = MainTabRepository.MainTabCallback({ got.add(it) }, { failures.add(it) })

        CacheStore.save("")  // a hidden-key no-op: nothing cached yet
        callback.onSuccess(listOf(tab(0, 1, 31), tab(1, 2, 5)))
        callback.onSuccess(null)
        assertEquals(2, got.size)
        assertEquals(listOf("t0", "t1"), got[1].map { it.name })
        assertEquals(31, got[1][0].id)
        assertTrue(failures.isEmpty())

        callback.onFailure("500", "down")
        assertEquals(1, failures.size)
    }

    /** Tabs become pages in index order: the web tab (type 1, id 31) a SceneWebFragment, unknown kinds an error page; each gets the entry source. */
    @Test
    fun tabsBecomePagesInIndexOrder() {
        val model = MainViewModel()
        val parcel = ShortcutParcel(ShortcutType.WIDGET_1X1, "widget", "", "")
        model.buildFragments(parcel, listOf(tab(2, 3, 1), tab(0, 1, 31), tab(1, 1, 7)))

        val pages = model.fragmentsLive.value!!
        assertEquals(3, pages.size)
        assertTrue(pages[0] is SceneWebFragment)
        assertTrue(pages[1] is ErrorFragment)
        assertTrue(pages[2] is ErrorFragment)
        assertEquals("widget", pages[0].requireArguments().getString(StringDecoder.decode("")))
    }
}
