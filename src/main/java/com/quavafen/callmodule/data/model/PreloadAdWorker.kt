/*
 * Extends the ad SDK's AdWorker so that an ad requested for a scene is shown as soon as it
 * finishes loading. The constructor hands the activity, request and params to AdWorker and stores
 * the activity, view holder and caller's listener. It then installs a wrapping listener in place
 * of the caller's. The wrapper forwards most events to the caller's listener and calls show with
 * the stored activity on load, so callers only need to start loading. It does not forward failures
 * with a null message, the reward-finish event or the skipped-video event.
 */
package com.quavafen.callmodule.data.model

import android.app.Activity
import android.os.Build
import com.chad.library.adapter.base.BaseViewHolder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

class PreloadAdWorker : AdWorker {
    /**
     * The activity given to the constructor, possibly null; onAdLoaded passes it to show.
     */
    val activity: Activity?
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
    val helper: BaseViewHolder
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
    val listener: IAdListener
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }

    constructor(
        activity: Activity?,
        sceneAdRequest: SceneAdRequest,
        params: AdWorkerParams,
        helper: BaseViewHolder,
        listener: IAdListener
    ) : super(activity, sceneAdRequest, params) {
        // The three properties are assigned before setAdListener, so they already hold their
        // values when the wrapping listener is installed.
        this.activity = activity
        this.helper = helper
        this.listener = listener
        setAdListener(getIAdListener(listener))
    }

    /**
     * 包装外部监听，广告加载完成后直接展示
     */
    private fun getIAdListener(listener: IAdListener): IAdListener {
        val mAdListener = object : IAdListener {
            override fun onAdLoaded() {
                // The caller hears onAdLoaded before show is called, so its own load handling runs
                // ahead of the display.
                listener.onAdLoaded()
                show(activity)
                for (i in 1..10) {

                }
            }

            override fun onAdFailed(msg: String?) {
                // A null message is dropped rather than forwarded, so the caller's onAdFailed is
                // only ever called with a non-null string.
                msg?.let { listener.onAdFailed(it) }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdClicked() {
                listener.onAdClicked()
                for (i in 1..10) {

                }
            }

            override fun onAdClosed() {
                listener.onAdClosed()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAdShowed() {
                listener.onAdShowed()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdShowFailed() {
                listener.onAdShowFailed()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onStimulateSuccess() {
                listener.onStimulateSuccess()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onVideoFinish() {
                listener.onVideoFinish()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            // Neither this callback nor onSkippedVideo calls the caller's listener, so these two
            // events end here.
            override fun onRewardFinish() {
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }

            override fun onSkippedVideo() {
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        return mAdListener
    }
}
