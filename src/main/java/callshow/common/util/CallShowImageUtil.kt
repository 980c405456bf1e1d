package callshow.common.util

import com.quavafen.callmodule.R

/** The image shown while a theme cover or wallpaper loads. */
object CallShowImageUtil {

    @JvmStatic
    fun getPlaceholder(): Int = R.drawable.call_show_bg_default

    @JvmStatic
    fun placeholder(): Int = getPlaceholder()

    @JvmStatic
    fun getDefaultPlaceholder(): Int = getPlaceholder()
}
