package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The one-key-fix bubble of the permission repair page; it can fade out. */
class OnekeyFixConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** Fades the view out, then hides it. */
    fun slowlyDisappear() {
        animate().cancel()
        animate().alpha(0f).setDuration(500L).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    }
}
