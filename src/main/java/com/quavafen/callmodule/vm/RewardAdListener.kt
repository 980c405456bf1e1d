/*
 * Connects the ad worker from ThemeShowAdViewModel.loadInsertAd back to the model and the caller.
 * When the ad loads, it runs onLoaded and then shows the model's insertWorker if AdSwitch is on
 * and the activity is alive. Once the ad is shown, it puts a tip view on the top activity and,
 * except in scene 7, starts the model's setting insert ad. Close, load failure and show failure
 * all end in onFinished.
 */
package com.quavafen.callmodule.vm

import android.app.Activity
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import unnamed.AdSwitch

class RewardAdListener(
    private val activity: Activity,
    private val onLoaded: () -> Unit,
    private val model: ThemeShowAdViewModel,
    private val sceneType: Int,
    private val onFinished: () -> Unit
) : AdListener() {
    override fun onAdClosed() {
        model.tipView?.hide()
        model.tipView = null
        onFinished.invoke()
    }

    override fun onAdFailed(error: String?) {
        onFinished.invoke()
    }


    override fun onAdLoaded() {
        // onLoaded is skipped for a dead activity, so the caller gets no load signal there.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        onLoaded.invoke()
        if (AdSwitch.isEnabled()) {
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            model.insertWorker?.show(activity)
        }
    }

    override fun onAdShowFailed() {
        onFinished.invoke()
    }

    override fun onAdShowed() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            // Each of scenes 3 to 7 decodes its own tip text.
            val text = when (sceneType) {
                3 -> StringDecoder.decode("")
                4 -> StringDecoder.decode("")
                5 -> StringDecoder.decode("")
                6 -> StringDecoder.decode("")
                7 -> StringDecoder.decode("")
                else -> ""
            }
            model.tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
            model.tipView?.showTip(text, false)
            if (sceneType != 7) {
                //显示二级广告
                model.showSettingInsertAd()
            }
        }
    }
}
