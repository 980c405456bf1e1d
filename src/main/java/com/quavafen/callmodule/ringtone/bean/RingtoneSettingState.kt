package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 设置状态
 */
@Keep
data class RingtoneSettingState(
    val isSuccess: Boolean,
    val message: String,
    val position: Int,
)
