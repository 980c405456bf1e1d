/*
 * Holds one tab's name, type, icons, font colours and selection flag, parsed from JSON by fastjson
 * and stored locally by ObjectBox; JSONField names map JSON keys such as afterIcon onto
 * differently named properties.
 */
package com.quavafen.callmodule.data.model

import com.alibaba.fastjson.annotation.JSONField
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; entityId, not
 * id, is ObjectBox's key, and 0 means not yet stored.
 */
@Entity
data class TopTab(
    @JSONField(name = "id")
    var id: Int = 0,
    var categoryId: String = "",
    /**
     * ObjectBox entity ID.
     */
    @Id
    var entityId: Long = 0,
    @JSONField(name = "name") val tabName: String = "",
    @JSONField(name = "type") val tabType: Int = 0,
    val introduce: String = "",
    val backgroundUrl: String = "",
    var isSelect: Boolean = false,
    //选中图标连接
    @JSONField(name = "afterIcon")
    var selecteIcon: String = "",
    //未选中图标连接
    @JSONField(name = "beforeIcon")
    var unselecteIcon: String = "",
    //tab选中字体颜色
    @JSONField(name = "afterFontColor")
    val afterFontColor: String = "",
    //tab未选中字体颜色
    @JSONField(name = "beforeFontColor")
    val beforeFontColor: String = "",
    var classify: String = ""


)
