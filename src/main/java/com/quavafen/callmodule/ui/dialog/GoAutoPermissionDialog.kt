/*
 * Shows a dialog that plays an animation as soon as its view is set up, and can hold an AdWorker
 * whose banner goes into the binding's banner container. initView reads binding, so initBinding
 * must have assigned it first. The ad worker is the only state the dialog adds, and dismiss
 * releases it.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class GoAutoPermissionDialog(val context: FragmentActivity) : BindingDialog<DialogGoAutopermissionBinding>(context) {

    /**
     * Null until an ad is created; kept so the load callback can show it and dismiss can destroy
     * it.
     */
    private var adWork: AdWorker? = null

    override fun initBinding() {
        binding = DialogGoAutopermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        startAnim()
    }

    override fun dismiss() {
        super.dismiss()
        // If no ad was ever created, the null check skips the call.
        adWork?.destroy()
    }

    private fun showAd() {
        adWork = AdWorker(context, SceneAdRequest(StringDecoder.decode("")), AdWorkerParams().apply {
            bannerContainer = binding.bannerContainer
        }, object : AdListener() {

            override fun onAdFailed(msg: String) {
                super.onAdFailed(msg)
            }

            override fun onAdLoaded() {
                binding.bannerContainer.visibility = View.VISIBLE
                adWork?.show(context)
            }

            override fun onAdShowFailed() {

            }

        })

        adWork?.load()
    }

    /**
     * The asset folder and animation source are set before the view becomes visible and playback
     * starts.
     */
    private fun startAnim() {
        binding.animationView.imageAssetsFolder = StringDecoder.decode("")
        binding.animationView.setAnimation(StringDecoder.decode(""))
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()
    }
}
