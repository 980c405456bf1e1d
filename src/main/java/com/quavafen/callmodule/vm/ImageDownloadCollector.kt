package com.quavafen.callmodule.vm

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/** An image theme downloaded: it becomes the current theme. */
class ImageDownloadCollector(private val model: ThemeShowViewModel) : FlowCollector<File?> {

    override suspend fun emit(file: File?) {
        if (file == null) {
            model.getSetThemeLiveData().postValue(false)
            return
        }
        model.currentTheme.isImageDownloadSuccess = true
        model.applyCurrentTheme()
        model.getSetThemeLiveData().postValue(true)
    }
}
