package com.xm.push.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How often push [id] was shown on the day starting at [dayMillis]. */
@Parcelize
data class PushBehaviorCache(
    val id: Int,
    val showTimes: Int,
    val dayMillis: Long
) : Parcelable
