package callshow.common.util

import android.telephony.PhoneNumberUtils
import java.util.Locale

object PositionFailListener {

    /** The number as the country formats it for reading; the number itself when it cannot be formatted. */
    @JvmStatic
    fun formatNumber(number: String?): String {
        if (number.isNullOrEmpty()) return ""
        return PhoneNumberUtils.formatNumber(number, Locale.getDefault().country) ?: number
    }
}
