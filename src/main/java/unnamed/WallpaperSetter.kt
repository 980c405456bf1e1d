package unnamed

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.RomUtils
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder

/**
 * Settings of the live wallpaper (what it plays, sound, playlist position and rotation timing) in the
 * app's multi-process key-value store, and ROM checks for setting a wallpaper.
 */
object WallpaperSetter {
    private const val KEY_MUTE = "key_dynamic_wallpaper_mute"

    /** Whether the phone runs the named ROM ("EMUI", "MIUI", "VIVO", or a maker name). */
    @JvmStatic
    fun isBrand(rom: String): Boolean = when (rom.uppercase()) {
        "EMUI" -> RomUtils.isHuawei()
        "MIUI" -> RomUtils.isXiaomi()
        "VIVO" -> RomUtils.isVivo()
        else -> rom.equals(Build.MANUFACTURER, ignoreCase = true)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean, context: Context): Boolean = MmkvStore.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean, context: Context) = MmkvStore.putBoolean(key, value)

    @JvmStatic
    fun saveMute(mute: Boolean, context: Context) = putBoolean(KEY_MUTE, mute, context)

    /** The wallpaper to show; saving one also records the time of the change. */
    @JvmStatic
    fun saveWallpaperUrl(url: String?, context: Context) {
        MmkvStore.putString(StringDecoder.decode(""), url)
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }

    @JvmStatic
    fun getWallpaperUrl(context: Context): String = MmkvStore.getString(StringDecoder.decode(""), "")

    @JvmStatic
    fun getLastChangeTime(context: Context): Long = MmkvStore.getLong(StringDecoder.decode(""), 0L)

    /** How long one playlist item stays before the next one (ms). */
    @JvmStatic
    fun getInterval(context: Context): Long = MmkvStore.getLong(StringDecoder.decode(""), 0L)

    @JvmStatic
    fun saveIndex(index: Int, context: Context) = MmkvStore.putInt(StringDecoder.decode(""), index)

    @JvmStatic
    fun getIndex(context: Context): Int = MmkvStore.getInt(StringDecoder.decode(""), 0)

    @JvmStatic
    fun saveLockWallpaperUrl(url: String?, context: Context) = MmkvStore.putString(StringDecoder.decode(""), url)

    @JvmStatic
    fun saveVideoPath(path: String?, context: Context) = MmkvStore.putString(StringDecoder.decode(""), path)

    @JvmStatic
    fun getVideoPath(context: Context): String = MmkvStore.getString(StringDecoder.decode(""), "")

    @JvmStatic
    fun saveVideoFlag(isVideo: Boolean, context: Context) = MmkvStore.putBoolean(StringDecoder.decode(""), isVideo)
}
