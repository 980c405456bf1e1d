/*
 * Applies a theme as the wallpaper in several steps. applyWallpaper stores the theme and whether
 * it is a video, asks for permissions, and on grant downloads the video or cover image on the IO
 * dispatcher. The download collectors then call back into applyVideoWallpaper or
 * applyImageWallpaper. Both apply methods read the shared themeData with !!, so applyWallpaper
 * must run first. Results reach callers through the optional callback as true or false.
 */
package com.quavafen.callmodule.helper

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callshow.StringDecoder
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdSwitch
import unnamed.StoragePaths
import unnamed.WallpaperHelper
import unnamed.WallpaperSetter

class WallpaperSettingHelper {
        private val repository = CallShowRepository()
        /**
         * Holds the theme of the current request and stays null until applyWallpaper runs. Each
         * later call replaces it, and the apply methods build their file paths from its title.
         */
        private var themeData : ThemeData? = null
        /**
         * Selects the download branch: true downloads videoUrl, and false downloads
         * detailCoverUrl.
         */
        private var isVideo : Boolean = false
        /**
         * Both entries must be granted before any download starts.
         */
        private val permissions = listOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        )
        /**
         * Receives true or false as the outcome. When it is null, outcomes are dropped, because
         * every caller uses ?.invoke.
         */
        internal var callback: ((Boolean) -> Unit )? = null


        fun applyWallpaper(
                activity: FragmentActivity,
                scope: CoroutineScope,
                coverUrl: String,
                themeData: ThemeData,
                isVideo: Boolean
                ) {
                // These fields are stored before the permission request because the grant callback
                // and the download coroutine read them later.
                this.themeData = themeData
                this.isVideo = isVideo
                requestPermissions(activity, scope)
        }

        private fun requestPermissions(activity: FragmentActivity, scope: CoroutineScope) {
                // PermissionX passes allGranted plus the granted and denied lists. Only allGranted
                // is checked, so a single denied entry is enough to fail.
                PermissionX.init(activity)
                        .permissions(permissions)
                        .request{allGranted, _ , _ ->
                                if (allGranted) {
                                        downWallpaper(activity, scope)
                                }else {
                                        // Denial ends the flow here with false, and nothing is
                                        // downloaded.
                                        ToastUtils.showLong(StringDecoder.decode(""))
                                        callback?.invoke(false)
                                }
                        }
        }


        /**
         * Returns the launched Job. The flow is collected inside this coroutine, so each
         * collector's emit, and the apply method it calls, runs on Dispatchers.IO.
         */
        private fun downWallpaper(activity: FragmentActivity, scope: CoroutineScope) =
                scope.launch(Dispatchers.IO) {
                        if (isVideo) {
                                // The video is saved to the internal picture path for the title,
                                // which is the same path applyVideoWallpaper later reads.
                                repository.downThemeVideo(
                                        themeData!!.videoUrl,
                                        StoragePaths.getInternalPicturePath(themeData!!.title)
                                )
                                        .collect(VideoDownloadCollector(this@WallpaperSettingHelper, activity))
                        } else {
                                // The cover image is saved to getPicturePath(title), which
                                // applyImageWallpaper later decodes. Any change to these paths
                                // must be matched in the apply methods.
                                repository.downThemeImage(
                                        themeData!!.detailCoverUrl,
                                        StoragePaths.getPicturePath(themeData!!.title)
                                )
                                        .collect(ImageDownloadCollector(this@WallpaperSettingHelper, activity))
                        }
                }

        fun applyVideoWallpaper(activity: FragmentActivity) {
                // The path is rebuilt from the theme title rather than taken from the downloaded
                // file, so it must match the path given to downThemeVideo.
                val path = StoragePaths.getInternalPicturePath(themeData!!.title)
                // This result is reported through WallpaperApplyCallback, which finishes the
                // activity. The helper's own callback is not invoked on this path.
                WallpaperHelper.setWallpaper(
                        path,
                        false,
                        activity,
                        1000,
                        WallpaperApplyCallback(),
                       1
                )
        }

        fun applyImageWallpaper(activity: FragmentActivity) {
                val path = StoragePaths.getPicturePath(themeData!!.title)
                // Every outcome below goes through this listener to the helper's callback. The
                // listener's activity also serves as the context.
                val listener = WallpaperCallback(activity, helper = this)
                val context = listener.getContext()
                val wallpaperManager: WallpaperManager? = WallpaperManager.getInstance(context)
                // The result of this brand check is not used
                WallpaperSetter.isBrand("MIUI")
                if (wallpaperManager != null) {
                        // decodeFile returns null for a missing or unreadable file, which is
                        // reported as failure before any wallpaper call is made.
                        var b = BitmapFactory.decodeFile(path)
                        if (b == null) {
                                listener.onVisibilityChanged(false)
                                return
                        }
                        // The four-argument setBitmap with a which flag exists only from API 24
                        // (N), so older devices use the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                        // The bitmap is adjusted before it is set, and the desired
                                        // dimensions are suggested using the same context.
                                        b = AdSwitch.prepareBitmap(context, b)
                                        wallpaperManager.suggestDesiredDimensions(
                                                AdSwitch.getDesiredWidth(context),
                                                AdSwitch.getDesiredHeight(context)
                                        )
                                        // setBitmap returns the new wallpaper id, or 0 when the
                                        // wallpaper was not set. A 0 counts as failure only on
                                        // VIVO; on other brands success is reported either way.
                                        val id = wallpaperManager.setBitmap(b, null, true, 1)
                                        if (WallpaperSetter.isBrand("VIVO") && id == 0) {
                                                listener.onVisibilityChanged(false)
                                                return
                                        }
                                        listener.onVisibilityChanged(true)
                                } catch (e: IOException) {
                                        // Only an IOException is turned into a false result here.
                                        e.printStackTrace()
                                        listener.onVisibilityChanged(false)
                                }
                        } else {
                                try {
                                        b = AdSwitch.prepareBitmap(context, b)
                                        wallpaperManager.suggestDesiredDimensions(
                                                AdSwitch.getDesiredWidth(context),
                                                AdSwitch.getDesiredHeight(context)
                                        )
                                        // This pre-N path has no id check, so it reports success
                                        // whenever no IOException is thrown.
                                        wallpaperManager.setBitmap(b)
                                        listener.onVisibilityChanged(true)
                                } catch (e: IOException) {
                                        e.printStackTrace()
                                        listener.onVisibilityChanged(false)
                                }
                        }
                } else {
                        // A null manager is also reported as failure.
                        listener.onVisibilityChanged(false)
                }
        }


        /**
         * Set the callback before applyWallpaper, because the permission callback or the download
         * coroutine may invoke it.
         */
        fun setCallback(callback: ((Boolean) -> Unit)?) {
                this.callback = callback
        }

        fun getCallback() : (( Boolean ) -> Unit)? {
                return callback
        }
}
