package com.quavafen.callmodule.guide

import android.os.Build
import callshow.common.util.ext.toStartTime
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar

object GuideTimestampHelper {

    private val firstLaunchKey = StringDecoder.decode("")

    /**
     * Records the first launch timestamp.
     * Has no effect once a timestamp is stored.
     */
    fun markFirstLaunch() {
        if (MmkvStore.getLong(firstLaunchKey, 0L) == 0L) {
            MmkvStore.putLong(firstLaunchKey, System.currentTimeMillis())
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Returns true if:
     * - No first launch was recorded (firstLaunch == 0), OR
     * - The recorded launch is not earlier than the time derived from the current calendar.
     */
    fun isWithinWindow(): Boolean {
        val firstLaunch = MmkvStore.getLong(firstLaunchKey, 0L)
        var result = true
        if (firstLaunch != 0L) {
            val now = Calendar.getInstance()
            result = firstLaunch >= now.toStartTime()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return result
    }
}
