/*
 * A non-cancelable dialog that shows the given content text, fills a banner container with an ad
 * and always reports true to block when its OK button is pressed. onCreate sets the text, starts
 * the ad load and sends one tracking flag chosen by type and isFromNewUser. The ad worker lives in
 * a field so the load callback can show it and onDetachedFromWindow can destroy it.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import callshow.common.function.permission.notification.hide
import com.quavafen.callmodule.databinding.DialogWallpaperSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdLoader2
import unnamed.AdSwitch
import unnamed.EventTracker

/**
 * 壁纸使用开启成功弹窗
 */
internal class SettingSuccessDialog(
    val activity: Activity,
    val content: String = StringDecoder.decode(""),
    val block: (Boolean) -> Unit,
    val type: Int = 3,
    val isFromNewUser: Boolean = false
) : BindingDialog<DialogWallpaperSuccessBinding>(activity) {

    /**
     * Set by loadAd and read later by the load callback and by onDetachedFromWindow, so it is null
     * only until loadAd runs.
     */
    private var mAdWorker: AdWorker? = null

    override fun initBinding() {
        binding = DialogWallpaperSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnOk.setWallpaperOk()
        binding.btnOk.setOnClickListener {
            // Only type 7 sends an extra click event; every type then reports true and closes.
            if (type == 7) {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }

            // This is the only call to block in this dialog, so the caller never receives false
            // from it.
            block.invoke(true)
            dismiss()
        }
        binding.btnOk.setSettingSuccessResource()
    }

    /**
     * 广告位图
     */
    private fun loadAd() {
        val mAdWorkerParams = AdWorkerParams()
        mAdWorkerParams.setBannerContainer(binding.flAdContainer)
        val mSceneAdRequest = SceneAdRequest(StringDecoder.decode(""))

        mAdWorker = AdLoader2.createWorker(
            activity,
            mSceneAdRequest,
            mAdWorkerParams,
            object : AdListener() {
                override fun onAdLoaded() {
                    // The listener can fire after the activity is gone, so it returns before
                    // touching any view.
                    if (activity.isDestroyed) {
                        return
                    }

                    binding.flAdContainer.visibility = View.VISIBLE
                    mAdWorker?.let {
                        // The switch and activity state are checked again here because they may
                        // have changed while the ad was loading.
                        if (AdSwitch.isOpen() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdClosed() {
                    // Hides the container that onAdLoaded made visible.
                    binding.flAdContainer.hide()
                }
            }
        )
        mAdWorker?.let {
            // While the switch is closed the worker is created but never loads, so neither
            // listener method runs.
            if (AdSwitch.isOpen()) {
                it.load()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        binding.tvContent.text = content
        loadAd()

        // Types other than 3 and 7 send no flag event when the dialog opens.
        when (type) {
            3 -> {
                if (isFromNewUser) {
                    EventTracker.trackFlagEvent(StringDecoder.decode(""))
                } else {
                    EventTracker.trackFlagEvent(StringDecoder.decode(""))
                }
            }

            7 -> {
                EventTracker.trackFlagEvent(StringDecoder.decode(""))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Destroys the worker when the window goes away, even if it never loaded.
        mAdWorker?.destroy()
    }
}
