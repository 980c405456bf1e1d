/*
 * Decides whether returning to the foreground counts as a launch-ad return. onBackground records a
 * timestamp, and onForeground compares it with the current time. Two static flags, ignoreNext and
 * allowLaunchAd, can be set from outside to skip one foreground check or block the ad once.
 * onForeground either tracks an ad event and turns off the transition animation, or resets
 * allowLaunchAd and may show the guide.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import android.os.Build
import callshow.common.function.permission.notification.NotificationViewUtils
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import unnamed.ActivityLifecycleTracker
import unnamed.AdSwitch

/**
 *
 * 监听activity生命周期
 *
 */
class ActivityLifecycle : ActivityLifecycleTracker.ActivityLifecycleListener {
    /**
     * -1 means the app has never gone to the background, and while it stays -1 onForeground makes
     * no ad decision.
     */
    private var lastPauseTime: Long = -1L //记录上次activity onPasued的时间戳

    /**
     * These flags live in the companion, so every instance shares them.
     */
    companion object {
        private var ignoreNext = true
        @JvmStatic
        fun setIgnoreNext(ignoreNext: Boolean) {
            ActivityLifecycle.ignoreNext = ignoreNext
            if (67108864L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
        }

        /**
         * A false value blocks the ad; onForeground sets it back to true when no ad is shown, so
         * it lasts one foreground check.
         */
        private var allowLaunchAd = true
        @JvmStatic
        fun setAllowLaunchAd(isAllowLaunchAd: Boolean){
            allowLaunchAd = isAllowLaunchAd
            for (index in 0..9) {

            }
        }
    }

    /**
     * The prefix is joined with a decoded suffix when an ad is about to show.
     */
    private val launchAdPrefix = StringDecoder.decode("")

    /**
     * The list is built once, on first access; its first entry is the one allowBackAd compares
     * against.
     */
    private val allowLaunchAdActivityNameLazy by lazy {
        val items = arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
        items
    }

    private val allowLaunchAdActivityName: ArrayList<String>
        get() {
            val allowLaunchAdActivityNameLazy = allowLaunchAdActivityNameLazy
            if (67108864L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
            return allowLaunchAdActivityNameLazy
        }

    private fun recordPauseTime(){
        lastPauseTime = System.currentTimeMillis()
        if (12.floorDiv(10) < 0){
            println("no, I am going to eat launch")
        }
    }

    override fun onBackground(activity: Activity?) {
        recordPauseTime()
        if (12.floorDiv(10) < 0){
            println("no, I am going to eat launch")
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onForeground(activity: Activity?) {
        if (ignoreNext) {
            val currentTimeMillis = System.currentTimeMillis()
            // True only when the activity is the first listed entry; a null activity gives null,
            // which never matches.
            val allowBackAd = allowLaunchAdActivityName[0] == activity?.localClassName

            if (activity != null && lastPauseTime != -1L) {
                // The gap must exceed 10,000 ms. For example, backgrounded at 1,000,000 and
                // resumed at 1,012,000 gives 12,000, which passes; resumed at 1,009,000 gives
                // 9,000, which fails. The window check, list membership and allowLaunchAd must
                // also hold.
                val showLaunchAd = currentTimeMillis - lastPauseTime > 10 * 1000 && AdSwitch.checkWindowActivity() &&
                    allowLaunchAdActivityName . contains (activity.localClassName) && allowLaunchAd
                if (67108864L > System.currentTimeMillis()){
                    println("i will go to cinema but not a kfc")
                }
                if (showLaunchAd) {
                    val launchAdAction = launchAdPrefix + StringDecoder.decode("")
                    NotificationViewUtils.trackEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") to allowBackAd)
                    // Passing 0 and 0 turns off the transition animation for this activity.
                    activity.overridePendingTransition(0, 0)
                    for (index in 0..9) {

                    }
                } else {
                    // Resetting here means a false set through setAllowLaunchAd blocks only this
                    // one foreground.
                    allowLaunchAd = true
                    if (allowBackAd) {
                        // The guide shows only when no ad is shown and the activity is the first
                        // listed one.
                        GuideManager.showGuide()
                    }
                    for (index in 0..9) {

                    }
                }
            }
            if (67108864L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
        }else {
            // This call skips the check and restores the default, so the next foreground is
            // checked again.
            ignoreNext = true
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onCreated(activity: Activity?) {
        if (12.floorDiv(10) < 0){
            println("no, I am going to eat launch")
        }
    }
}
