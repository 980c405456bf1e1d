package callshow.common.util

import com.blankj.utilcode.util.RomUtils

object RomHelper {

    /** OPPO devices, which get their own notification-permission tracking at launch (vivo is checked apart). */
    @JvmStatic
    fun isTargetRom(): Boolean = RomUtils.isOppo()
}
