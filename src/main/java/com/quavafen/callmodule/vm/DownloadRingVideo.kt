/*
 * Downloads the current theme's video into its temp path and sends each result to
 * RingDownloadCollector.
 */
package com.quavafen.callmodule.vm

import unnamed.StoragePaths

suspend fun ThemeShowViewModel.downloadRingVideo() {
    if (currentTheme == null) {
        return
    }
    repository.downThemeVideo(currentTheme.videoUrl, StoragePaths.getTempPath(currentTheme.id)).collect(RingDownloadCollector(this))
}
