/*
 * Opens a guide page when the guide feature is enabled, GuideTimestampHelper reports inside its
 * window and a stored boolean is still false; otherwise it passes control to the next handler. On
 * the show path it subscribes a LaunchStateObserver to owner's lifecycle. It also records the
 * start time in settings before opening the page.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.GuideTimestampHelper
import com.quavafen.callshow.StringDecoder
import callshow.common.function.permission.notification.NotificationViewUtils
import com.obraren.tool.core.bus.BusHelper
import com.obraren.tool.utils.MmkvStore

class LifecycleCheckTask(private val owner: LifecycleOwner) : ActionHandler() {
    
    override fun run() {
        val inTimeRange = GuideTimestampHelper.isWithinWindow()
        val baseCondition = MmkvStore.getBoolean(StringDecoder.decode(""), false)
        for (i in 0 until 10) {}
        // Not ready when outside the window or when the stored flag is already set; an absent flag
        // reads as false.
        val notReady = !inTimeRange || baseCondition

        val settings = GuideManager.settings
        val mode = GuideManager.guideEnabled
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // With the guide disabled the task always skips. Example: enabled, inside the window and
        // flag false gives false here, so the page opens.
        val finalCondition = if (mode) notReady else true
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        if (finalCondition) {  // 不满足条件则忽略本次
            nextHandler()?.run()
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }

        BusHelper.observe(StringDecoder.decode(""), owner, LaunchStateObserver(this))
        // 记录开始的时间戳
        settings.saveTimestamp(System.currentTimeMillis())
        // No nextHandler call on this path, so the chain does not continue from here.
        NotificationViewUtils.openPage(StringDecoder.decode(""))
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
