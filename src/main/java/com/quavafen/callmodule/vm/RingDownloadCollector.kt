/*
 * Turns a ring download result into a flag on the set-ring LiveData. For a non-null file, it
 * copies the theme's temp file into a cache-theme path and posts true only if the copy succeeds. A
 * null file or a failed copy posts false.
 */
package com.quavafen.callmodule.vm

import callshow.common.util.FailCallback

import com.obraren.tool.bucket.AppHolder

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

import unnamed.AppDirs
import unnamed.StoragePaths

class RingDownloadCollector(private val model: ThemeShowViewModel) : FlowCollector<File?> {

    override suspend fun emit(file: File?) {
        if (file !== null) {
            // The cache name is the app package name, a dash and the theme title, so themes with
            // the same title map to the same cache path.
            val fileName = AppHolder.getApplication().packageName + "-" + model.currentTheme.title
            val cacheThemePath: String? = StoragePaths.cacheThemePath(fileName)
            AppDirs.preparePath(cacheThemePath)
            val isSuccess: Boolean = FailCallback.copyFiles(StoragePaths.getTempPath(model.currentTheme.id), cacheThemePath, "")
            if (isSuccess) {
                model.getSetRingLiveData().postValue(true)
            } else {
                model.getSetRingLiveData().postValue(false)
            }
        } else {
            model.getSetRingLiveData().postValue(false)
        }
    }

}
