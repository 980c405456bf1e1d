package com.quavafen.callmodule.ringtone.fragment

import android.view.View

/** Set on the loading mask so taps while loading are consumed and reach nothing below it. */
object RingtoneCategoryClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
