package com.quavafen.callmodule.data.model

import androidx.annotation.Keep
import io.objectbox.annotation.Id

/**
 * 跳转的内容
 */
@Keep
data class RedirectDto(
        @Id
        var entityId: Long = 0,
        var redirectType: Int = 0,
        var redirectUrl: Array<String>,

        // 内容标识
        val redirectId: String = "",
        // 分类id
        val refClassifyid: String = "",

        // 内容名称
        val title: String = ""

        )
