/*
 * Loads the back-press flow ad into a given container and races it against a 3-second timeout.
 * loadBackPressFlowAd starts a delayed coroutine and an AdWorker together. A load failure, a show
 * failure, or the timeout passing before any load all call the caller's block. The worker is
 * destroyed when the ViewModel is cleared.
 */
package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.quavafen.callshow.main.MainBackPressed
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class BackPressAdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This flag is written by the ad callback and read by the timeout coroutine on
     * Dispatchers.Default, so it needs to be volatile.
     */
    @Volatile
    private var adLoaded = false

    private var adWorker: AdWorker? = null

    private val timeoutMillis = 3000L

    override fun onCleared() {
        super.onCleared()
        adWorker?.destroy()
    }

    fun loadBackPressFlowAd(activity: Activity, group: ViewGroup, block: () -> Unit) {
        val adRequest = SceneAdRequest(StringDecoder.decode(""))
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = group
        viewModelScope.launch(Dispatchers.Default) {
            delay(timeoutMillis)
            if (!adLoaded && !activity.isFinishing) {
                block.invoke()  // 超时未展示广告，走finish逻辑
            }
        }
        adWorker = AdWorker(activity, adRequest, adWorkerParams, object : AdListener() {
            override fun onAdFailed(errMsg: String?) {
                block.invoke()  // 数据加载失败走finish逻辑
            }

            override fun onAdLoaded() {
                adLoaded = true
                // The ad is shown only while backPressedFlag is still set, so an ad that arrives
                // after the flag was cleared stays hidden.
                if (!activity.isFinishing && MainBackPressed.backPressedFlag) {
                    adWorker?.show(activity)
                }
            }

            override fun onAdShowFailed() {
                block.invoke()  // 数据展示失败走finish逻辑
            }

            override fun onAdShowed() {
            }
        })
        adWorker?.load()
    }

}
