/*
 * Callable action that sends one bus event chosen from GuideManager flags and then finishes the
 * unlock activity. preferBus is checked before modeActive, so when both are true only the first
 * event is sent. The fallback event is sent when neither flag is set. The activity is finished
 * after the send, whichever branch ran.
 */
package com.quavafen.callmodule.guide.unlock

import android.os.Build
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.BusHelper

/**
 * 按当前引导模式发送总线事件后关闭解锁页面
 */
internal class UnlockExitAction(private val activity: NewUserUnlockActivity) : () -> Unit {

    override fun invoke() {
        GuideManager.let {
            when {
                it.preferBus -> {
                    BusHelper.send(
                        StringDecoder.decode(""),
                        ""
                    )
                }
                it.modeActive -> {
                    BusHelper.send(
                        StringDecoder.decode(""),
                        ""
                    )
                }
                else -> {
                    BusHelper.send(
                        StringDecoder.decode(""),
                        ""
                    )
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        activity.finish()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
