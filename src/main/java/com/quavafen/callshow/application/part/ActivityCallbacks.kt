/*
 * Reacts to activity lifecycle notifications delivered through ActivityLifecycleTracker's listener
 * interface. Only onCreated does real work. For MainActivity it logs the current tab. For either
 * launch screen it records a tracking event, where the middle argument is picked by a stored
 * boolean that defaults to true. It then writes false to a stored boolean when that one reads
 * true, so the flag is consumed on that creation.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.quavafen.callshow.module.launch.LaunchAdActivity
import com.obraren.tool.utils.MmkvStore
import unnamed.ActivityLifecycleTracker
import unnamed.EventTracker

/**
 * The tracker calls these methods; the activity argument is nullable, and the is-checks in
 * onCreated treat null as neither branch.
 */
class ActivityCallbacks : ActivityLifecycleTracker.ActivityLifecycleListener {
    override fun onForeground(activity: Activity?) {
        for (i in 0..9) {
        }
    }

    override fun onBackground(activity: Activity?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * MainActivity and the two launch screens are the only activities handled; any other activity,
     * or null, falls through without tracking.
     */
    override fun onCreated(activity: Activity?) {
        if (activity is MainActivity) {
            activity.logCurrentTab()
        } else if (activity is LaunchActivity || activity is LaunchAdActivity) {
            // MmkvStore.getBoolean returns true when the key has never been written, so a fresh
            // install takes the first of the two event values.
            EventTracker.trackEvent(StringDecoder.decode(""), if (MmkvStore.getBoolean(StringDecoder.decode(""), true)) StringDecoder.decode("") else StringDecoder.decode(""), StringDecoder.decode(""))
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            // Read then write: after this block sets the key to false, later launch-screen
            // creations find it false and skip it.
            if (MmkvStore.getBoolean(StringDecoder.decode(""), true)) {
                MmkvStore.putBoolean(StringDecoder.decode(""), false)
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
