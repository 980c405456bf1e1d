/*
 * Keeps four ad workers for the theme show screen and runs their load-then-show cycle.
 * loadInsertAd, loadActivityAd and showSettingInsertAd first destroy their previous worker. Each
 * then builds a new worker through AdLoader2 and calls load() only while AdSwitch is on. Each
 * listener shows its ad on load if the activity is still alive. The insert ad's RewardAdListener
 * reads and writes tipView and insertWorker and calls showSettingInsertAd, which is why those
 * members are internal. onCleared destroys all four workers.
 */
package com.quavafen.callmodule.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.launch
import unnamed.AdLoader2
import unnamed.AdManager
import unnamed.AdSwitch

/**
 * 主题展示页的广告加载与展示
 */
class ThemeShowAdViewModel(application: Application) : AndroidViewModel(application) {

    private var rewardVideoWorker: AdWorker? = null

    /**
     * Holds a view built on the top activity; it is cleared when an ad closes and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    internal var tipView: RewardVideoAdTipView? = null

    internal var insertWorker: AdWorker? = null

    internal var settingInsertWorker: AdWorker? = null

    private var activityWorker: AdWorker? = null

    /**
     * Wait in milliseconds between creating the setting insert worker and loading it, here 10,000
     * ms.
     */
    private var timeoutMillis = 10_000L

    //加载插屏
    fun loadInsertAd(activity: Activity, sceneType: Int = 0, onLoaded: () -> Unit = {}, onFinished: () -> Unit = {}) {
        insertWorker?.destroy()
        // Scene 7 uses its own decoded request string; every other scene shares one.
        insertWorker = AdLoader2.load(activity, SceneAdRequest(when (sceneType) {
            7 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }), listener = RewardAdListener(activity , onLoaded, this, sceneType ,onFinished) )
        if (AdSwitch.isEnabled()) insertWorker?.load()
    }


    //加载插屏
    fun loadActivityAd(activity: Activity, sceneType: Int = 3) {
        // Captured once, so every end path of this ad (close, load failure or either show failure)
        // notifies the same session callback with the same activity.
        val sessionCallback = AdManager.getInstance().getSessionCallback()
        activityWorker?.destroy()
        activityWorker = AdLoader2.load(
            activity, SceneAdRequest(
                when ( sceneType) {
                    7 -> StringDecoder.decode("")
                    else -> StringDecoder.decode("")
                }
            ), listener = object : AdListener() {
                override fun onAdLoaded() {
                    if (AdSwitch.isEnabled()) {
                        if (activity.isDestroyed || activity.isFinishing) {
                            return
                        }
                        activityWorker?.show(activity)
                    }
                }

                override fun onAdShowFailed() {
                    sessionCallback?.notifyFinished(activity)
                }

                // Both onAdShowFailed overloads finish the session, whichever one the ad core
                // calls.
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    sessionCallback?.notifyFinished(activity)
                }

                override fun onAdClosed() {
                    sessionCallback?.notifyFinished(activity)
                }


                override fun onAdFailed(error: String?) {
                    sessionCallback?.notifyFinished(activity)
                }
            })
        if (AdSwitch.isEnabled()) activityWorker?.load()
    }

    internal fun showSettingInsertAd() {
        settingInsertWorker?.destroy()
        // The worker field is assigned inside the coroutine, so it stays null until the coroutine
        // runs; the worker is created before AdSwitch.delay is called with timeoutMillis, then
        // loaded.
        viewModelScope.launch {
            // Built on the application rather than an activity, because SettingInsertAdListener
            // shows the ad on whatever activity is on top.
            settingInsertWorker = AdLoader2.load(getApplication(),
                SceneAdRequest(StringDecoder.decode("")),
                listener = SettingInsertAdListener(this@ThemeShowAdViewModel)
            )
            AdSwitch.delay(timeoutMillis)
            if (AdSwitch.isEnabled()) {
                settingInsertWorker?.load()
            }
        }

    }

    fun loadRewardVideoAd(adCount: Int, activity: Activity) {
        if (!AdSwitch.isEnabled()) {
            return
        }
        if (adCount == 0) {
            return
        }
        // Fires at 5 and every tenth count after it: for 15, (15 - 5) % 10 = 0, so the ad loads;
        // for 10, the result is 5, so nothing happens.
        if (adCount == 5 || (adCount - 5) % 10 == 0) {//走激励逻辑
            //加载激励视频
            rewardVideoWorker = AdLoader2.load(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                listener = object : AdListener() {
                    override fun onAdLoaded() {
                        if (AdSwitch.isEnabled()) {
                            if (activity.isDestroyed || activity.isFinishing) {
                                return
                            }
                            rewardVideoWorker?.show(activity)
                        }
                    }

                    override fun onAdShowed() {
                        // Unlike the insert path, the tip is shown with true as the second
                        // argument.
                        tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                        tipView?.showTip(StringDecoder.decode(""), true)
                    }

                    override fun onAdClosed() {
                        tipView?.hide()
                        tipView = null
                    }
                })
            if (AdSwitch.isEnabled()) rewardVideoWorker?.load()
        }
    }

    /**
     * Dropping tipView and destroying every worker stops late callbacks from showing ads after the
     * screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        tipView = null
        settingInsertWorker?.destroy()
        activityWorker?.destroy()
        rewardVideoWorker?.destroy()
        insertWorker?.destroy()
    }

}
