/*
 * Mutable banner model with a title, a badge flag, a background value and a type.
 */
package com.quavafen.callmodule.data.model

class Banner {
    companion object {
        const val WX_CALL = 0
        const val DYNAMIC_WALLPAPER = 1
    }

    var title: String = ""
    var badge: Boolean = false
    var bg: Int = 0

    /**
     * Starts as WX_CALL; the companion object also defines DYNAMIC_WALLPAPER.
     */
    var type: Int = WX_CALL
}
