/*
 * Shows a success dialog for one of the TYPE_ constants while a Lottie animation plays and a
 * banner ad may load into flAdContainer. The type sets the title and, for TYPE_WX_SHOW, the OK
 * button background. initView calls showAd before setting the title and again at its end, and the
 * adWork null check lets only one AdWorker be built. Closing goes through dismiss, which runs the
 * block from setDismissBlock and then destroys the ad worker.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View

import androidx.fragment.app.FragmentActivity

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogCommonSetSuccessBinding
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.BusHelper

import unnamed.AppConfigStore

class CommonSetSuccessDialog(
    val type: Int,
    val context: FragmentActivity
) : BindingDialog<DialogCommonSetSuccessBinding>(context) {

    /**
     * Holds the ad loader; it stays null when either config switch is on, and once set it stops
     * showAd from loading a second ad.
     */
    private var adWork: AdWorker? = null
    private var dismissBlock: (() -> Unit)? = null

    companion object{
        const val TYPE_CALL = 3//设置来电成功弹窗
        const val TYPE_WALLPAPER = 4//设置壁纸成功弹窗
        const val TYPE_RING = 5//设置铃声成功弹窗
        const val TYPE_WX_SHOW = 6//设置微信来电背景成功弹窗
        const val TYPE_DOWNLOAD = 7//打开下载弹窗
    }

    override fun initBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        showAd()
        startAnim()
        // A type outside the five constants matches no branch, so the title keeps its layout
        // value.
        when (type) {
            TYPE_CALL -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
            TYPE_WALLPAPER -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
            TYPE_RING -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
            TYPE_WX_SHOW -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.btnOk.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal)
            }
            TYPE_DOWNLOAD -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
        }


        binding.btnOk.setOnClickListener {
            // The click sets flag G and posts a bus event only when flag J is unset and the device
            // lacks video ringtone support; the dialog is dismissed in every case.
            if (!MmkvFlagStore.getFlagKeyJ() && !VideoRingtoneHelper.isSupported(context)) {
                MmkvFlagStore.setFlagG(true)
                BusHelper.post(StringDecoder.decode(""),"")
            }
            dismiss()
        }


        // 两个开关都关闭时才展示广告
        if (!AppConfigStore.isEnabled() && !AppConfigStore.isFlagCache()) {
            // When both switches are off, the first showAd call has already created adWork, so
            // this call returns at its guard.
            showAd()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The callback runs after the window is dismissed; with no block set it is skipped.
        dismissBlock?.invoke()

        adWork?.destroy()
    }


    /**
     * Only one block is kept, and a later call replaces the earlier one.
     */
    fun setDismissBlock(block: () -> Unit) {
        this.dismissBlock = block
    }


    /**
     * 设置广告
     */
    private fun showAd() {
        // 任一开关开启时不展示广告，已有广告在加载时不再加载
        if (AppConfigStore.isEnabled() || AppConfigStore.isFlagCache() || adWork != null) {
            return
        }
        val params = AdWorkerParams()
        params.setBannerContainer(binding.flAdContainer)

        adWork = AdWorker(context, SceneAdRequest(StringDecoder.decode("")), params, object : AdListener() {

            override fun onAdFailed(errMsg: String) {
                super.onAdFailed(errMsg)
            }

            override fun onAdLoaded() {
                // The container is revealed only once an ad has loaded; on failure it keeps its
                // layout visibility.
                binding.flAdContainer.visibility = View.VISIBLE
                adWork?.show(context)
            }

            override fun onAdShowFailed() {
            }
        })
        adWork?.load()
    }

    /**
     * 动画
     */
    private fun startAnim() {
        binding.lottieView.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
    }
}
