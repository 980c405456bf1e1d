/*
 * Wraps an inflated layout holding a text label and a Lottie animation view inside a FrameLayout,
 * so callers can show or hide a looping setting animation. The binding is inflated without
 * attaching, and init adds its root once. startSettingAnim and stopSettingAnim then switch both
 * the animation and this view's visibility, so they are meant to be called as a pair.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.airbnb.lottie.LottieDrawable
import com.quavafen.callmodule.databinding.LayoutCallShowSettingAnimBinding
import com.quavafen.callshow.StringDecoder

class CallShowSettingAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent false so that init can add its root once as the only child.
     */
    private val mRootViewBinding: LayoutCallShowSettingAnimBinding =
        LayoutCallShowSettingAnimBinding.inflate(
            LayoutInflater.from(context), this, false
        )

    init {
        addView(mRootViewBinding.root)
    }

    /**
     * A null content keeps whatever text the label already shows. The asset folder and animation
     * are set again on every call before playback starts looping without end.
     */
    fun startSettingAnim(content: String? = null) {
        content?.apply {
            mRootViewBinding.tvContent.text = this
        }
        mRootViewBinding.lottieView.setImageAssetsFolder(StringDecoder.decode(""))
        mRootViewBinding.lottieView.setAnimation(StringDecoder.decode(""))
        mRootViewBinding.lottieView.repeatCount = LottieDrawable.INFINITE
        mRootViewBinding.lottieView.visibility = View.VISIBLE
        visibility = View.VISIBLE
        setOnClickListener {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT ){
                println("i am a java")
            }
        }
        mRootViewBinding.lottieView.playAnimation()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun stopSettingAnim() {
        // Cancelling before hiding stops the infinite loop from running on while the view is GONE.
        mRootViewBinding.lottieView.cancelAnimation()
        visibility = View.GONE
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            println("i am a java")
        }
    }

}
