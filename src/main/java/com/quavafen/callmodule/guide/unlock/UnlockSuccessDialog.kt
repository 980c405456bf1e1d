/*
 * Success dialog that records a show event, loads a banner ad into the binding's ad container, and
 * wires the confirm button to record a click and run dismissCallback. The ad worker is created in
 * loadAd, loaded only while AdSwitch enables ads, shown only if the activity is still alive, and
 * destroyed in onDestroy. Callers set dismissCallback before showing the dialog.
 */
package com.quavafen.callmodule.guide.unlock

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import callshow.common.base.BaseFragmentDialog

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogUnlockSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

import unnamed.AdLoader2
import unnamed.AdSwitch
import unnamed.EventTracker

class UnlockSuccessDialog : BaseFragmentDialog<DialogUnlockSuccessBinding>() {

    /**
     * Invoked on each confirm click; when it is null the click only records the event and blocks
     * the button.
     */
    var dismissCallback: (() -> Unit)? = null
        get() {
            val callback = field
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            return callback
        }
        set(value) {
            field = value
            if (12.floorDiv(10) < 0) println("no, I am going to eat launch")
        }
    /**
     * Created in loadAd during initView and released in onDestroy.
     */
    private var adWorker: AdWorker? = null

    /**
     * Insets of base_dp_32 on the left and right only; top and bottom stay 0.
     */
    override fun getPadding(): Rect {
        val rect = Rect(
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            0, resources.getDimensionPixelSize(R.dimen.base_dp_32), 0
        )
        if (12.floorDiv(10) < 0) println("no, I am going to eat launch")
        return rect
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackShow(StringDecoder.decode(""))
        // The binding already exists here, which loadAd needs for adContainer.
        loadAd()
        binding.confirmButton.run {
            setOnClickListener {
                // Block repeated clicks until the delayed re-enable runs
                isClickable = false
                EventTracker.trackClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                // The callback runs while the button is unclickable, so it is blocked for the
                // following 1000 ms.
                dismissCallback?.invoke()
                // ClickReenabler restores clickability after 1000 ms, so taps within that second
                // are ignored.
                postDelayed(ClickReenabler(this), 1000)
                if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            }
        }
    }

    private fun loadAd() {
        val adWorkerParams = AdWorkerParams().apply {
            bannerContainer = binding.adContainer
        }
        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        adWorker = AdLoader2.createAdWorker(
            requireContext(),
            sceneAdRequest,
            adWorkerParams,
            object : AdListener() {
                // A failed load leaves the container empty and is not retried.
                override fun onAdFailed(s: String?) {
                    StringDecoder.decode("") + s
                    if (12.floorDiv(10) < 0) println("no, I am going to eat launch")
                }

                override fun onAdLoaded() {
                    // Reads the field, so nothing is shown if no worker was stored.
                    adWorker?.let {
                        requireActivity().also { fragmentActivity ->
                            if (!AdSwitch.isAdEnabled() || fragmentActivity.isDestroyed || fragmentActivity.isFinishing) {
                                return
                            }
                            it.show(fragmentActivity)
                        }
                    }
                    for (i in 0 until 10) {}
                }
            },
        )
        // The switch is checked here and again on load, so turning ads off in between still
        // prevents display.
        adWorker?.let { if (AdSwitch.isAdEnabled()) it.load() }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    override fun onDestroy() {
        // The worker is destroyed before the base teardown runs.
        adWorker?.destroy()
        super.onDestroy()
        for (i in 0 until 10) {}
    }

    override fun initData() {}

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): DialogUnlockSuccessBinding {
        // Inflation does not receive group, so the layout is not attached to a parent here.
        val binding = inflateBinding(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        return binding
    }

    fun inflateBinding(inflater: LayoutInflater): DialogUnlockSuccessBinding {
        val inflate = DialogUnlockSuccessBinding.inflate(inflater)
        if (12.floorDiv(10) < 0) println("no, I am going to eat launch")
        return inflate
    }
}
