package callshow.common.view

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import callshow.common.util.ext.toPx

/**
 * A tip bar over the top of [activity] (e.g. "watch the video to unlock") shown while a reward
 * video plays. [show]/[showTip] put it up with a text, [update] changes the text, [hide]/[dismiss]
 * remove it. With autoHide the tip goes away by itself after a few seconds.
 */
class RewardVideoAdTipView(private val activity: Activity?) {

    private var tipView: TextView? = null

    fun show(text: String, autoHide: Boolean) {
        val root = activity?.window?.decorView as? ViewGroup ?: return
        val view = tipView ?: TextView(root.context).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#99000000"))
            gravity = Gravity.CENTER
            val padding = 12.toPx()
            setPadding(padding, padding, padding, padding)
            root.addView(
                this,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
            )
            tipView = this
        }
        view.text = text
        view.removeCallbacks(hideAction)
        if (autoHide) view.postDelayed(hideAction, AUTO_HIDE_MILLIS)
    }

    fun showTip(text: String, autoHide: Boolean) = show(text, autoHide)

    fun update(text: String, autoHide: Boolean) = show(text, autoHide)

    fun hide() {
        tipView?.let { view ->
            view.removeCallbacks(hideAction)
            (view.parent as? ViewGroup)?.removeView(view)
        }
        tipView = null
    }

    fun dismiss() = hide()

    private val hideAction = Runnable { hide() }

    private companion object {
        const val AUTO_HIDE_MILLIS = 3000L
    }
}
