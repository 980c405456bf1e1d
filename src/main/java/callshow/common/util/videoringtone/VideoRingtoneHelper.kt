package callshow.common.util.videoringtone

import android.content.Context
import android.content.Intent
import android.net.Uri
import callshow.common.util.ActivityLauncher
import com.quavafen.callshow.StringDecoder

/**
 * The system "video ringtone" of ROMs whose theme manager plays a video for incoming calls
 * (content://com.android.thememanager.incall). Where it is supported the app sets its call-show
 * video through the system instead of its own overlay, and reads the current one back.
 */
object VideoRingtoneHelper {

    private const val AUTHORITY = "com.android.thememanager.incall"
    private val INCALL_URI: Uri = Uri.parse("content://$AUTHORITY")

    /** Whether the ROM offers a video ringtone (its theme-manager provider is installed). */
    @JvmStatic
    fun isSupported(context: Context?): Boolean =
        context?.packageManager?.resolveContentProvider(AUTHORITY, 0) != null

    @JvmStatic
    fun isAvailable(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun isEnabled(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun isActive(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun check(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun isVideoRingtone(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun isVideoRingtoneEnabled(context: Context): Boolean = isSupported(context)

    /** Whether a video ringtone is currently set. */
    @JvmStatic
    fun isVideoRingtoneSet(context: Context): Boolean = !query(context).second.isNullOrEmpty()

    /**
     * Reads the current video ringtone: [callback] gets whether the provider could be read and
     * the path of the current video (null when none or unreadable).
     */
    @JvmStatic
    fun queryVideoRingtone(context: Context, callback: (Boolean, String?) -> Unit) {
        val (readable, path) = query(context)
        callback(readable, path)
    }

    /**
     * Hands the video at [filePath] to the theme manager's video-ringtone page; [callback] gets
     * whether that page was opened. Whether the user really set it is read back later with
     * [queryVideoRingtone].
     */
    @JvmStatic
    @JvmOverloads
    fun setVideoRingtone(context: Context?, filePath: String, callback: ((Boolean) -> Unit)? = null) {
        if (context == null) {
            callback?.invoke(false)
            return
        }
        val intent = Intent(StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), filePath)
        callback?.invoke(ActivityLauncher.launch(context, intent))
    }

    private fun query(context: Context): Pair<Boolean, String?> = try {
        context.contentResolver.query(INCALL_URI, null, null, null, null)?.use { c ->
            var path: String? = null
            val column = c.getColumnIndex("path")
            while (c.moveToNext()) {
                if (column >= 0) path = c.getString(column)
            }
            true to path
        } ?: (false to null)
    } catch (e: Exception) {
        false to null
    }
}
