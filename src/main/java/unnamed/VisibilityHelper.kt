package unnamed

import com.quavafen.callmodule.simple.base.VisibilityMarker

/** Default visibility hooks of [VisibilityMarker] screens: a later showing needs no extra work. */
object VisibilityHelper {
    @JvmStatic
    fun onVisibleExceptFirst(marker: VisibilityMarker) {
    }
}
