package com.tiger.wxshow.bean

/** A theme/wallpaper category from the server's category list; [isSelect] marks the selected tab. */
class WallPaperCategoryBean {
    var id: Int = 0
    var name: String? = null
    var isSelect: Boolean = false
}
