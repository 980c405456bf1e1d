/*
 * Runs a new-user unlock flow: a five-second countdown, then a reward ad, then a follow-up ad.
 * startCountDown ends by calling loadRewardAd, which can also be called directly to skip the wait.
 * loadRewardAd builds showAdWorker with an inline listener. When that ad closes or fails in any
 * way, the listener posts true to unlockState, then builds and loads preloadAdWorker with
 * NewUserUnlockAdListener, which later posts rewardedState. Observers read both states through the
 * two getters, and onCleared destroys both workers.
 */
package com.quavafen.callmodule.guide.unlock

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.countDown
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdLoader2
import unnamed.AdSwitch
import unnamed.EventTracker

class NewUserUnlockViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the job from the latest startCountDown call. Both cancelCountDown and loadRewardAd
     * cancel it.
     */
    private var countDownJob: Job? = null
    private var showAdWorker: AdWorker? = null
    /**
     * This field is internal so that NewUserUnlockAdListener can read it in onAdLoaded. It stays
     * null until the first reward ad closes or fails.
     */
    internal var preloadAdWorker: AdWorker? = null

    /**
     * Holds a view built on the top Activity. It is released in onAdClosed and onCleared, so it is
     * not held past those points.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardTipView: RewardVideoAdTipView? = null

    /**
     * Acts as a once-only guard for the tracking event. It is only ever set to true (by a cancel,
     * by loadRewardAd or by the first finish) and is never reset in this class. As a result, later
     * countdowns in the same view model do not track again.
     */
    private val countDownFinished = AtomicBoolean(false)

    /**
     * Setting the flag before cancelling means a finish that still runs afterwards skips the
     * tracking event.
     */
    fun cancelCountDown() {
        countDownFinished.set(true)
        countDownJob?.cancel()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    fun startCountDown(onTick: (Int) -> Unit, onCountDownFinish: () -> Unit) {
        // The job runs in viewModelScope, so it also stops when the view model is cleared. Its
        // onFinish tracks the event, calls the caller's callback and then loadRewardAd, so the ad
        // starts loading automatically once the count runs out.
        countDownJob = countDown(
            countDownSeconds = 5,
            onTick = onTick,
            onFinish = {
                // only the first finish is reported
                if (countDownFinished.compareAndSet(false, true)) {
                    EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                onCountDownFinish()
                loadRewardAd()
            },
            coroutineScope = viewModelScope
        )
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    /**
     * Starts as false. It becomes true once the first reward ad closes or fails, even if no ad was
     * ever shown. postValue lets the ad callbacks set it off the main thread.
     */
    internal val unlockState = MutableLiveData(false)
    private val unlockStateData: LiveData<Boolean> = unlockState

    /**
     * Starts as false. NewUserUnlockAdListener sets it to true when the follow-up ad closes or
     * fails.
     */
    internal val rewardedState = MutableLiveData(false)
    private val rewardedStateData: LiveData<Boolean> = rewardedState

    /**
     * Marks the countdown as finished and cancels it first. This way, calling this method directly
     * stops a running countdown and keeps it from tracking the finish event later.
     */
    fun loadRewardAd() {
        countDownFinished.set(true)
        countDownJob?.cancel()

        // Stores a boolean true under a key before any ad is requested, so the value is written
        // even if the ad never loads.
        MmkvStore.putBoolean(StringDecoder.decode(""), true)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }

        StringDecoder.decode("")
        val sceneAdRequest =
            SceneAdRequest(StringDecoder.decode(""))


        // The listener reads showAdWorker back in onAdLoaded. That works because createAdWorker
        // returns and the field is assigned before load() is called below.
        showAdWorker =
            AdLoader2.createAdWorker(getApplication(), sceneAdRequest, null, object : AdListener() {
                override fun onAdLoaded() {
                    StringDecoder.decode("")
                    showAdWorker?.apply {
                        val activity = ActivityUtils.getTopActivity()
                        if (AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            show(activity)
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                }

                // A load failure still unlocks, and then immediately starts the follow-up ad.
                override fun onAdFailed(msg: String?) {
                    StringDecoder.decode("") + msg
                    unlockState.postValue(true)
                    // preloadAdWorker is assigned before load() so that
                    // NewUserUnlockAdListener.onAdLoaded finds it. If the ad switch is off, the
                    // worker is created but never loaded, so nothing in this code sets
                    // rewardedState.
                    preloadAdWorker = AdLoader2.createAdWorker(
                        getApplication(),
                        SceneAdRequest(StringDecoder.decode("")),
                        null,
                        NewUserUnlockAdListener(this@NewUserUnlockViewModel)
                    )
                    preloadAdWorker?.apply {
                        if (AdSwitch.isAdEnabled()) {
                            load()
                        }
                    }
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken")
                    }
                    for (i in 0 until 10) {
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken")
                    }
                }

                // Both show-failure overloads do the same thing as a load failure: unlock, then
                // start the follow-up ad.
                override fun onAdShowFailed() {
                    StringDecoder.decode("")
                    unlockState.postValue(true)
                    preloadAdWorker = AdLoader2.createAdWorker(
                        getApplication(),
                        SceneAdRequest(StringDecoder.decode("")),
                        null,
                        NewUserUnlockAdListener(this@NewUserUnlockViewModel)
                    )
                    preloadAdWorker?.apply {
                        if (AdSwitch.isAdEnabled()) {
                            load()
                        }
                    }
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken")
                    }
                    for (i in 0 until 10) {
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    StringDecoder.decode("") + errorInfo?.message
                    unlockState.postValue(true)
                    preloadAdWorker = AdLoader2.createAdWorker(
                        getApplication(),
                        SceneAdRequest(StringDecoder.decode("")),
                        null,
                        NewUserUnlockAdListener(this@NewUserUnlockViewModel)
                    )
                    preloadAdWorker?.apply {
                        if (AdSwitch.isAdEnabled()) load()
                    }
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken")
                    }
                    for (i in 0 until 10) {
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                    for (i in 0 until 10) {
                    }
                }

                // The tip view is dismissed and its reference dropped before the unlock is posted.
                // The follow-up ad is then started the same way as on failure.
                override fun onAdClosed() {
                    StringDecoder.decode("")
                    rewardTipView?.dismiss()
                    rewardTipView = null
                    unlockState.postValue(true)
                    preloadAdWorker = AdLoader2.createAdWorker(
                        getApplication(),
                        SceneAdRequest(StringDecoder.decode("")),
                        null,
                        NewUserUnlockAdListener(this@NewUserUnlockViewModel)
                    )
                    preloadAdWorker?.apply {
                        if (AdSwitch.isAdEnabled()) load()
                    }
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken")
                    }
                    for (i in 0 until 10) {
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                    for (i in 0 until 10) {
                    }
                }

                // A second boolean is stored only once the ad actually appears. A tip view is then
                // shown on the top activity.
                override fun onAdShowed() {
                    StringDecoder.decode("")
                    MmkvStore.putBoolean(StringDecoder.decode(""), true)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java")
                    }
                    rewardTipView =
                        RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    rewardTipView?.show(StringDecoder.decode(""), true)
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                }
            })

        // If the ad switch is off, the worker exists but is never loaded. No callback fires, so
        // unlockState stays false unless something else changes it.
        showAdWorker?.apply {
            if (AdSwitch.isAdEnabled()) load()
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * Both workers are destroyed here. The tip view reference is dropped but not dismissed, unlike
     * in onAdClosed.
     */
    override fun onCleared() {
        super.onCleared()
        rewardTipView = null
        showAdWorker?.destroy()
        preloadAdWorker?.destroy()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns the read-only view of unlockState, so callers can observe it but not post to it.
     */
    fun getUnlockState(): LiveData<Boolean> {
        val LiveData = unlockStateData
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return LiveData
    }

    /**
     * Returns the read-only view of rewardedState, which only this class and
     * NewUserUnlockAdListener can change.
     */
    fun getRewardedState(): LiveData<Boolean> {
        val LiveData = rewardedStateData
        for (i in 0 until 10) {
        }
        return LiveData
    }

}
