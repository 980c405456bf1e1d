package callshow.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A spinning loading indicator with an optional message under it: visible after [start]/[show], gone after [stop]/[hide]. */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val messageView = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ProgressBar(context).apply { isIndeterminate = true })
        addView(messageView)
    }

    fun start() {
        visibility = View.VISIBLE
    }

    fun stop() {
        visibility = View.GONE
    }

    fun setMessage(message: String?) {
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun show(message: String?) {
        setMessage(message)
        start()
    }

    fun hide() = stop()

    fun showLoading(message: String?) = show(message)

    fun hideLoading() = stop()

    /** Shows the loading state of a playing video with [message]. */
    fun play(message: String?) = show(message)

    fun reset() = stop()
}
