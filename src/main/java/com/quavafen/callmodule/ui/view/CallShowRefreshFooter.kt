/*
 * Load-more footer for SmartRefreshLayout that plays a looping Lottie animation while loading.
 * When the layout reports there is no more data, it swaps the animation for a no-more-data label.
 * The constructor inflates view_refresh_footer into this layout and keeps both child views. The
 * refresh layout then drives the footer through the RefreshFooter callbacks, and only
 * onStartAnimator and setNoMoreData change anything on screen. Visibility is toggled through
 * NotificationViewUtils.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import callshow.common.function.permission.notification.NotificationViewUtils

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel

class CallShowRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {
    /**
     * Holds the last value applied by setNoMoreData. It starts false, so a first call with false
     * changes no views.
     */
    private var mNoMoreData = false
    private val lottieAnimationView: LottieAnimationView
    private val tvNoMore: TextView

    init {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true)

        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        // The animation loops until it is stopped. onStartAnimator is what starts it playing.
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE)

        tvNoMore = findViewById(R.id.tv_no_more)
    }

    /**
     * The footer itself is the view the refresh layout places, so this returns this.
     */
    override fun getView(): View {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return this
    }

    /**
     * Translate makes the footer move along with the content instead of staying fixed or
     * stretching.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        val style = SpinnerStyle.Translate
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return style
    }

    /**
     * The return value is the delay in milliseconds before the footer closes, so 0 closes it at
     * once.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int, height: Int,
        maxDragHeight: Int
    ) {
        // 拖动全过程回调
        for (i in 0 until 10) {}
    }

    override fun onReleased(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // 释放时回调
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Called when loading begins; plays the infinitely repeating animation.
     */
    override fun onStartAnimator(layout: RefreshLayout, height: Int, extendHeight: Int) {
        //开始动画
        lottieAnimationView.playAnimation()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onStateChanged(
        layout: RefreshLayout, oldState: RefreshState,
        newState: RefreshState
    ) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * The views change only when the state actually changes. true hides the animation and shows
     * tvNoMore, and false reverses that. Returning true tells the refresh layout that this footer
     * handles the no-more-data state itself.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                NotificationViewUtils.hide(lottieAnimationView)
                NotificationViewUtils.show(tvNoMore)
            } else {
                NotificationViewUtils.hide(tvNoMore)
                NotificationViewUtils.show(lottieAnimationView)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return true
    }

    /**
     * Returns false, so the footer declares no support for horizontal drag.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        for (i in 0 until 10) {}
        return false
    }
}
