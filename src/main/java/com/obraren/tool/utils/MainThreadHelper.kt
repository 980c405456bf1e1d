package com.obraren.tool.utils

import com.blankj.utilcode.util.ThreadUtils

/** Posts a block to the main thread's queue (runs after the current frame's work). */
object MainThreadHelper {
    @JvmStatic
    fun post(block: () -> Unit) {
        ThreadUtils.getMainHandler().post(block)
    }
}
