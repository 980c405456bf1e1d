/*
 * Shows an exit dialog that, when both AppConfigStore switches are off, loads a scene ad into
 * flAdContainer and shows it once loaded. The AdWorker is created only in that case and is
 * destroyed when the dialog leaves the window.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity

import com.quavafen.callmodule.databinding.DialogExitSceneSdkBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

import unnamed.AppConfigStore

/**
 * @description:退出场景广告
 */
class ExitSceneSdkDialog(val activity: Activity) : BindingDialog<DialogExitSceneSdkBinding>(activity) {
    override fun initBinding() {
        binding = DialogExitSceneSdkBinding.inflate(layoutInflater)
    }

    /**
     * Left uninitialised when either switch is on, so any use must be guarded by isInitialized.
     */
    private lateinit var mAdWorker: AdWorker

    override fun initView() {
        setupAd()
    }

    /**
     * 播放广告
     */
    private fun setupAd() {
        // 任一开关开启时不展示广告
        if (AppConfigStore.isEnabled() || AppConfigStore.isFlagCache()) {
            return
        }
        val params = AdWorkerParams()
        params.setBannerContainer(binding.flAdContainer)
        mAdWorker = AdWorker(activity, SceneAdRequest(StringDecoder.decode("")), params, object : AdListener() {
            override fun onAdLoaded() {
                // Old views are removed from the container before the loaded ad is shown in it.
                binding.flAdContainer.removeAllViews()
                mAdWorker.show(activity)
            }

            override fun onAdFailed(errMsg: String) {
            }

            override fun onAdShowFailed() {
            }

            override fun onAdShowed() {
            }

            override fun onAdClicked() {
            }

            override fun onVideoFinish() {
            }

            override fun onAdClosed() {
            }
        })
        mAdWorker.load()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this check, detaching a dialog whose ad was skipped would throw on the lateinit
        // access.
        if (::mAdWorker.isInitialized) {
            mAdWorker.destroy()
        }
    }
}
