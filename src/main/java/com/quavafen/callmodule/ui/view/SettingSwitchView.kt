package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.FrameLayout

/** A settings row with an on/off switch; the row's own click decides what a change means. */
class SettingSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val switchView = CheckBox(context).apply {
        isClickable = false
        isFocusable = false
    }

    init {
        addView(switchView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setSwitchIsChecked(checked: Boolean) {
        switchView.isChecked = checked
    }

    fun getSwitchIsChecked(): Boolean = switchView.isChecked
}
