package unnamed

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.RomUtils
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder

/** What the live wallpaper is to play (video path or image url, video or not), and ROM checks for setting it. */
object WallpaperSetter {
    /** Whether the phone runs the named ROM ("EMUI", "MIUI", "VIVO", or a maker name). */
    @JvmStatic
    fun isBrand(rom: String): Boolean = when (rom.uppercase()) {
        "EMUI" -> RomUtils.isHuawei()
        "MIUI" -> RomUtils.isXiaomi()
        "VIVO" -> RomUtils.isVivo()
        else -> rom.equals(Build.MANUFACTURER, ignoreCase = true)
    }

    @JvmStatic
    fun saveVideoPath(path: String?, context: Context) = MmkvStore.putString(StringDecoder.decode(""), path)

    @JvmStatic
    fun saveVideoFlag(isVideo: Boolean, context: Context) = MmkvStore.putBoolean(StringDecoder.decode(""), isVideo)

    @JvmStatic
    fun saveWallpaperUrl(url: String?, context: Context) = MmkvStore.putString(StringDecoder.decode(""), url)

    @JvmStatic
    fun saveMute(mute: Boolean, context: Context) = MmkvStore.putBoolean(StringDecoder.decode(""), mute)

    @JvmStatic
    fun getVideoPath(context: Context): String = MmkvStore.getString(StringDecoder.decode(""), "")

    @JvmStatic
    fun isVideo(context: Context): Boolean = MmkvStore.getBoolean(StringDecoder.decode(""), true)

    @JvmStatic
    fun getWallpaperUrl(context: Context): String = MmkvStore.getString(StringDecoder.decode(""), "")

    @JvmStatic
    fun isMute(context: Context): Boolean = MmkvStore.getBoolean(StringDecoder.decode(""), true)
}
