/*
 * Turns the wallpaper download result into a flag: true on the set-wallpaper LiveData for any
 * file, false when null was emitted.
 */
package com.quavafen.callmodule.vm

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

class WallpaperDownloadCollector(private val model: ThemeShowViewModel) : FlowCollector<File?> {

    override suspend fun emit(file: File?) {
        if (file !== null) {
            model.getSetWallpaperLiveData().postValue(true)
        } else {
            model.getSetWallpaperLiveData().postValue(false)
        }
    }

}
