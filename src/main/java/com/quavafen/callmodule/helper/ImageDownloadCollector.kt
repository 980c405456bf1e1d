/*
 * Handles the result of an image download. A non-null file makes the helper apply the static
 * wallpaper, but the file itself is not passed on. A null file shows a toast and reports false
 * through the helper's callback.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class ImageDownloadCollector(private val helper: WallpaperSettingHelper, private val activity: FragmentActivity) : FlowCollector<File?> {
    override suspend fun emit(file: File?) {
        if (file != null) {
            helper.applyImageWallpaper(activity)
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
            helper.getCallback()?.invoke(false)
        }
    }
}
