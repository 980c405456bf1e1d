/*
 * Observer that, whenever it is notified, builds a chain of four handlers and starts it; the
 * string it receives is not used. It reads a stored last-open timestamp and compares it with the
 * start of today to decide whether this is the first open of the day. That flag is passed into
 * DayFirstCheckTask and also sets the chain order. LifecycleCheckTask always comes first and
 * ActivityStartupTask always comes last, while the day-first check goes either before or after
 * NoticeHandler.
 */
package com.quavafen.callmodule.guide

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callshow.common.util.ext.startOfDayMillis
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar
import unnamed.ActionHandler
import unnamed.ActivityStartupTask
import unnamed.DayFirstCheckTask
import unnamed.LifecycleCheckTask
import unnamed.NoticeHandler

/**
 * 收到通知后组装并执行引导处理链
 */
class UnlockGuideObserver(
    val guide: GuideManager,
    val lifecycleOwner: LifecycleOwner
) : Observer<String?> {

    override fun onChanged(s: String?) {
        // Assumes the owner is an Activity; any other LifecycleOwner throws ClassCastException
        // here.
        val activity = lifecycleOwner as Activity
        val lastOpenDay =
            MmkvStore.getLong(StringDecoder.decode(""), 0)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        var is24HourFirstOpen = false
        // Strictly earlier than today's midnight; a value recorded at or after midnight today
        // leaves the flag false.
        if (lastOpenDay < (Calendar.getInstance().startOfDayMillis())) {
            is24HourFirstOpen = true
        }
        val unlockCheck: LifecycleCheckTask = LifecycleCheckTask(lifecycleOwner)

        val seq1: ActionHandler = NoticeHandler(activity)
        val is24HourOpenPopup = DayFirstCheckTask(lifecycleOwner, is24HourFirstOpen)
        val seq3: ActionHandler = ActivityStartupTask(activity)

        // 根据上次记录时间是否早于今日零点决定处理链顺序
        if (is24HourFirstOpen) {
            // First open of the day: lifecycle check, day-first popup, notice, startup; e.g. a
            // stored value from yesterday 23:00 takes this branch.
            unlockCheck.next = is24HourOpenPopup
            is24HourOpenPopup.next = seq1
            seq1.next = seq3
        } else {
            // Already opened today: the notice handler runs before the day-first check.
            unlockCheck.next = seq1
            seq1.next = is24HourOpenPopup
            is24HourOpenPopup.next = seq3
        }
        // run is called only on the first link; the others are reachable only through the next
        // fields set above.
        unlockCheck.run()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        for (i in 0 until 10) {
        }
    }
}
