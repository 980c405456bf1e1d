package com.quavafen.callmodule.data.local.dao

import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.vm.ThemeShowViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppInitializer

@RunWith(RobolectricTestRunner::class)
class ThemeDaoTest {

    private fun theme(id: String) = ThemeData().apply { this.id = id; videoUrl = "http://cdn/$id.mp4" }

    /** Likes toggle in and out of the store; the theme set as current call show survives its unlike, from the likes page and from the like button. */
    @Test
    fun likesAndCurrentTheme() = runBlocking {
        AppInitializer().initialize(RuntimeEnvironment.getApplication())
        ThemeDao.themeDataBox.getAll().forEach { ThemeDao.remove(it) }

        val plain = theme("1001")
        val chosen = theme("1002")
        ThemeDao.addLike(plain)
        ThemeDao.addLike(chosen)
        assertEquals(setOf("1001", "1002"), ThemeDao.getLikeThemeList().map { it.id }.toSet())
        assertEquals(1, plain.likeCount)

        CallShowSettingHelper().saveAsCurrentTheme(chosen)
        assertEquals("1002", ThemeDao.getCurrentSettingTheme()!!.id)
        assertTrue(ThemeDao.hasSetTheme())

        // the like button again on the plain one: unliked and gone
        ThemeDao.addLike(plain)
        assertFalse(plain.isLike)
        assertEquals(listOf("1002"), ThemeDao.getLikeThemeList().map { it.id })

        // unlike from the likes page: the current theme stays stored, no longer liked
        ThemeDao.cancelLike("1002")
        assertTrue(ThemeDao.getLikeThemeList().isEmpty())
        assertEquals("1002", ThemeDao.getCurrentSettingTheme()!!.id)
        assertEquals(1L, ThemeDao.themeDataBox.count())

        // the like button on the current theme, in and out: it stays stored, no longer liked
        val current = ThemeDao.getCurrentSettingTheme()!!
        ThemeDao.addLike(current)
        ThemeDao.addLike(current)
        assertTrue(ThemeDao.getLikeThemeList().isEmpty())
        assertEquals("1002", ThemeDao.getCurrentSettingTheme()?.id)
    }

    /** A cached list page replaces the category's old pages, and the set theme keeps its stored entry in it. */
    @Test
    fun classPagesKeepTheCurrentTheme() {
        AppInitializer().initialize(RuntimeEnvironment.getApplication())
        ThemeDao.themeDataBox.getAll().forEach { ThemeDao.remove(it) }
        val current = theme("4002").apply { ringtone = "/ring/4002.mp3" }
        CallShowSettingHelper().saveAsCurrentTheme(current)

        ThemeDao.putClassTheme(listOf(theme("9001")), "hot", 1)
        ThemeDao.putClassTheme(listOf(theme("4001"), theme("4002")), "hot", 2)

        assertTrue(ThemeDao.getClassThemeByPage("hot", 1).isEmpty())
        val page = ThemeDao.getClassThemeByPage("hot", 2)
        assertEquals(listOf("4001", "4002"), page.map { it.id }.sorted())
        val kept = page.first { it.id == "4002" }
        assertEquals(current.entityId, kept.entityId)
        assertEquals("/ring/4002.mp3", kept.ringtone)
        assertTrue(kept.isCurrentTheme)
    }

    /** Setting a new call show (detail page or settings helper) keeps the chat show that the old call-show entry also held. */
    @Test
    fun newCallShowKeepsTheChatShow() {
        AppInitializer().initialize(RuntimeEnvironment.getApplication())
        val storeBothShows = {
            ThemeDao.themeDataBox.getAll().forEach { ThemeDao.remove(it) }
            ThemeDao.put(theme("5001").apply { isCurrentTheme = true; isCurrentWechatTheme = true })
        }
        val chatShows = { ThemeDao.themeDataBox.query().equal(ThemeData_.isCurrentWechatTheme, true).build().find().map { it.id } }

        storeBothShows()
        ThemeShowViewModel().apply { currentTheme = theme("5002") }.applyCurrentTheme()
        assertEquals("5002", ThemeDao.getCurrentSettingTheme()!!.id)
        assertEquals(listOf("5001"), chatShows())

        storeBothShows()
        CallShowSettingHelper().saveAsCurrentTheme(theme("5003"))
        assertEquals("5003", ThemeDao.getCurrentSettingTheme()!!.id)
        assertEquals(listOf("5001"), chatShows())
    }
}
