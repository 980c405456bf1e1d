package com.quavafen.callmodule.data.model

/** The category bean of the wallpaper/theme tabs (shared with the wxshow module). */
typealias WallPaperCategoryBean = com.tiger.wxshow.bean.WallPaperCategoryBean
