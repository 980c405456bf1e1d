package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.obraren.tool.utils.MmkvStore
import java.io.File

/**
 * Hub of the call-show module's hooks: the host's configuration and the callbacks it registers for a
 * setting session, plus the lock-screen display helper and the WeChat video setter.
 */
class AdManager private constructor() {

    /** What the host configures; only its debug flag is read. */
    class Config(@JvmField val isDebug: Boolean)

    /** A switch that a running setting flow turns off when the system takes over the ringtone. */
    fun interface SessionCallback {
        fun setEnabled(enabled: Boolean)

        /** The ad shown after a setting flow in [activity] closed or could not show. */
        fun notifyFinished(activity: Activity) {}
    }

    /** Told when a setting flow has finished. */
    fun interface SettingCallback {
        fun onSettingFinished(success: Boolean)
    }

    /** Showing the call screen over the lock screen: granted once the user has opened its settings page. */
    class LockScreenHelper {
        fun isOpened(context: Context): Boolean = MmkvStore.getBoolean(KEY_LOCK_SCREEN, false)

        fun open(context: Context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            MmkvStore.putBoolean(KEY_LOCK_SCREEN, true)
        }
    }

    /** Keeps the video chosen for a WeChat show slot. */
    class VideoSetter {
        fun setVideo(activity: Activity?, position: Int, path: String): Boolean {
            if (activity == null || !File(path).isFile) return false
            MmkvStore.putString(KEY_WX_VIDEO + position, path)
            return true
        }
    }

    private var config: Config? = null
    private var sessionCallback: SessionCallback? = null
    private var current: SessionCallback? = null
    private var callback: SettingCallback? = null
    private val lockScreenHelper = LockScreenHelper()
    private val videoSetter = VideoSetter()

    fun getConfig(): Config? = config

    fun getSessionCallback(): SessionCallback? = sessionCallback

    fun getCurrent(): SessionCallback? = current

    fun getCallback(): SettingCallback? = callback

    fun getLockScreenHelper(): LockScreenHelper = lockScreenHelper

    fun getVideoSetter(): VideoSetter = videoSetter

    companion object {
        private const val KEY_LOCK_SCREEN = "lock_screen_opened"
        private const val KEY_WX_VIDEO = "wx_show_video_"
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
