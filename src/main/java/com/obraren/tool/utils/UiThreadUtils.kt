package com.obraren.tool.utils

import com.blankj.utilcode.util.ThreadUtils

/** Runs a block on the main thread (at once when already there). */
object UiThreadUtils {
    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        ThreadUtils.runOnUiThread(block)
    }
}
