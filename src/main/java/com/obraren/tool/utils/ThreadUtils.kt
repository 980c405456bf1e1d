package com.obraren.tool.utils

import com.blankj.utilcode.util.ThreadUtils as UtilThreads
import java.util.concurrent.Executors

/** Runs work off the main thread, now or after a delay. */
object ThreadUtils {
    private val executor = Executors.newCachedThreadPool(NamedThreadFactory())

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }

    @JvmStatic
    fun executeDelayed(task: Runnable, delayMillis: Long) {
        UtilThreads.runOnUiThreadDelayed({ executor.execute(task) }, delayMillis)
    }
}
