package com.quavafen.callmodule.fakepage.fragment

import android.view.View

/** Set on an overlay panel of the web theme page so taps on it are consumed and do not reach the page below. */
object FakeWebThemePlainClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
