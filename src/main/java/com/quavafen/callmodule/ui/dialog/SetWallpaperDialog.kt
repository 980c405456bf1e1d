/*
 * Shows a bound dialog with HTML-formatted text, an animation and a close button, and owns an ad
 * worker for a banner container. initView sets the text, starts the animation and wires the close
 * button. dismiss releases the ad worker after the dialog closes.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity

import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class SetWallpaperDialog(val context: FragmentActivity) : BindingDialog<DialogSetWallpaperBinding>(context) {

    private var adWork: AdWorker? = null

    private fun showAd() {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.bannerContainer

        adWork = AdWorker(context, SceneAdRequest(StringDecryptor.decrypt("")), adWorkerParams, object : SimpleAdListener() {

            override fun onAdLoaded() {

                binding.bannerContainer.visibility = View.VISIBLE

                adWork?.show(this@SetWallpaperDialog.context)
            }

            override fun onAdFailed(errMsg: String) {
                super.onAdFailed(errMsg)
            }

            override fun onAdShowFailed() {

            }
        })

        adWork?.load()
    }

    /**
     * The asset folder and animation are set before the view is made visible and played, so the
     * animation can resolve its image assets when playback starts.
     */
    private fun startAnim() {
        binding.animationView.imageAssetsFolder = StringDecryptor.decrypt("")
        binding.animationView.setAnimation(StringDecryptor.decrypt(""))

        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()

    }

    /**
     * The base dismissal runs first, then the ad worker is destroyed. If no worker was ever
     * created, the null-safe call does nothing.
     */
    override fun dismiss() {
        super.dismiss()
        adWork?.destroy()
    }

    override fun initBinding() {
        binding = DialogSetWallpaperBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // HTML compact mode turns the decrypted markup into styled text, so the view shows
        // formatting rather than raw tags.
        binding.textView.text = androidx.core.text.HtmlCompat.fromHtml(StringDecryptor.decrypt(""), HtmlCompat.FROM_HTML_MODE_COMPACT)

        startAnim()

        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
