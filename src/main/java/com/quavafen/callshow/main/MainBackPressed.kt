/*
 * Decides what a back press does: either start one ad load and keep the screen, or show an exit
 * toast that a second press within two seconds confirms. shouldShowAd gates the ad path on the ad
 * switch and stored timing, and it sets firstShowPending, which picks the scene id for the load.
 * Five seconds after the load starts, the ad path closes for this instance.
 */
package com.quavafen.callshow.main

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callshow.common.util.ext.startOfDayMillis
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar
import unnamed.AdSwitch

class MainBackPressed : DefaultLifecycleObserver {
    private var adWorker: AdWorker? = null
    /**
     * Cleared five seconds after the ad load starts; once it is false, every later press takes the
     * toast path.
     */
    private var canLoadAd = true
    private var toastShown = false
    private var firstShowPending = false
    /**
     * Ensures at most one ad load per instance, however many presses reach the ad path.
     */
    private var loadPending = true
    private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    companion object {
        private val adShowCountKey = StringDecoder.decode("")
        private val lastAdShowTimeKey = StringDecoder.decode("")
        var backPressedFlag = false
    }

    fun recordFirstAdTime() {
        // Writes only when nothing is stored yet, so later calls keep the first recorded time.
        if (MmkvStore.getLong(lastAdShowTimeKey, 0L) == 0L) {
            MmkvStore.putLong(lastAdShowTimeKey, System.currentTimeMillis())
        }
    }

    // While the recorded time lies within today, the ad is only offered once.
    private fun shouldShowAd(): Boolean {
        if (!AdSwitch.isAdEnabled()) {
            return false
        }

        val count = MmkvStore.getParcelable(adShowCountKey, AdShowCount::class.java) ?: AdShowCount(0, 0L)
        val lastTime = MmkvStore.getLong(lastAdShowTimeKey, 0L)
        val today = Calendar.getInstance().startOfDayMillis()

        // A lastTime after today's midnight means it was recorded today; an older or zero value
        // always allows the ad.
        if (lastTime > today) {
            if (count.getTodayCount() < 1) {
                firstShowPending = true
                return true
            }
            return false
        }
        return true
    }

    // Returns true when the back press should close the screen.
    fun handleBackPressed(activity: Activity) : Boolean {

        // This is shouldShowAd() && canLoadAd, and shouldShowAd runs first, so firstShowPending is
        // already set when the id is chosen.
        if (!(!shouldShowAd() || !canLoadAd)) {
            if (loadPending) {
                loadPending = false
                val id = if (firstShowPending) StringDecoder.decode("") else StringDecoder.decode("")
                adWorker = AdWorker(activity, SceneAdRequest(id), null, BackPressAdListener(this, activity))
                adWorker?.load()
                handler.postDelayed({ disableAdLoad() }, 5000L)
            }
            return false
        } else {
            val shown = toastShown
            if (!shown) {
                ToastUtils.showShort(StringDecoder.decode("") + AppUtils.getAppName())
            }
            // Example: a press at 0 s shows the toast and returns false, a press at 1 s returns
            // true to close, and after the reset at 2 s a press shows the toast again.
            toastShown = !toastShown
            handler.postDelayed({ resetToastShown() }, 2000L)
            return shown
        }
    }

    private fun disableAdLoad() {
        canLoadAd = false
    }

    private fun resetToastShown() {
        toastShown = false
    }

    fun showAd(activity: Activity) {
        // Overwrites the stored record with a count of 1 and the current time before showing.
        MmkvStore.putParcelable(adShowCountKey, AdShowCount(1, System.currentTimeMillis()))
        adWorker?.show(activity)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        adWorker?.destroy()
    }

}
