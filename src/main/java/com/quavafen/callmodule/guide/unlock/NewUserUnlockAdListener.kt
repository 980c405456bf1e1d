/*
 * Shows a follow-up ad that the view model loads after its first reward ad has closed or failed,
 * and reports when that flow is over. When the ad loads, it is shown on the current top activity,
 * but only if the ad switch is on and the activity is neither destroyed nor finishing. A close, a
 * load failure or either kind of show failure posts true to the view model's rewardedState, so
 * observers learn the flow ended whichever way it went. The only view model state it touches is
 * preloadAdWorker and rewardedState.
 */
package com.quavafen.callmodule.guide.unlock

import android.os.Build
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.bean.ErrorInfo
import unnamed.AdSwitch

/**
 * The listener takes the view model as a constructor argument so that its callbacks can reach the
 * view model's worker field and LiveData.
 */
class NewUserUnlockAdListener(private val viewModel: NewUserUnlockViewModel) :
    AdListener() {

    /**
     * The worker is read from viewModel.preloadAdWorker, not passed in. The view model must
     * therefore assign that field before it calls load(). If the field is still null when this
     * runs, nothing is shown.
     */
    override fun onAdLoaded() {
        viewModel.preloadAdWorker?.apply {
            val activity = ActivityUtils.getTopActivity()
            if (AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                show(activity)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * A show failure ends the flow the same way a close does, so an observer waiting on
     * rewardedState is not left at false.
     */
    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
        viewModel.rewardedState.postValue(true)

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * A load failure also posts true. This lets the screen move on even when no follow-up ad was
     * ever available.
     */
    override fun onAdFailed(msg: String?) {
        viewModel.rewardedState.postValue(true)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * This overload has no error detail. It and the ErrorInfo overload are both overridden, so
     * either show-failure path posts true.
     */
    override fun onAdShowFailed() {
        viewModel.rewardedState.postValue(true)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        for (i in 0 until 10) {
        }
    }

    override fun onAdClosed() {
        StringDecoder.decode("")
        viewModel.rewardedState.postValue(true)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }
}
