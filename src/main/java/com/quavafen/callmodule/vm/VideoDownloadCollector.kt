/*
 * Finishes a theme video download. It copies the video into a ringtone path and a video path, then
 * either sets it as the system video ringtone or stores the theme itself. The paths depend on the
 * contacts: with none, the copy comes from the temp path into the cache root; with some, it comes
 * from the theme's built file path into a per-theme download path. When video ringtones are
 * supported, the result arrives later through ThemeVideoRingtoneCallback. Otherwise the code
 * stores one row per contact, or applies the theme as default, and posts true. A null file or a
 * failed copy posts false.
 */
package com.quavafen.callmodule.vm

import android.content.Context

import callshow.common.util.FailCallback
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder

import io.objectbox.query.QueryBuilder

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

import unnamed.AppDirs
import unnamed.ApplicationHolder
import unnamed.KeyValueStore
import unnamed.StoragePaths

class VideoDownloadCollector(private val model: ThemeShowViewModel, private val context: Context?) : FlowCollector<File?> {

    override suspend fun emit(file: File?) {
        if (file !== null) {
            val ringtoneFilePath: String? = StoragePaths.createExternalPath(model.currentTheme.title)
            val videoFilePath: String = if (model.getContacts().isEmpty()) {
                StoragePaths.getCacheRootPath()
            } else {
                StoragePaths.getDownloadPath(model.currentTheme.id)
            }
            AppDirs.preparePath(ringtoneFilePath)
            AppDirs.preparePath(videoFilePath)
            val isSuccess: Boolean = FailCallback.copyFiles(if (model.getContacts().isEmpty()) {
                StoragePaths.getTempPath(model.currentTheme.id)
            } else {
                StoragePaths.buildFilePath(model.currentTheme.id)
            }, ringtoneFilePath, videoFilePath)

            // If the video file is missing after the copy, the first cache entry whose path
            // contains the video path is renamed onto it. Any later matches stay in the cache.
            val videoFile = File(videoFilePath)
            if (!videoFile.exists()) {
                val cacheFile = File(StoragePaths.ensureCacheDir())
                if (!cacheFile.listFiles().isNullOrEmpty()) {
                    for (cache in cacheFile.listFiles()!!) {
                        if (cache.absolutePath.contains(videoFilePath)) {
                            cache.renameTo(videoFile)
                            break
                        }
                    }
                }
            }

            if (!isSuccess) {
                model.getSetThemeLiveData().postValue(false)
            } else if (VideoRingtoneHelper.isSupported(context)) {
                model.setHasMore(true)
                // The downloaded file's own path is passed here, not either of the copies.
                VideoRingtoneHelper.setVideoRingtone(context, file.absolutePath, ThemeVideoRingtoneCallback(model))
            } else {
                if (model.getContacts().isNotEmpty()) {
                    for (contact in model.getContacts()) {
                        val copy = model.currentTheme.cloneTheme()
                        // An entity id of zero makes ObjectBox insert a new row instead of
                        // overwriting the theme the copy was cloned from.
                        copy.entityId = 0
                        copy.phoneNumber = contact.phoneNum
                        copy.isVideoDownloadSuccess = true
                        // The contact ringtone is set and recorded on the copy only while the list
                        // is visible. A failed set shows a toast but still records the path.
                        if (model.isListVisible()) {
                            if (!SystemUtil.setContactRingtone(ApplicationHolder.getApplication(), ringtoneFilePath, contact.contactId)) {
                                ToastUtils.showLong(StringDecoder.decode(""))
                            }
                            copy.ringtone = ringtoneFilePath
                        }
                        ThemeDao.themeDataBox
                            .query().equal(ThemeData_.phoneNumber,
                            copy.phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove()
                        copy.isTheme = true
                        ThemeDao.put(copy)
                    }
                } else {
                    if (model.isListVisible()) {
                        model.currentTheme.ringtone = ringtoneFilePath
                        KeyValueStore.putString(StringDecoder.decode(""), model.currentTheme.title)
                    }
                    model.applyCurrentTheme()
                }
                model.getSetThemeLiveData().postValue(true)
            }
        } else {
            model.getSetThemeLiveData().postValue(false)
        }
    }

}
