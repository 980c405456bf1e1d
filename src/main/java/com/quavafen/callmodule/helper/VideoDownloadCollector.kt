/*
 * Handles the result of a video download. A non-null file makes the helper apply the video
 * wallpaper. A null file reports false through the helper's callback, with no toast.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class VideoDownloadCollector(private val helper: WallpaperSettingHelper, private val activity: FragmentActivity) : FlowCollector<File?> {
    override suspend fun emit(file: File?) {
        if (file != null) {
            helper.applyVideoWallpaper(activity)
        } else {
            helper.getCallback()?.invoke(false)
        }
    }
}
