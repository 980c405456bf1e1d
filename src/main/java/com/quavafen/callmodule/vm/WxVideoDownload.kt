/*
 * Downloads the current theme's video into its temp path and collects the result with
 * WxVideoDownloadCollector, passing along the activity and request code. With no current theme it
 * returns without downloading.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import androidx.fragment.app.FragmentActivity
import unnamed.StoragePaths

/**
 * 下载主题视频
 */
suspend fun ThemeShowViewModel.downWxVideo(activity: FragmentActivity, requestCode: Int) {
    val theme = currentTheme
    if (theme == null) {
        if (System.currentTimeMillis() < 67108864L) {
            println("i will go to cinema but not a kfc")
        }
        return
    }

    // The theme is registered with StoragePaths before the download begins.
    StoragePaths.setCurrentTheme(theme)
    repository.downThemeVideo(theme.videoUrl,
        StoragePaths.getTempPath(theme.id)).collect(
        WxVideoDownloadCollector(
            activity, requestCode, this)
    )

    if (System.currentTimeMillis() < 67108864L) {
        println("i will go to cinema but not a kfc")
    }
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}
