/*
 * Loads and shows two scene ads, an interstitial and a launch ad, each through AdLoader with a
 * listener that shows the worker only when AdSwitch allows ads and the activity is still alive.
 * Each load method runs at most once per process, because its pending flag lives in the companion
 * object. When the interstitial fails, fails to show or closes, playExitTransition runs. onCleared
 * destroys whichever workers were created.
 */
package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import callshow.common.function.permission.notification.NotificationViewUtils
import com.acquie.used.R
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import unnamed.AdLoader
import unnamed.AdSwitch

class MainAdViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Assigned from AdLoader.loadAd before load() is called, so the listener can read it once the
     * ad loads.
     */
    private var adWorker: AdWorker? = null
    private var launchAdWorker: AdWorker? = null

    companion object {
        init {
            StringDecoder.decode("")
        }
        //第一次加载开关
        private var firstLoadPending = true
        //第二次加载开关
        private var secondLoadPending = true

        /**
         * The MmkvStore flag defaults to true and is written false before the notification is
         * shown, so repeated ad callbacks or later calls skip the whole block.
         */
        fun playExitTransition(activity: Activity) {
            val isFirstLoad: Boolean =
                MmkvStore.getBoolean(StringDecoder.decode(""), true)
            if (isFirstLoad) {
                MmkvStore.putBoolean(StringDecoder.decode(""), false)
                NotificationViewUtils.showNotification(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to 1
                )
                // Passing 0 as the exit animation leaves only the entering R.anim.jy6f animation.
                activity.overridePendingTransition(R.anim.jy6f, 0)
            }
        }
    }

    fun loadInterstitialAd(activity: Activity) {
        if (!firstLoadPending) {
            // 已加载过则直接返回
            return
        }
        // Cleared before the request, so a second call returns early even if this load fails; the
        // flag is shared by every instance of this ViewModel.
        firstLoadPending = false
        adWorker = AdLoader.loadAd(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdListener() {
                override fun onAdLoaded() {
                    adWorker?.let { worker ->
                        // 是否开启广告
                        if (AdSwitch.isAdEnabled()) {
                            // The return exits onAdLoaded, since let is inline, so nothing is
                            // shown on a destroyed or finishing activity.
                            if (activity.isDestroyed || activity.isFinishing) {
                                return
                            }

                            worker.show(activity)
                        }

                    }
                }

                override fun onAdFailed(msg: String?) {
                    playExitTransition(activity = activity)
                }

                override fun onAdClosed() {
                    playExitTransition(activity = activity)
                }

                override fun onAdShowFailed() {
                    playExitTransition(activity = activity)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    playExitTransition(activity = activity)
                }
            }
        )

        // 是否开启广告
        if (AdSwitch.isAdEnabled()) {
            // 这里开始加载广告
            adWorker?.load()
        }
    }

    fun loadLaunchAd(activity: Activity) {
        if (!secondLoadPending) {
            // 已加载过则直接返回
            return
        }
        secondLoadPending = false
        launchAdWorker = AdLoader.loadAd(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdListener() {
                override fun onAdLoaded() {
                    launchAdWorker?.let { worker ->
                        // 是否开启广告
                        if (AdSwitch.isAdEnabled()) {
                            if (activity.isDestroyed || activity.isFinishing) {
                                return
                            }
                            worker.show(activity)
                        }

                    }
                }
            }
        )

        // 是否开启广告
        if (AdSwitch.isAdEnabled()) {
            // 这里开始加载广告
            launchAdWorker?.load()
        }
    }

    /**
     * Either worker is still null here if its load method returned at the pending check.
     */
    override fun onCleared() {
        super.onCleared()
        // 最后，释放广告
        launchAdWorker?.destroy()
        adWorker?.destroy()
    }
}
