package com.quavafen.callmodule.data.model

/** One page of themes as the server sends it ([total] pages in all); [hasNext] is set by the reader when the page is not empty. */
class ThemeList {
    var list: MutableList<ThemeData> = ArrayList()
    var hasNext: Boolean = false
    var total: Int = 0
}
