/*
 * Applies a theme's video as the call-show. downloadAndSetCallShow checks permission, then
 * downloads the video on an IO coroutine and passes each emitted file to applyCallShow.
 * applyCallShow encrypts the file into cache paths, then either hands it to the system
 * video-ringtone helper or stores the ringtone path and sets the system ringtone, and marks the
 * theme current. Every outcome goes to the single resultCallback, so callers assign it before
 * starting. applyCallShow raises pendingSetting, which onResume uses to confirm the chosen file
 * through the theme-manager provider after the user returns from system settings.
 */
package com.quavafen.callmodule.helper

import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.util.EncryptUtil
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ui.permission.CallshowPermissionManager
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdManager
import unnamed.FileHelper
import unnamed.KeyValueStore
import unnamed.StoragePaths
import unnamed.VideoDownloader
import java.io.File

/**
@Description  : 视频设置来电秀
 */
class CallShowSettingHelper : DefaultLifecycleObserver {
    private val repository: CallShowRepository = CallShowRepository()
    // 是否等待在onResume()中检查设置结果
    private var pendingSetting = false
    /**
     * Receives each outcome; when reached from downloadAndSetCallShow it runs on an IO thread, not
     * the main thread.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    // 缓存当前使用的视频theme
    private var theme: ThemeData? = null


    // 是否设置回铃音
    private var ringtoneEnabled = true

    /**
     * File name handed to the system video-ringtone helper; onResume compares it with the
     * provider's path, and while it is still empty onResume reports false.
     */
    private var ringtoneName = ""

