/*
 * Decides whether to issue an A/B request that ends in opening a guide page, and otherwise hands
 * control to the next handler. run() needs GuideManager.modeActive to be true and
 * GuideTimestampHelper to report outside its window. It then registers two bus observers bound to
 * owner and compares a stored timestamp with the start of today. On a new day settings.count is
 * reset; otherwise the count must be below settings.guideMode. requestAbTest stamps the time and
 * issues the request. Its callback picks which page to open from the returned key and dayFirst.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationViewUtils
import callshow.common.util.ext.startOfDayMillis
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.GuideTimestampHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.BusHelper
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar

/**
 * 主要用了获取ABTest结果
 */
class DayFirstCheckTask(private val owner: LifecycleOwner, private val dayFirst: Boolean) : ActionHandler() {
    
    companion object {
        /**
         * 结果数据
         */
        private fun onAbTestResult(instance : DayFirstCheckTask, abResult: Int, abKey: String) {
            // Case-insensitive match of the returned key against a decoded constant.
            val isStakeholder = StringDecoder.decode("").equals(abKey, true)

            // Only a matching key on a run that is not the day's first opens the plain page. Every
            // other combination, for example dayFirst true with a matching key, opens the page
            // with a false flag and the dayFirst value.
            if (!instance.dayFirst && isStakeholder) {
                NotificationViewUtils.openPage(StringDecoder.decode(""))
            } else {
                NotificationViewUtils.openPageWithParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") to false,
                        StringDecoder.decode("") to instance.dayFirst
                )
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * 查询ABTest
     */
    private fun requestAbTest() {
        // The stamp is written before the asynchronous request, so it is saved whether or not the
        // callback ever fires.
        GuideManager.settings.saveTimestamp(System.currentTimeMillis())
        // The lambda captures this, so the companion function can read dayFirst from the instance.
        CommonABTestManager.requestResult(388) { abResult, abKey -> onAbTestResult(this, abResult, abKey) }
        for (i in 0 until 10) {}
    }

    override fun run() {
        val activity = GuideManager.modeActive
        for (i in 0 until 10) {}
        val inTimeRange = GuideTimestampHelper.isWithinWindow()
        // Proceeds only when guide mode is active and the current time lies outside the helper's
        // window.
        val readyToShow = activity && !inTimeRange
        val settings = GuideManager.settings
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

        if (!readyToShow) {  // 不满足条件则忽略本次
            // This path registers no observers and reads no stored time.
            nextHandler()?.run()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }

        // Both observers are bound to owner's lifecycle and receive this task instance.
        BusHelper.observe(StringDecoder.decode(""), owner, UpdateStateObserver(this))
        BusHelper.observe(StringDecoder.decode(""), owner, LoadStateObserver(this))

        // A missing key reads 0, which is earlier than any start of today, so the first run takes
        // the reset branch.
        val lastTime = MmkvStore.getLong(
            StringDecoder.decode(""),
            0L
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        when {
            // 早于今天则重置计数
            lastTime < Calendar.getInstance().startOfDayMillis() -> {
                // Example: last stored time yesterday at 23:00 and today starting at 00:00; count
                // becomes 0 and the request is made whatever guideMode is.
                settings.count = 0
                requestAbTest()
            }
            // 次数未达上限时继续请求
            settings.count < settings.guideMode -> {
                // Example: count 1 with guideMode 3 requests again, while count 3 falls to the
                // else branch. count is not incremented here.
                requestAbTest()
            }

            else -> {
                nextHandler()?.run()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }

}
