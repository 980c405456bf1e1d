/*
 * Sets a chosen theme's video as the phone's call show. A caller stores the theme with
 * setCurrentTheme, then startSettingCallShow picks a brand-specific permission helper, downloads
 * the video on the IO dispatcher and hands each result to applyVideoRingtone. That step copies the
 * file into the theme's paths, then either starts the system video ringtone flow or, where that is
 * unsupported, records the copied path as the theme's ringtone when ringtoneEnabled is true. Both
 * branches end in applyCurrentTheme, which unflags the previous current theme in ObjectBox and
 * saves this one. currentTheme is shared state that most methods read unguarded, so it must be set
 * before they run.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callshow.common.util.CallShowFileUtil
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdManager
import unnamed.AppDirs
import unnamed.EventTracker
import unnamed.KeyValueStore
import unnamed.StoragePaths

object SettingCallShowManager {

    /**
     * Created once for the object's lifetime; getRepository returns this same instance.
     */
    private val repository: CallShowRepository = CallShowRepository()

    // Theme applied by startSettingCallShow(); callers check hasCurrentTheme() before relying on it.
    private lateinit var currentTheme: ThemeData

    /**
     * Throws UninitializedPropertyAccessException if setCurrentTheme has not been called yet, so
     * check hasCurrentTheme first.
     */
    fun getCurrentTheme(): ThemeData = currentTheme

    /**
     * currentTheme is read again after the download finishes, so a theme set while a download is
     * running is the one the apply step copies and saves.
     */
    fun setCurrentTheme(theme: ThemeData) {
        currentTheme = theme
    }

    // Set once the video ringtone settings flow has been started.
    var isThemeApplied: Boolean = false
        get() {
            // Returns the stored flag unchanged; within this object it is only ever set to true,
            // just before the system video ringtone flow starts.
            val applied = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return applied
        }
        set(value) {
            ((field)) = value
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    fun isCurrentWechatThemeStored(): Boolean {
        return ((ThemeDao.themeDataBox.query()
            .equal(
                ThemeData_.isCurrentWechatTheme,
                true
            ).and()
            .equal(
                ThemeData_.videoUrl,
                ((currentTheme.videoUrl)),
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build()
            .count()) > 0).also {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    // Whether the copied video is also stored as the theme's ringtone when video ringtones are unsupported.
    private var ringtoneEnabled: Boolean = true

    // ── Theme lifecycle ──────────────────────────────────────────────────────────

    /**
     * Start the theme-setting flow:
     * Checks permissions → downloads video → applies via system ringtone settings.
     *
     * [function] receives false when the theme is missing or not a video, permission is denied or applying fails.
     */
    fun startSettingCallShow(
        activity: FragmentActivity,
        function: (Boolean) -> Unit
    ) {
        // Guard: currentTheme may not be set yet
        if (!::currentTheme.isInitialized) {
            // With no theme set, the flow ends here with false after one tracking event; no
            // permission prompt or download happens.
            EventTracker.track(StringDecoder.decode(""), "", StringDecoder.decode(""), StringDecoder.decode(""))
            function(false)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        EventTracker.track(StringDecoder.decode(""), currentTheme.title,
            StringDecoder.decode(""), StringDecoder.decode(""))

        // The order of checks matters: Huawei ROMs and any brand reported as HONOR, in any letter
        // case, take the Huawei helper first, Xiaomi gets its own, and every other device falls
        // back to OVPermissionImpl.
        val settingPermission: ISettingPermission = when {
            RomUtils.isHuawei() || Build.BRAND.equals("HONOR", ignoreCase = true) -> {
                HuaweiPermissionImpl(StringDecoder.decode(""))
            }

            RomUtils.isXiaomi() -> {
                XiaomiPermissionImpl(StringDecoder.decode(""))
            }

            else -> {
                OVPermissionImpl(StringDecoder.decode(""))
            }
        }

        EventTracker.trackEvent(StringDecoder.decode(""))

        // On denial, function gets false on the callback's own thread. On grant, the work moves to
        // an IO coroutine tied to the activity's lifecycle, so destroying the activity cancels the
        // download and apply steps.
        settingPermission.checkAndRequestPermission(activity) { granted ->
            if (granted) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // currentTheme may not be set yet
                    if (!::currentTheme.isInitialized) {
                        // Checked again because the coroutine runs later, on another thread, after
                        // the permission prompt has closed.
                        function(false)
                        return@launch
                    }
                    // Only video themes go on. Every value the download flow emits, including
                    // null, is passed to applyVideoRingtone, which reports through function.
                    if (currentTheme.isVideo) {
                        repository.downThemeVideo(
                            currentTheme.videoUrl,
                            StoragePaths.getVideoSavePath(currentTheme.id)
                        )
                            .collect { file ->
                                applyVideoRingtone(activity, file, function)
                            }
                    } else {
                        // Nothing to download for non-video themes
                        function(false)
                        return@launch
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            } else {
                // A refused permission ends the flow with false and starts no coroutine.
                function(false)
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Final step of applying the downloaded video:
     * Copies the video to the theme's paths, then sets it as video ringtone,
     * or as plain ringtone where video ringtones are unsupported.
     * [function] receives the result.
     */
    @WorkerThread
    fun applyVideoRingtone(
        activity: FragmentActivity,
        file: File?,
        function: (Boolean) -> Unit
    ) {
        // Null / failed download — stop here
        if (file == null) {
            // A null file ends the flow with false before any directory is created or any theme is
            // saved.
            function(false)
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }

        // Copy the downloaded video to the theme's ringtone paths
        val savePath = StoragePaths.createExternalPath(currentTheme.title)
        // Both directories are created before copyFile runs; copyFile receives both paths and
        // returns whether the copy worked.
        val cachePath = StoragePaths.getCacheRootPath()
        AppDirs.createDirs(savePath)
        AppDirs.createDirs(cachePath)
        val copyFile = CallShowFileUtil.copyFile(file.absolutePath, savePath, cachePath)

        // If the target file is missing, rename a cached file whose path contains the target path.
        val destFile = File(cachePath)
        // If nothing exists at cachePath, the first file in the cache directory whose absolute
        // path contains cachePath is renamed to it; for example, "/c/x.tmp" is moved to "/c/x". A
        // null or empty listing skips this. It runs before the copy result is checked.
        if (!destFile.exists()) {
            val cacheDir = File(StoragePaths.ensureCacheDir())
            cacheDir.listFiles()?.takeIf { it.isNotEmpty() }?.let { files ->
                for (f in cacheDir.listFiles()!!) {
                    if (f.absolutePath.contains(cachePath)) {
                        f.renameTo(destFile)
                        break
                    }
                }
            }
        }

        // A failed copy ends the flow with false and leaves the stored themes untouched.
        if (!copyFile) {
            function(false)
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }

        // Before handing over to the system flow, this branch sets
        // NewUserSettingActivity.pendingCheck, disables the current ad if one exists and sets
        // isThemeApplied. In the callback, applyCurrentTheme runs whatever isResult is; only the
        // value passed to function differs. A success turns ringtoneEnabled off.
        if (VideoRingtoneHelper.isSupported(activity)) {
            NewUserSettingActivity.pendingCheck = true
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            AdManager.getInstance().getCurrent()?.setEnabled(false)
            isThemeApplied = true

            VideoRingtoneHelper.setVideoRingtone(
                activity,
                file.absolutePath,
            ) { isResult ->
                if (isResult) setRingtoneEnabled(false)
                applyCurrentTheme()
                function(isResult)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        } else {
            // Where video ringtones are unsupported, the copied path becomes the theme's ringtone
            // and its title is stored only while ringtoneEnabled is true. The theme is then
            // applied and true is reported.
            if (ringtoneEnabled) {
                currentTheme.ringtone = savePath
                KeyValueStore.putString(
                    StringDecoder.decode(""),
                    currentTheme.title
                )
            }
            applyCurrentTheme()
            function(true)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Starts true and is turned off after a successful video ringtone, which stops later fallback
     * runs from storing the ringtone path.
     */
    fun isRingtoneEnabled(): Boolean {
        val enabled = ringtoneEnabled
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return enabled
    }

    /**
     * Lets callers choose whether the fallback path stores the copied video as the theme's
     * ringtone.
     */
    fun setRingtoneEnabled(value: Boolean) {
        ringtoneEnabled = value
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /** Marks the current theme as the active one in ObjectBox. */
    fun applyCurrentTheme() {
        // Each theme flagged as current is passed to ThemeDao.unmarkCurrentTheme before this theme
        // is flagged. The WeChat flag is computed from stored rows before put, so saving this
        // theme does not change that query's result.
        ThemeDao.themeDataBox.query()
            .equal(
                ThemeData_.isCurrentTheme,
                true
            ).build()
            .find()
            .forEach(ThemeDao::unmarkCurrentTheme)
        currentTheme.isCurrentTheme = true
        currentTheme.isTheme = true
        currentTheme.isVideoDownloadSuccess = true
        currentTheme.isCurrentWechatTheme = isCurrentWechatThemeStored()
        ThemeDao.put(currentTheme)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * True once setCurrentTheme has been called; it never goes back to false.
     */
    fun hasCurrentTheme(): Boolean = ::currentTheme.isInitialized

    fun getRepository(): CallShowRepository = repository
}
