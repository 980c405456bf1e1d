/*
 * Loads and shows an ad for a scene id, then reports the result through the AdStateListener passed
 * in. showAd first checks isAdAllowed, that the activity is still alive and that the scene id is
 * not empty, and returns without calling the listener if any check fails. It then builds an
 * AdWorker whose AdListener shows the ad once it has loaded. The listener gets true when the ad is
 * closed, and false when loading fails or the no-argument show-failure callback fires. viewedCount
 * is a private counter that other code reads and writes only through its getter and setter.
 */
package com.quavafen.callmodule.util

import android.app.Activity
import android.text.TextUtils
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdStateListener
import unnamed.AppConfigStore

/**
 * 广告管理
 * @description 管理广告展示逻辑
 */
object AdManager {
    // 广告加载次数
    @JvmStatic
    var adLoadTimes = 0
    // 广告加载计数器
    @JvmStatic
    var adCounter = 0
    // 详情页已浏览的条数
    private var viewedCount = 0

    @JvmStatic
    fun getViewedCount(): Int = viewedCount

    @JvmStatic
    fun setViewedCount(count: Int) {
        viewedCount = count
    }

    /**
     * 检查是否允许展示广告
     */
    @JvmStatic
    fun isAdAllowed(): Boolean {
        // 检查是否需要显示广告
        return !AppConfigStore.isEnabled() && !AppConfigStore.isFlagCache()

    }
    
    /**
     * 显示广告
     * @param sceneId 广告场景id
     */
    @JvmStatic
    fun showAd(sceneId: String, activity: Activity, listener: AdStateListener) {
        // 检查是否允许展示广告
        if (!isAdAllowed()) {
            return
        }
        
        // 检查Activity状态
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        //广告未配置
        if (TextUtils.isEmpty(sceneId)) {
            return
        }


        //广告参数
        val params = AdWorkerParams()
        //不使用横幅容器
        params.setBannerContainer(null)
        //创建广告加载对象
        var instance: AdWorker? = null
        // The worker is stored in instance by also, after the constructor returns, so onAdLoaded
        // can call show on that same worker.
        val adWorker = AdWorker(activity, SceneAdRequest(sceneId), params, object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                //广告加载成功后，展示广告
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                } else {
                    //展示广告
                    instance?.show(activity)
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()

            }

            override fun onAdShowed() {
                super.onAdShowed()

            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                //广告展示失败
                listener.onAdResult(false)
            }

            // This overload only calls super and never reaches the listener; only the no-argument
            // variant reports false.
            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                super.onAdShowFailed(errorInfo)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                //广告被关闭
                listener.onAdResult(true)
            }

            override fun onAdFailed(msg: String) {
                super.onAdFailed(msg)
                //加载失败，请求广告失败
                listener.onAdResult(false)


            }
        }).also { instance = it }

        // load runs after instance has been set, so instance is not null when onAdLoaded calls
        // show.
        adWorker.load()
    }
}
