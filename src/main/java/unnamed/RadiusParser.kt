package unnamed

import com.blankj.utilcode.util.SizeUtils

/** A corner radius or stroke width written in dp as text ("" or not a number is 0), in px. */
internal fun String.parseRadius(): Float =
    toFloatOrNull()?.let { SizeUtils.dp2px(it).toFloat() } ?: 0f
