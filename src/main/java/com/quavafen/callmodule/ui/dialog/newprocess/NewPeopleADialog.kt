/*
 * Shows a full-screen guide over a two-column list. setAnimationPosition takes the list's top
 * offset and places fingerView and guideShadeView from it, using item sizes derived from the
 * screen width. Two animators then move the shade together, and contentView appears when they end.
 * Tapping the shade reports an event, runs the block from setSettingBlock and dismisses the
 * dialog.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.CommonUtils
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.databinding.DialogNewProcessABinding
import com.quavafen.callshow.StringDecoder
import unnamed.AdSwitch

class NewPeopleADialog(activity: Activity) : NewPeopleDialog<DialogNewProcessABinding>(activity) {

    /**
     * Optional; when it is unset, a tap on the shade only tracks and dismisses.
     */
    private var setCallShowBlock: (() -> Unit)? = null
    /**
     * List top offset in pixels; stays 0 until setAnimationPosition runs, and every layout value
     * is measured from it.
     */
    private var rvTop = 0

    /**
     * Read once from the system display metrics on first use, so later width changes are not
     * picked up.
     */
    private val screenWidthLazy = lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }

    private val fingerStartMarginLazy = lazy {
        // Scales with screen width at 140/360, e.g. 1080 px gives 1080*140/360 = 420.
        screenWidth * 140 / 360
    }

    private val itemSizeLazy = lazy {
        val itemWidth = (screenWidth - AdSwitch.dp(44)) / 2
        // Keeps a 158:210 ratio with integer truncation, e.g. width 500 gives 105000/158 = 664.
        val itemHeight = itemWidth * 210 / 158
        itemWidth to itemHeight
    }

    private val screenWidth: Int by screenWidthLazy

    private val fingerStartMargin: Int by fingerStartMarginLazy

    private val itemSize: Pair<Int, Int> by itemSizeLazy

    override fun initBinding() {
        binding = DialogNewProcessABinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Content stays hidden until the guide animation set ends.
        binding.contentView.hide()
        binding.guideShadeView.setOnClickListener {
            CommonUtils.trackEvent(StringDecoder.decode(""))
            setCallShowBlock?.invoke()
            dismiss()
        }
    }

    /**
     * 整体布局
     */
    private fun layoutAllView() {
        binding.fingerView.run {
            val layoutParam = layoutParams as ConstraintLayout.LayoutParams
            // Places the finger one item height below rvTop.
            layoutParam.topMargin = rvTop + itemSize.second
            layoutParam.marginStart = fingerStartMargin
            // Reassigning layoutParams makes the view pick up the changed margins.
            layoutParams = layoutParam
        }

        binding.guideShadeView.locationShadeView(
            AdSwitch.dp(20).toFloat(),
            (itemSize.first + AdSwitch.dp(18)).toFloat(),
            (rvTop + AdSwitch.dp(38) + itemSize.second).toFloat(),
            (rvTop + AdSwitch.dp(32)).toFloat(),
        )
    }

    /**
     * 设置引导位置并启动引导动效
     */
    fun setAnimationPosition(position: Int) {
        rvTop = position
        // Layout must follow the rvTop assignment because every offset reads it.
        layoutAllView()

        val guideHorizontalSliding = ObjectAnimator.ofFloat(binding.guideShadeView, StringDecoder.decode(""), 0f, rvTop + AdSwitch.dp(32) * 1f)

        val guideVerticalSliding = ObjectAnimator.ofFloat(binding.guideShadeView, StringDecoder.decode(""), 0f, ((itemSize.first + AdSwitch.dp(16)) * 0.5).toFloat())

        val guideAnimationSet = AnimatorSet()
        // Both animators start at 0: one ends at rvTop plus AdSwitch.dp(32), the other at half of
        // item width plus AdSwitch.dp(16).
        guideAnimationSet.playTogether(guideHorizontalSliding, guideVerticalSliding)
        guideAnimationSet.duration = 1500
        guideAnimationSet.start()

        guideAnimationSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.contentView.show()
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
    fun setSettingBlock(block: () -> Unit) {
        setCallShowBlock = block
    }

    override fun show() {
        super.show()
        // Reports an event on every show, after the base dialog is shown.
        CommonUtils.trackEvent(StringDecoder.decode(""))
    }
}
