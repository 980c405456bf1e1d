/*
 * Saves the current theme's video to the system album by downloading it through the repository and
 * collecting the result with AlbumSaveCollector. With no current theme it posts false and shows a
 * toast. Themes that are not videos cause no download and no posted value.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import unnamed.StoragePaths

/**
 * 下载视频到系统相册
 */
suspend fun ThemeShowViewModel.downloadVideoInAlbum(fragmentActivity: FragmentActivity) {
    val theme = currentTheme
    if (theme == null) {
        downloadLiveData.postValue(false)
        ToastUtils.showShort(StringDecoder.decode(""))
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return
    }

    if (theme.isVideo) {
        repository.downThemeVideo(theme.videoUrl,
            if (contacts.isEmpty()) StoragePaths.getTempPath(theme.id) else StoragePaths.buildFilePath(theme.id)).also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }.collect(AlbumSaveCollector(this,fragmentActivity))

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}
