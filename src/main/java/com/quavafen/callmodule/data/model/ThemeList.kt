package com.quavafen.callmodule.data.model

/** One page of themes as the server sends it ([currPage] of [total] pages); [hasNext] is set by the reader when the page is not empty. */
class ThemeList {
    var currPage: Int = 0
    var list: MutableList<ThemeData> = ArrayList()
    var hasNext: Boolean = false
    var total: Int = 0
}
