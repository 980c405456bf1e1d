/*
 * Calls WallpaperHelper.setWallpaper for the lock screen with an activity built by Robolectric. It
 * checks that the mute flag is stored through WallpaperSetter and that the activity is told
 * through OnVisibilityChangedListener. It also checks that an activity without that interface
 * makes the call throw IllegalArgumentException.
 */
package unnamed

import android.app.Activity
import com.obraren.wallpapersdk.service.OnVisibilityChangedListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** E4: the lock-screen wallpaper keeps its sound choice and tells the screen; a screen that cannot be told is refused. */
@RunWith(RobolectricTestRunner::class)
class WallpaperHelperTest {

    /**
     * Records each visibility callback in order, so the test can demand exactly one call with
     * true.
     */
    class WallpaperScreen : Activity(), OnVisibilityChangedListener {
        val shown = mutableListOf<Boolean>()
        override fun onVisibilityChanged(visible: Boolean) {
            shown += visible
        }
    }

    @Test
    fun lockScreenWallpaperStoresMuteAndNotifiesTheScreen() {
        val activity = Robolectric.buildActivity(WallpaperScreen::class.java).setup().get()
        // Muted is expected before any wallpaper has been set.
        assertTrue(WallpaperHelper.isMuted(activity))

        WallpaperHelper.setWallpaper("/data/v.mp4", true, activity, 1000, null, 2)

        assertEquals(listOf(true), activity.shown)
        // A default of false means a missing value fails this check.
        assertTrue(WallpaperSetter.getBoolean("key_dynamic_wallpaper_mute_lock", false, activity))

        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Same arguments as before; only the activity lacks the listener interface.
        assertThrows(IllegalArgumentException::class.java) {
            WallpaperHelper.setWallpaper("/data/v.mp4", true, plain, 1000, null, 2)
        }
    }
}
