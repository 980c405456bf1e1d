package com.quavafen.callmodule.vm

import unnamed.StoragePaths

suspend fun ThemeShowViewModel.downloadRingVideo() {
    if (currentTheme == null) {
        return
    }
    getRepository(this).downThemeVideo(getCurrentTheme().videoUrl, StoragePaths.getTempPath(getCurrentTheme().id)).collect(RingDownloadCollector(this))
}
