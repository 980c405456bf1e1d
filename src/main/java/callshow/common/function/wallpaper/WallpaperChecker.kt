package callshow.common.function.wallpaper

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.obraren.tool.utils.MmkvStore
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.WallpaperHelper

/** The start-up offer to set the app's live wallpaper (result code 10011 in LaunchActivity). */
object WallpaperChecker {

    private const val KEY_SETTING_COUNT = "KEY_WALLPAPER_SETTING_COUNT"
    private const val REQUEST_CODE = 10011

    /** Whether the app's live wallpaper is the current wallpaper. */
    @JvmStatic
    fun isWallpaperSet(context: Context): Boolean = WallpaperHelper.isLiveWallpaperActive(context)

    /**
     * Opens the system's live-wallpaper preview for the app's wallpaper once (the count is reset
     * when it gets set); returns whether the preview was opened.
     */
    @JvmStatic
    fun trySetWallpaper(activity: Activity): Boolean {
        if (isWallpaperSet(activity)) return false
        val count = MmkvStore.getInt(KEY_SETTING_COUNT, 0)
        if (count > 0) return false
        val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
        intent.putExtra(
            "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
            ComponentName(activity, VideoWallpaperService::class.java)
        )
        return try {
            activity.startActivityForResult(intent, REQUEST_CODE)
            MmkvStore.putInteger(KEY_SETTING_COUNT, count + 1)
            true
        } catch (e: Exception) {
            false
        }
    }
}
