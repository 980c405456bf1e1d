/*
 * Draws a full overlay with a spinning icon and tip text. It inflates its layout once and adds it
 * as a child. showLoading makes the view visible, restarts the shared rotation and sets the tip.
 * hideLoading hides the view and cancels the rotation.
 */
package com.xm.duotingcallshow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import callshow.common.function.permission.notification.hide
import callshow.common.function.permission.notification.show
import com.xm.duotingcallshow.R
import com.xm.duotingcallshow.databinding.DuotingLayoutLoadingViewBinding

class DuoTingLoadingView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context, attr) {

    /**
     * Inflated without attaching, then added explicitly in init, so the root is added exactly
     * once.
     */
    private val binding = DuotingLayoutLoadingViewBinding.inflate(
        LayoutInflater.from(context), this, false
    )

    private val rotateAnimation =
        AnimationUtils.loadAnimation(context, R.anim.fake_page_loading_rotate).apply {
            // A linear interpolator keeps the rotation speed constant, with no easing at each
            // turn.
            interpolator = LinearInterpolator()
        }

    init {
        addView(binding.root)
    }

    fun showLoading(tip: String) {
        // An empty listener makes the overlay clickable so that it consumes touches while it is
        // shown.
        setOnClickListener {}
        show()
        // The same animation instance is reattached on each call, and start() runs it again from
        // the beginning.
        binding.loadingIcon.animation = rotateAnimation
        rotateAnimation.start()
        binding.tipText.text = tip
    }

    fun hideLoading() {
        hide()
        // Cancelling stops the rotation so it does not keep running while the view is hidden.
        rotateAnimation.cancel()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
