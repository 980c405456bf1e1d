/*
 * A dialog that offers a rewarded video and reports through block whether the user earned the
 * reward. onCreate preloads the video and sends a window_show analytics event. Tapping the video
 * button sets isClick and then either shows the ad, reports false if loading has already failed,
 * or leaves onAdLoaded to show it when loading finishes. The isClick and isLoadFailed flags carry
 * state between the button and the asynchronous ad callbacks. When AppConfigStore reports enabled
 * or flag cache, no ad is loaded and the button reports true at once.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogSupportAuthorBinding
import com.quavafen.callmodule.ui.view.NewAdTipView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AppConfigStore
import org.json.JSONObject

/**
 * 支持一下作者
 */
internal class SupportAuthorDialog(val activity: Activity, val block: (Boolean) -> Unit) :
    BindingDialog<DialogSupportAuthorBinding>(activity) {

    /**
     * Set only by the video button, so load and failure callbacks that arrive later can act on the
     * click.
     */
    private var isClick = false
    /**
     * Remembers a load or show failure, so a later click reports false at once instead of waiting.
     */
    private var isLoadFailed = false

    private var mAdWorker: AdWorker? = null

    private var newAdTipView: NewAdTipView? = null


    /**
     * Result paths go through here so that invoking block and dismissing happen together.
     */
    private fun callback(isSuccess: Boolean) {
        block.invoke(isSuccess)
        dismiss()
    }

    /**
     * 加载视频广告
     */
    private fun loadVideoAd() {
        // This is the same check as in showVideoAd; when it passes, mAdWorker stays null.
        if (AppConfigStore.isEnabled() || AppConfigStore.isFlagCache()) {
            return
        }
        val params = AdWorkerParams()
        params.setBannerContainer(null)
        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        mAdWorker = AdWorker(
            activity,
            sceneAdRequest,
            params,
            object : AdListener() {
                override fun onAdLoaded() {
                    if (activity.isDestroyed) {
                        return
                    }
                    // The ad is shown automatically only if the user clicked before loading
                    // finished; otherwise it waits for the click.
                    if (isClick) {
                        mAdWorker?.show(activity)
                    }
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    newAdTipView = NewAdTipView(activity)
                    newAdTipView?.showAdTip()
                }

                // Any close of a shown ad counts as success.
                override fun onAdClosed() {
                    super.onAdClosed()
                    newAdTipView?.hideAdTip()
                    callback(true)
                }

                override fun onAdFailed(errorMsg: String) {
                    isLoadFailed = true
                    // Before a click only the failure is recorded, and showVideoAd reports it when
                    // the button is pressed.
                    if (isClick) {
                        callback(false)
                    }
                }

                override fun onAdClicked() {

                }

                override fun onAdShowFailed() {
                    isLoadFailed = true
                    if (isClick) {
                        callback(false)
                    }
                }
            })
        mAdWorker?.load()
    }

    /**
     * 播放视频
     */
    private fun showVideoAd() {
        // This skips the ad and reports success directly.
        if (AppConfigStore.isEnabled() || AppConfigStore.isFlagCache()) {
            callback(true)
            dismiss()
            return
        }
        // If loading is still pending, isClick is already true, so onAdLoaded will show the ad
        // when it arrives.
        if (isLoadFailed) {
            callback(false)
        } else {
            mAdWorker?.show(activity)
        }
    }


    override fun initBinding() {
        binding = DialogSupportAuthorBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnGotoVideo.setGotoVideo()
        binding.btnGotoVideo.setOnClickListener {
            // This must be set before showVideoAd so that later callbacks see the click.
            isClick = true
            showVideoAd()
        }

        // Closing without watching reports false.
        binding.btnClose.setOnClickListener {
            callback(false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        loadVideoAd()

        val source = StringDecoder.decode("")

        // Any exception while building or sending the event is caught, so it cannot stop the
        // dialog from opening.
        try {
            val windowBean = JSONObject()
            windowBean.put("window_name", source)

            //神策上传
            SensorsDataAPI.sharedInstance().track(
                "window_show",
                windowBean
            )
        } catch (e: Exception) {
            "异常" + e.message
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Destroys the worker when the window goes away; it is null if the AppConfigStore check
        // skipped loading.
        mAdWorker?.destroy()
    }
}
