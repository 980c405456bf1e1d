package com.quavafen.callmodule.call

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One key of the in-call DTMF keypad (its look comes from the layout). It reports press and
 * release to an [OnPressedListener], so a tone can sound for as long as the key is held.
 */
class CallKeyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnPressedListener {
        fun onPressed(view: android.view.View?, pressed: Boolean)
    }

    private var pressedListener: OnPressedListener? = null

    init {
        isClickable = true
    }

    fun setOnPressedListener(listener: OnPressedListener?) {
        pressedListener = listener
    }

    override fun setPressed(pressed: Boolean) {
        val changed = pressed != isPressed
        super.setPressed(pressed)
        if (changed) pressedListener?.onPressed(this, pressed)
    }
}
