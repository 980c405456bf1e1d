package callshow.common.util

import android.icu.text.Transliterator
import com.quavafen.callshow.StringDecoder
import java.util.Locale

/** Pinyin of contact names, for sorting and the A-Z index. */
object PinyinUtil {

    private val toLatin: Transliterator by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII") }

    /** The name with Chinese characters written in pinyin (lower case, syllables apart). */
    @JvmStatic
    fun toPinyin(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return try {
            toLatin.transliterate(text).lowercase(Locale.ROOT)
        } catch (e: Exception) {
            text.lowercase(Locale.ROOT)
        }
    }

    /** The index letter of a pinyin: its first letter in upper case, or the index's "other" key. */
    @JvmStatic
    fun toInitials(pinyin: String?): String {
        val first = pinyin?.trim()?.firstOrNull()?.uppercaseChar()
        return if (first != null && first in 'A'..'Z') first.toString() else StringDecoder.StringResolver("")
    }

    @JvmStatic
    fun StringResolver(pinyin: String?): String = toInitials(pinyin)
}
