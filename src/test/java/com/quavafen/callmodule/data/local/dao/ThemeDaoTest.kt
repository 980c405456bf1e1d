package com.quavafen.callmodule.data.local.dao

import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.application.part.SdkInitializer
import com.quavafen.callshow.bean.SdkType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppInitializer

/** C6: the like button toggles the ObjectBox like flag; unliking the current theme keeps it stored. */
@RunWith(RobolectricTestRunner::class)
class ThemeDaoTest {

    @Test
    fun likeTogglesTheStoredFlagAndUnlikeKeepsTheCurrentTheme() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        SdkInitializer.initSdk(app, SdkType.Noya)
        AppInitializer().initialize(app)

        val theme = ThemeData().apply { id = "t1" }
        ThemeDao.addLike(theme)
        assertTrue(theme.isLike)
        assertEquals(1, theme.likeCount)
        assertEquals(listOf("t1"), ThemeDao.getLikeThemeList().map { it.id })

        ThemeDao.addLike(theme)
        assertFalse(theme.isLike)
        assertEquals(0, theme.likeCount)
        assertTrue(ThemeDao.getLikeThemeList().isEmpty())

        val current = ThemeData().apply { id = "t2"; isLike = true; isCurrentTheme = true }
        ThemeDao.put(current)
        ThemeDao.cancelLike("t2")
        assertTrue(ThemeDao.getLikeThemeList().isEmpty())
        assertEquals("t2", ThemeDao.getCurrentSettingTheme()?.id)
    }
}