    /**
     * 检查权限后下载视频并设置来电秀
     */
    fun downloadAndSetCallShow(activity: FragmentActivity, from: String, themeData: ThemeData) {
        // Kept in a field, so the coroutine reads whichever theme was stored last when it runs,
        // not necessarily this argument.
        theme = themeData
        CallshowPermissionManager.checkAndRequestPermission(activity, from) { hasPermission ->
            if (hasPermission) {
                // The coroutine is bound to the activity's lifecycle, so leaving the activity
                // cancels the download.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val data = theme
                    if (data == null) {
                        resultCallback?.invoke(false)
                        return@launch
                    }
                    if (data.isVideo) {
                        val videoPath = data.videoUrl
                        val savePath = StoragePaths.getTempPath(data.id)

                        // Each value the flow emits is applied in turn; a null file makes
                        // applyCallShow report false.
                        this@CallShowSettingHelper.repository.downThemeVideo(videoPath, savePath)
                            .collect {
                                applyCallShow(activity, theme!!, it)
                            }
                    }
                }
            } else {
                resultCallback?.invoke(false)
            }
        }
    }

    /**
     * 管理权限通过下载好视频, 设置来电秀
     */
    internal fun applyCallShow(
        activity: FragmentActivity,
        themeData: ThemeData,
        file: File?
    ) {
        // Raised before any check, so the next onResume queries the provider even if this call
        // then fails.
        pendingSetting = true
        if (file != null) {
            // 缓存地址
            val toPath = StoragePaths.createExternalPath(themeData.title)
            // 加密后视频地址
            val fromPath = StoragePaths.getCacheRootPath()
            FileHelper.prepareFile(toPath)
            FileHelper.prepareFile(fromPath)
            // Its result is checked only after the rename step below, so that step runs even when
            // encryption fails.
            val success = EncryptUtil.binaryEncryption(file.absolutePath, toPath, fromPath)
            // 改名: 把路径包含fromPath的文件改成fromPath
            val encryptedFile = File(fromPath)
            // If nothing exists at fromPath, the first cache file whose path contains fromPath is
            // renamed to exactly fromPath, e.g. fromPath plus a suffix becomes fromPath.
            if (!encryptedFile.exists()) {
                val targetFolderPath = StoragePaths.ensureCacheDir()
                val targetFolder = File(targetFolderPath)
                val files = targetFolder.listFiles()
                if (!files.isNullOrEmpty()) {
                    // 遍历文件夹中的文件
                    for (fileItem in targetFolder.listFiles()!!) {
                        if (fileItem.absolutePath.contains(fromPath)) {
                            // 重命名文件
                            val newFile = File(fromPath)
                            fileItem.renameTo(newFile)
                            break
                        }
                    }
                }
            }

            if (!success) {
                resultCallback?.invoke(false)
                return
            }

            // 支持视频铃声的机型通过系统设置视频铃声
            if (VideoRingtoneHelper.isSupported(activity)) {
                // A null session callback is skipped by the safe call.
                AdManager.getInstance().getSessionCallback().let { callback ->
                    callback?.setEnabled(false)
                }
                ringtoneName = file.name
                VideoRingtoneHelper.setVideoRingtone(
                    context = activity,
                    filePath = file.absolutePath
                ) {
                    // After a success, ringtoneEnabled stays false for this helper, so later calls
                    // reaching the non-system branch skip the ringtone steps; the theme is saved
                    // as current whatever the result.
                    if(it){
                        ringtoneEnabled = false
                    }
                    saveAsCurrentTheme(themeData)

                    resultCallback?.invoke(it)
                }

                // 等待在onResume()中查询设置结果
                return
            }

            // 来电铃声是否打开
            if (ringtoneEnabled) {
                // The ringtone points at toPath, the encryption output, not the downloaded file.
                themeData.ringtone = toPath
            }

            // 来电铃声开关是否打开
            var canSetting = ringtoneEnabled
            // canSetting only mirrors ringtoneEnabled.
            if (canSetting) {
                // 保存当前主题标题
                MmkvFlagStore.putString(StringDecoder.decode(""), themeData.title)
                // 设置为系统来电铃声
                var setSystemRingNotice =
                    SystemUtil.setSystemRingtone(activity, themeData.ringtone)
                // The video URL goes to VideoDownloader only when setting the system ringtone
                // succeeded.
                if (setSystemRingNotice) {
                    VideoDownloader.download(themeData.videoUrl)
                }
                KeyValueStore.putString(StringDecoder.decode(""), themeData.title)
            }

            saveAsCurrentTheme(themeData)

            // Reports true even if the system ringtone failed, since only the extra download
            // depends on it.
            resultCallback?.invoke(true)
        } else {
            resultCallback?.invoke(false)
        }

    }

    private fun markRingtoneChecked(success: Boolean) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A Fragment owner contributes its context, and requireContext throws if it is detached;
        // any other owner gives null, which skips the check.
        val activity = when (owner) {
            is FragmentActivity -> owner
            is Fragment -> owner.requireContext()
            else -> null
        }
        // 小米手机, 从系统设置返回后查询当前视频铃声, 判断是否设置成功
        if (activity != null && pendingSetting && RomUtils.isXiaomi() && VideoRingtoneHelper.isSupported(activity)) {
            // Clears pendingSetting so each return checks once. It succeeds only when the provider
            // path's file name equals ringtoneName, e.g. a path ending in a.mp4 with ringtoneName
            // a.mp4 gives true, and an empty path or empty ringtoneName gives false; the first
            // argument is ignored.
            val onQueryResult: (Boolean, String?) -> Unit = onQueryResult@{ _, ringtonePath ->
                pendingSetting = false
                if (!TextUtils.isEmpty(ringtonePath) && ringtoneName.isNotEmpty()) {
                    if (ringtoneName == File(ringtonePath).name) {
                        // 设置成功
                        resultCallback?.invoke(true)
                    } else {
                        // 设置的不是当前视频
                        resultCallback?.invoke(false)
                    }
                    markRingtoneChecked(false)
                    return@onQueryResult
                }
                // 没权限或者失败
                resultCallback?.invoke(false)
            }
            val uri = Uri.parse("content://com.android.thememanager.incall")
            try {
                val cursor = activity.contentResolver.query(
                    uri,
                    null,
                    null,
                    null,
                    null
                )
                if (cursor == null) {
                    onQueryResult(false, null)
                } else {
                    cursor.use { c ->
                        var ringtonePath = ""
                        // Walks every row and keeps the last path value; an empty cursor leaves
                        // the path empty, which counts as failure.
                        if (c.moveToFirst()) {
                            do {
                                // getColumnIndex returns -1 when the column is missing, getString
                                // then throws, and the catch reports false.
                                ringtonePath = c.getString(c.getColumnIndex("path"))
                            } while (c.moveToNext())
                        }
                        onQueryResult(true, ringtonePath)
                    }
                }
            } catch (e: Exception) {
                // Any failure of the query or cursor reports false.
                e.printStackTrace()
                onQueryResult(false, null)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * 数据库取消来电秀标志位, 标注当前来电秀
     */
    fun saveAsCurrentTheme(themeData: ThemeData) {
        // 删除所有标注为当前来电秀的数据，同时是微信来电秀的只去掉当前来电秀的标注
        ThemeDao.themeDataBox.query()
            .equal(ThemeData_.isCurrentTheme, true)
            .build()
            .find()
            .forEach(ThemeDao::unmarkCurrentTheme)

        // Every row flagged current was first passed to unmarkCurrentTheme; this theme is then
        // flagged as current, as a theme and as downloaded, and stored through ThemeDao.put.
        themeData.apply {
            isCurrentTheme = true
            isTheme = true
            isVideoDownloadSuccess = true
            ThemeDao.put(this)
        }
    }
}
